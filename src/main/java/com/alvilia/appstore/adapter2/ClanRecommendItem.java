/*
 * Represents one clan, held as a BookInfo, in two layouts: a compact recommendation tile from
 * getView and a full RecyclerView row with a join button from onBindViewHolder. setClan and the
 * flag setters must run before rendering, because both layouts read the clan and the flags at bind
 * time. Taps go to the optional ItemClickListener: the tile and onItemClick report the clan
 * through onItemClick, and the join button reports it through showBanner. With no listener,
 * onItemClick opens the association detail screen itself.
 */
package com.alvilia.appstore.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alvilia.android.architecture.data.download.ParamsCacheFactory;
import com.alvilia.android.architecture.data.support.BundleBuilderProvider;
import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.android.architecture.domain.reader.StringUtils;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.adapter.ViewFactory;
import com.alvilia.androidtools.helper.GeneralUtils;
import com.alvilia.appstore.R;
import com.alvilia.appstore.navigation.NavigatorFactory;
import com.alvilia.appstore.ui.activity.AssociationDetailActivity_;
import com.alvilia.appstore.ui.view.contract.ItemClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ClanRecommendItem implements ViewFactory, MultiTypeDelegate {
    private static final int ITEM_TYPE = 0x841;
    
    private final DisplayImageOptions imageOptions = GeneralUtils.buildImageOptions(R.drawable.default_icon, R.drawable.default_icon, R.drawable.default_icon, true, false);
    
    private BookInfo clan;
    /**
     * joined, entered and hideJoin together decide the join button's visibility, text and selected
     * state in onBindViewHolder.
     */
    private boolean joined;
    private boolean entered;
    private boolean hideJoin;
    private ItemClickListener itemListener;

    /**
     * With no listener set, taps on the tile do nothing.
     */
    private void handleItemClick(View view) {
        if (itemListener != null)itemListener.onItemClick(view, getClan());
    }

    /**
     * Join button taps are reported through showBanner with this item's clan.
     */
    private void handleJoinClick(View view) {
        if (itemListener != null) {
            itemListener.showBanner(getClan());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ClanViewHolder(inflateItemView(context, parent));
    }

    @Override
    public View getView(Context context, View convertView, ViewGroup parent) {
        View layout = convertView;
        RecommendViewHolder holder = null;
        if (layout == null) {
            layout = LayoutInflater.from(context).inflate(R.layout.list_item_view_clan_recommend, parent, false);
            holder = new RecommendViewHolder(layout);
            layout.setTag(holder);
        } else {
            holder = (RecommendViewHolder) layout.getTag();
        }
        // There is no null check on clan here, so setClan must have run first. The edition field
        // holds the avatar URL, and an empty one leaves a reused view's avatar untouched.
        if (!StringUtils.isEmpty(clan.getEdition())) {
            ImageLoader.getInstance().displayImage(clan.getEdition(), holder.avatarView, imageOptions);
        }
        // The isbn field is displayed as the clan name in both layouts.
        holder.titleView.setText(clan.getIsbn());
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemClick(v);
            }
        });
        return layout;
    }

    public View inflateItemView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.recycler_view_clan_item, parent, false);
    }

    public BookInfo getClan() {
        return clan;
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int viewType) {
        // A null clan skips the bind, leaving the holder showing whatever it held before.
        if (viewType == ITEM_TYPE && clan != null) {
            ClanViewHolder self = (ClanViewHolder) holder;
            self.nameView.setText(clan.getIsbn());
            // lastUpdate is shown as the captain and cover as the area.
            self.headerView.setText(String.format("队长:  %s", clan.getLastUpdate()));
            self.areaView.setText(String.format("战队地区:  %s", clan.getCover()));
            if(hideJoin){
                // INVISIBLE keeps the button's space reserved in the row, unlike GONE.
                self.joinButton.setVisibility(View.INVISIBLE);
            }else{
                self.joinButton.setVisibility(View.VISIBLE);
                // An entered clan shows "进入" unselected. Otherwise the button shows "加入" and is
                // selected while not yet joined, e.g. entered false and joined true gives "加入"
                // unselected.
                self.joinButton.setText(entered ? "进入":"加入");
                if(!entered){
                    self.joinButton.setSelected(!joined);
                }else{
                    self.joinButton.setSelected(false);
                }
                // The listener is reassigned on each bind, so a recycled button reports this
                // item's clan.
                self.joinButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleJoinClick(v);
                    }
                });
            }
        }
    }

    /**
     * Request code 8888 lets the caller match the result, and the current cached params are sent
     * along with the clan.
     */
    @Override
    public void onItemClick(View view) {
        if(itemListener!=null){
            itemListener.onItemClick(view,getClan());
        }else{
            NavigatorFactory.getInstance().get()
                    .startActivityForResultWithBundle(view.getContext(), 8888, AssociationDetailActivity_.class,
                            BundleBuilderProvider.getProvider().get().putSerializable("AssociationDTO", getClan()).
                                    putSerializable("UserAssociationDTO", ParamsCacheFactory.asProvider().get().getCurrentParams()).getBundle());
        }
    }

    public void setClan(BookInfo clan) {
        this.clan = clan;
    }

    public void setItemListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setHideJoin(boolean hideJoin) {
        this.hideJoin = hideJoin;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public void setEntered(boolean entered) {
        this.entered = entered;
    }

    /**
     * Holder for the tile layout, kept in the tile view's tag by getView.
     */
    private class RecommendViewHolder {
        RoundedImageView avatarView;
        TextView titleView;

        RecommendViewHolder(View v) {
            avatarView = (RoundedImageView) v.findViewById(R.id.id_image_clan_item);
            titleView = (TextView) v.findViewById(R.id.id_text_recommend_clan);
        }
    }

    class ClanViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView headerView;
        TextView areaView;
        Button joinButton;

        public ClanViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            headerView = (TextView) itemView.findViewById(R.id.header);
            areaView = (TextView) itemView.findViewById(R.id.area);
            joinButton = (Button) itemView.findViewById(R.id.join_button);
        }
    }
}
