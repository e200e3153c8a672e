/*
 * Displays one chat conversation as a RecyclerView row: callers fill its fields through setters,
 * and onBindViewHolder copies them into a ConversationViewHolder. The drag badge shows the action
 * text and, when a DragListener is set and the conversation is not blocked, gets a
 * BannerDragListener built from this item. handleDragTouch wraps the caller's DragControl so that
 * hiding the badge also marks the conversation read through EMClient and asks a RefreshListener
 * context to refresh. A click opens ChatActivity_ when EMClient returns the group, and otherwise
 * passes the item to a SelectionView context.
 */
package com.alvilia.appstore.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvilia.android.architecture.data.support.BundleBuilderProvider;
import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.helper.GeneralUtils;
import com.alvilia.androidtools.encoding.FormatUtils;
import com.alvilia.appstore.R;
import com.alvilia.appstore.navigation.ActivityNavigator;
import com.alvilia.appstore.navigation.NavigatorFactory;
import com.alvilia.appstore.ui.activity.ChatActivity_;
import com.alvilia.appstore.ui.view.contract.RefreshListener;
import com.alvilia.appstore.ui.view.contract.SelectionView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galnobex.github.dragfullview.DragRoundView;

public class EmConversationAdapter implements MultiTypeDelegate {

    /**
     * One option set shared by every bind; default_icon is passed for the first three arguments.
     */
    private final com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions = GeneralUtils.buildImageOptions(R.drawable.default_icon,
            R.drawable.default_icon, R.drawable.default_icon, true, false);

    private String title;
    private String content;
    private String time;
    private String actionText;
    /**
     * Its getEdition value is the avatar image address; a null info or empty edition falls back to
     * the default image.
     */
    private BookInfo avatarInfo;
    private boolean blocked;
    /**
     * handleDragTouch calls this without a null check, so it must be set before any drag reaches
     * that method.
     */
    private com.galnobex.github.dragfullview.a.DragListener listener;
    private String groupId;
    private String chatId;

    public void setAvatarInfo(BookInfo avatarInfo) {
        this.avatarInfo = avatarInfo;
    }

    public void setListener(com.galnobex.github.dragfullview.a.DragListener listener) {
        this.listener = listener;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed code that onBindViewHolder requires before it casts the holder.
        return 854;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ConversationViewHolder(createItemView(context, parent));
    }

    public View createItemView(Context context, ViewGroup parent) {
        // Inflated with no parent, so the root's layout_ attributes are not resolved against the
        // RecyclerView.
        return View.inflate(context, R.layout.recycler_item_em_conversation_fix, null);
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, int viewType) {

        if (viewType == 854) {
            ConversationViewHolder conversationViewHolder = (ConversationViewHolder) holder;
            conversationViewHolder.titleView.setText(title);
            // The SPANNABLE buffer lets the content keep spans and be styled in place later.
            conversationViewHolder.contentView.setText(content, TextView.BufferType.SPANNABLE);
            conversationViewHolder.timeView.setText(time);
            if (avatarInfo != null && !FormatUtils.isEmpty(avatarInfo.getEdition())) {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(avatarInfo.getEdition(), conversationViewHolder.avatar, imageOptions);
            } else {
                // Passing null still goes through the loader, so a recycled row's old avatar is
                // replaced instead of staying visible.
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(null, conversationViewHolder.avatar, imageOptions);
            }

            // When blocked, the badge text and drag listener keep whatever the recycled view had;
            // only the block state below is applied.
            if (!blocked) {
                if (!FormatUtils.isEmpty(actionText)) {
                    conversationViewHolder.dragView.setText(actionText);
                } else {
                    conversationViewHolder.dragView.setTextForced(null, false);
                }
                if (listener != null) {
                    conversationViewHolder.dragView.setListener(BannerDragListener.create(this, context));
                }
            }
            conversationViewHolder.dragView.setBlock(blocked);
        }
    }

    /**
     * Precondition: listener and chatId must both be set, since neither is checked before use.
     */
    final void handleDragTouch(final Context context, MotionEvent event, int x, int y, final com.galnobex.github.dragfullview.a.DragControl control) {
        listener.onDragStart(event, x, y, new com.galnobex.github.dragfullview.a.DragControl() {
            @Override
            public void show() {
                control.show();
            }

            @Override
            public void hide() {
                // Hiding runs the caller's control first, then marks every message of the
                // conversation read, then refreshes the screen if the context supports it.
                control.hide();
                // dragging the badge away marks the conversation as read
                EMClient.getInstance().chatManager().getConversation(chatId).markAllMessagesAsRead();
                if (context instanceof RefreshListener) {
                    ((RefreshListener) context).onRefresh();
                }
            }
        });
    }

    @Override
    public void onItemClick(View v) {
        // A null group selects the SelectionView fallback instead of opening the chat.
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        if (group != null) {
            ActivityNavigator navigator = NavigatorFactory.getInstance().get();
            // The bundle carries the title, group and chat ids, the blocked flag, the chat
            // settings menu and the avatar info for ChatActivity_.
            navigator.startActivityWithBundle(v.getContext(), ChatActivity_.class,
                    BundleBuilderProvider.getProvider().get()
                            .putString("title", title)
                            .putString("groupID", groupId)
                            .putString("chartID", chatId)
                            .putSerializable("isMsgBlock", Boolean.valueOf(blocked))
                            .putInt("menu_id", new int[]{R.menu.menu_chat_setting})
                            .putSerializable("association", avatarInfo)
                            .getBundle());
        } else if (v.getContext() != null && v.getContext() instanceof SelectionView) {
            ((SelectionView) v.getContext()).onItemSelected(this);
        }
    }

    public class ConversationViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView avatar;

        TextView titleView;

        TextView timeView;

        TextView contentView;

        DragRoundView dragView;

        public ConversationViewHolder(View v) {
            super(v);
            avatar = (RoundedImageView) v.findViewById(R.id.id_em_group_icon);
            titleView = (TextView) v.findViewById(R.id.id_text_em_title);
            timeView = (TextView) v.findViewById(R.id.id_text_em_time);
            contentView = (TextView) v.findViewById(R.id.id_text_em_content);
            dragView = (DragRoundView) v.findViewById(R.id.id_drag_view);
        }
    }
}
