/*
 * Lists ChapterInfo records as member rows in a RecyclerView, each with a portrait loaded through
 * the shared Universal Image Loader, a name and a gender icon. createHolder inflates the row
 * layout and finds the three views once. bindHolder fills them from the record at the given
 * position. The getters are used as they stand: getFileName supplies the image URI,
 * getLastReadTime or getCoverUrl the name, and getContentUrl the gender code.
 */
package com.alvilia.appstore.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvilia.android.architecture.domain.params.ChapterInfo;
import com.alvilia.android.architecture.domain.reader.StringUtils;
import com.alvilia.androidtools.helper.GeneralUtils;
import com.alvilia.appstore.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MemberViewHolder> {

    private List<ChapterInfo> members;

    public MemberAdapter(ArrayList<ChapterInfo> partners) {
        // The list is kept by reference, not copied, so later changes to it show once the adapter
        // is notified.
        members = partners;
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MemberViewHolder createHolder(ViewGroup parent, int viewType) {
        return new MemberViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_association_member_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(MemberViewHolder holder, int position) {
        ChapterInfo member = members.get(position);
        // Loading runs asynchronously through the image loader. The display options come from
        // GeneralUtils, built with the default user photo resource.
        ImageLoader.getInstance().displayImage(member.getFileName(),
                holder.portraitView, GeneralUtils.getImageOptions(R.drawable.icon_default_user_photo));
        // Falls back to getCoverUrl whenever StringUtils.isEmpty reports getLastReadTime as empty.
        holder.nameView.setText(StringUtils.isEmpty(member.getLastReadTime()) ? member.getCoverUrl() : member.getLastReadTime());
        // Only "F", in either case, picks the female icon. Any other value gives the male icon,
        // including null, since "F".equalsIgnoreCase(null) is false.
        holder.genderView.setImageResource("F".equalsIgnoreCase(member.getContentUrl()) ?
                R.drawable.female : R.drawable.male);
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    class MemberViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView portraitView;
        private TextView nameView;
        private ImageView genderView;

        public MemberViewHolder(View itemView) {
            super(itemView);

            this.portraitView = (RoundedImageView)
                    itemView.findViewById(R.id.member_portrait_view);
            this.nameView = (TextView)
                    itemView.findViewById(R.id.member_name_view);
            this.genderView = (ImageView)
                    itemView.findViewById(R.id.member_gender_view);
        }
    }
}
