/*
 * Binds one association member into either a RecyclerView row or a standalone round photo view.
 * setMemberInfo copies values from a ChapterInfo into this item's fields, and both getView and
 * onBindViewHolder read those fields later, so it has to run before either one renders. The row
 * shows the name, the portrait loaded through the shared ImageLoader and a gender icon. getView
 * shows only the portrait.
 */
package com.alvilia.appstore.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvilia.android.architecture.domain.params.ChapterInfo;
import com.alvilia.android.architecture.domain.reader.StringUtils;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.adapter.ViewFactory;
import com.alvilia.androidtools.helper.GeneralUtils;
import com.alvilia.appstore.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AssociationMemberItem implements ViewFactory, MultiTypeDelegate {
    /**
     * Fixed view type returned for every position; onBindViewHolder ignores holders whose type
     * differs.
     */
    private static final int ITEM_TYPE = 0x908;

    /**
     * The same default icon serves as the loading, empty-URL and failure image for every portrait
     * load.
     */
    protected final DisplayImageOptions imageOptions = GeneralUtils.buildImageOptions(R.drawable.default_icon, R.drawable.default_icon, R.drawable.default_icon, true, false);

    private int memberId;
    private int memberType;
    /**
     * memberDesc -- bookName
     * memberTag  -- checksum
     * gender -- contentUrl
     */
    private String memberDesc;
    private String memberTag;
    private String gender;
    private String portraitUrl;
    private String memberName;

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new MemberViewHolder(inflateItemView(context, parent));
    }

    @Override
    public View getView(Context context, View convertView, ViewGroup parent) {
        View layout = convertView;
        if (layout == null) {
            layout = View.inflate(context, R.layout.layout_association_member_phot,null);
        }
        // A new holder is looked up on every call because none is stored on the view; when
        // portraitUrl is empty nothing is loaded, so a reused view keeps the image it showed
        // before.
        PhotoViewHolder holder = new PhotoViewHolder(layout);
        if (!StringUtils.isEmpty(portraitUrl)) {
            ImageLoader.getInstance().displayImage(portraitUrl, holder.portraitView, imageOptions);
        }
        return layout;
    }

    public View inflateItemView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.layout_association_member_list_item, parent, false);
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int viewType) {
        if (viewType == ITEM_TYPE) {
            MemberViewHolder self = (MemberViewHolder) holder;
            self.nameView.setText(memberName);
            // With an empty URL, any load still pending on this ImageView is cancelled first, so a
            // recycled row cannot later receive an earlier member's portrait; then the default
            // icon is shown.
            if (!StringUtils.isEmpty(portraitUrl)) {
                ImageLoader.getInstance().displayImage(portraitUrl, self.portraitView, imageOptions);
            } else {
                ImageLoader.getInstance().cancelDisplayTask(self.portraitView);
                self.portraitView.setImageResource(R.drawable.default_icon);
            }
            // Only a gender of "F", in any case, picks the female icon; null, "M" or any other
            // value shows the male icon.
            int genderRId = "F".equalsIgnoreCase(gender) ? R.drawable.female : R.drawable.male;
            self.genderView.setImageResource(genderRId);
        }
    }

    @Override
    public void onItemClick(View view) {

    }

    /**
     * Expects a non-null ChapterInfo. The mapping is fixed here: the file name becomes the
     * portrait URL, the content URL the gender and the checksum the tag.
     */
    public void setMemberInfo(ChapterInfo chapterInfo){
         memberId = chapterInfo.getChapterId();
        memberType = chapterInfo.getOrder();
        memberDesc = chapterInfo.getBookName();
        portraitUrl= chapterInfo.getFileName();
        memberTag = chapterInfo.getChecksum();
        gender = chapterInfo.getContentUrl();
        // The name falls back to the cover URL field when the last-read-time field is empty, e.g.
        // last read time "" and cover "Ann" gives the name "Ann".
        memberName = StringUtils.isEmpty(chapterInfo.getLastReadTime())?chapterInfo.getCoverUrl():chapterInfo.getLastReadTime();
    }

    public class PhotoViewHolder{
        RoundedImageView portraitView;

        public PhotoViewHolder(View convertView) {
            portraitView = (RoundedImageView) convertView.findViewById(R.id.id_round_photo);
        }
    }
    public class MemberViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView genderView;
        RoundedImageView portraitView;

        public MemberViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.member_name_view);
            genderView = (ImageView) itemView.findViewById(R.id.member_gender_view);
            portraitView = (RoundedImageView) itemView.findViewById(R.id.member_portrait_view);
        }
    }

}
