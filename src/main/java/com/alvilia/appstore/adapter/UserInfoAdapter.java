/*
 * Lists the user's profile rows: avatar, nickname, gender and, for accounts not logged in through
 * a third party, a change-password row. Values are read from PreferenceStore on every bind, so
 * each row shows the stored profile at that moment. Every row sends clicks to the hosting context,
 * with the row position as the view tag.
 */
package com.alvilia.appstore.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.androidtools.helper.GeneralUtils;
import com.alvilia.appstore.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserInfoAdapter extends RecyclerView.Adapter<UserInfoAdapter.UserInfoViewHolder> {

    private Context context;

    public UserInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public UserInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public UserInfoViewHolder createHolder(ViewGroup parent, int viewType) {
        return new UserInfoViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_user_info_item, parent, false));
    }

    @Override
    public void onBindViewHolder(UserInfoViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(UserInfoViewHolder holder, final int position) {
        // Avatar and subtitle are hidden first and shown again only by the rows that use them,
        // since recycled holders keep the previous row's visibility.
        holder.avatarView.setVisibility(View.GONE);
        holder.subtitleView.setVisibility(View.GONE);
        holder.rootView.setTag(position);
        // The handler comes from the row view's own context, not the context field. A context that
        // is not a View.OnClickListener makes this cast throw ClassCastException.
        holder.rootView.setOnClickListener((View.OnClickListener) holder.rootView.getContext());

        Context context = holder.rootView.getContext();
        switch (position) {
            case 0:
                holder.avatarView.setVisibility(View.VISIBLE);

                holder.titleView.setText("头像");

                DisplayImageOptions options = GeneralUtils.getImageOptions(R.drawable.icon_default_user_photo);
                // The avatar URI is the stored user_portrait_key value, loaded with options built
                // on the default user photo resource.
                ImageLoader.getInstance().displayImage(PreferenceStore.getInstance(context).getString("user_portrait_key"),
                        holder.avatarView, options);
                break;
            case 1:
                holder.subtitleView.setVisibility(View.VISIBLE);

                holder.titleView.setText("昵称");
                holder.subtitleView.setText(PreferenceStore.getInstance(context).getString("user_nickname_key"));
                break;
            case 2:
                holder.subtitleView.setVisibility(View.VISIBLE);

                holder.titleView.setText("性别");

                // Any stored value other than exactly "M" or "F" (case-sensitive) keeps this
                // default label.
                String text = "保密";
                String gender = PreferenceStore.getInstance(context).getString("user_gender_key");
                if (gender.equals("M")) {
                    text = "男";
                } else if (gender.equals("F")) {
                    text = "女";
                }
                holder.subtitleView.setText(text);
                break;
            case 3:
                holder.titleView.setText("修改密码");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Third-party logins get 3 rows, so position 3, the change-password row, is never bound
        // for them. The flag is read as false when it is absent.
        return PreferenceStore.getInstance(context).getBoolean("third_part_account_login", false) ? 3 : 4;
    }

    class UserInfoViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView titleView;
        TextView subtitleView;
        RoundedImageView avatarView;

        public UserInfoViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.rootView.setClickable(true);

            this.titleView = (TextView)
                    rootView.findViewById(R.id.main_title_view);
            this.subtitleView = (TextView)
                    rootView.findViewById(R.id.sub_title_view);
            this.avatarView = (RoundedImageView)
                    rootView.findViewById(R.id.head_portrait_view);
        }
    }
}
