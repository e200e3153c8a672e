/*
 * Shows one Hyphenate group conversation in a RecyclerView, picking one of four row layouts by
 * message type (text or image) and direction. Rows read a snapshot array that the Handler rebuilds
 * from the conversation, marking everything read, whenever a refresh is scheduled or requested.
 * Scroll requests go through the same Handler queue, so they run after the rebuild queued before
 * them. Binding attaches per-message click listeners and SDK status callbacks that report back
 * into this adapter. Taps, long presses and status taps are passed on to an optional
 * MessageActionListener, while an AvatarLoader must be set before any received message is bound.
 */
package com.alvilia.appstore.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.androidtools.helper.GeneralUtils;
import com.alvilia.appstore.R;
import com.alvilia.appstore.uitls.EmojiParser;
import com.alvilia.appstore.uitls.ImageCache;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.DateUtils;
import com.hyphenate.util.PathUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.Date;

/**
 * 聊天消息适配器
 *
 */

public class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be an Activity, because showSendError and both status callbacks cast it to Activity to
     * reach the UI thread.
     */
    Context context;

    /**
     * Fetched in the constructor and read on every refresh; the snapshot array is rebuilt from it.
     */
    private EMConversation conversation;
    private String groupId;
    /**
     * Optional; every dispatch method checks it for null, so without one clicks are dropped.
     */
    private MessageActionListener messageListener;
    /**
     * Only hold the most recent callback created; each bind overwrites them, while each message
     * keeps its own callback through setMessageStatusCallback.
     */
    protected EMCallBack sendCallback, pictureCallback;
    /**
     * Null until the first refresh, during which getItemCount reports 0; it is replaced wholesale
     * on each refresh, never edited in place.
     */
    EMMessage[] messages = null;
    DisplayImageOptions avatarOptions = GeneralUtils.getImageOptions(R.drawable.default_user_icon);
    private AvatarLoader avatarLoader;
    /**
     * Target of the scroll requests handled by the Handler.
     */
    private RecyclerView recyclerView;
    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that creates
     * the adapter. Codes: 0 rebuilds the snapshot, 1 scrolls to the last row, 2 scrolls to the
     * position in arg1. Messages are handled in queue order, which is what lets a scroll see the
     * rebuilt array.
     */
    Handler handler = new Handler() {
        private void refreshMessages() {
            // Copying into an array freezes the rows, so positions stay stable until the next
            // refresh even if the SDK list grows.
            messages = conversation.getAllMessages().toArray(new EMMessage[0]);
            // Every refresh marks the whole conversation read, so showing the list counts as
            // reading it.
            conversation.markAllMessagesAsRead();
            notifyDataSetChanged();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    refreshMessages();
                    break;
                case 1:
                    // Guards the empty case, where length - 1 would be -1.
                    if (messages.length > 0) {
                        recyclerView.scrollToPosition(messages.length - 1);
                    }
                    break;
                case 2:
                    // Position supplied by scrollToMessage through arg1.
                    int position = msg.arg1;
                    recyclerView.scrollToPosition(position);
                    break;
            }
        }
    };

    /**
     * Ordinals serve as view type ids; getItemViewType and onCreateViewHolder both depend on this
     * order. Ordinal 0, received text, is also the fallback type for any message that is neither
     * text nor image.
     */
    private enum ItemType {
        ITEM_TYPE_TXT_RECEIVED,
        ITEM_TYPE_TXT_SENT,
        ITEM_TYPE_PICTURE_RECEIVED,
        ITEM_TYPE_PICTURE_SENT,
    }

    /**
     * Views shared by all four layouts; subclasses look up the layout-specific ones from the same
     * item view.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView timestamp;
        RoundedImageView avatar;
        TextView userName;
        View bubble;

        public MessageViewHolder(View itemView) {
            super(itemView);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            avatar = (RoundedImageView) itemView.findViewById(R.id.iv_userhead);
            userName = (TextView) itemView.findViewById(R.id.tv_userid);
            bubble = itemView.findViewById(R.id.bubble);
        }
    }

    /**
     * Row for an incoming text message; content receives the emoji-parsed body.
     */
    class ReceivedTextHolder extends MessageViewHolder {
        TextView content;

        public ReceivedTextHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.tv_chatcontent);
        }
    }

    /**
     * Row for an outgoing text message, with delivery and read markers plus progress and a
     * tappable status icon.
     */
    class SentTextHolder extends MessageViewHolder {
        TextView ackText;
        TextView deliveredText;
        ProgressBar progressBar;
        ImageView statusIcon;
        TextView content;

        public SentTextHolder(View itemView) {
            super(itemView);
            ackText = (TextView) itemView.findViewById(R.id.tv_ack);
            deliveredText = (TextView) itemView.findViewById(R.id.tv_delivered);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
            content = (TextView) itemView.findViewById(R.id.tv_chatcontent);
        }
    }

    /**
     * Row for an incoming image, with download progress views.
     */
    class ReceivedPictureHolder extends MessageViewHolder {
        ImageView image;
        ProgressBar progressBar;
        TextView percentageText;

        public ReceivedPictureHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            percentageText = (TextView) itemView.findViewById(R.id.percentage);
        }
    }

    /**
     * Row for an outgoing image, with upload progress views and a tappable status icon.
     */
    class SentPictureHolder extends MessageViewHolder {
        TextView ackText;
        TextView deliveredText;
        ProgressBar progressBar;
        ImageView statusIcon;
        ImageView image;
        TextView percentageText;

        public SentPictureHolder(View itemView) {
            super(itemView);
            ackText = (TextView) itemView.findViewById(R.id.tv_ack);
            deliveredText = (TextView) itemView.findViewById(R.id.tv_delivered);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            statusIcon = (ImageView) itemView.findViewById(R.id.msg_status);
            image = (ImageView) itemView.findViewById(R.id.image);
            percentageText = (TextView) itemView.findViewById(R.id.percentage);
        }
    }

    /**
     * The id is used as a GroupChat conversation id; the trailing true asks the SDK to create the
     * conversation when it doesn't exist yet.
     */
    public ChatMessageAdapter(Context context, String userId, RecyclerView recyclerView) {
        this.context = context;
        this.groupId = userId;
        this.recyclerView = recyclerView;
        this.conversation = EMClient.getInstance().chatManager().getConversation(userId,
                EMConversation.EMConversationType.GroupChat, true);
    }

    /**
     * 加载缩略图，缓存中没有时异步解码
     */
    private boolean loadImage(String thumbernailPath, ImageView iView, String filePath, EMMessage message) {
        // first check if the thumbnail image already loaded into cache
        Bitmap bitmap = ImageCache.getInstance().getBitmap(thumbernailPath);
        // Cache hit: the bitmap is set at once on the calling thread.
        if (bitmap != null) {
            // thumbnail image is already loaded, reuse the bitmap
            iView.setImageBitmap(bitmap);
            return true;
        } else {
            // The cast assumes an image message; only the two picture branches of onBindViewHolder
            // call this.
            EMImageMessageBody imageBody = (EMImageMessageBody) message.getBody();
            // Cache miss: the background task decodes the thumbnail, sets it on the view and
            // caches it under thumbernailPath. Both branches return true, so the result doesn't
            // show whether the image was cached.
            new ImageLoadTask(this,thumbernailPath,imageBody,message,filePath,iView).execute();
        }
        return true;
    }

    /**
     * The view argument is not used; a resend is handed to the listener's onStatusClick instead of
     * being sent here.
     */
    private void retrySend(EMMessage message, View view) {
        dispatchMessage(message);
    }

    /**
     * Reached from StatusClickListener when a sent text row's status icon is tapped.
     */
    final void onStatusClick(EMMessage message, View view) {
        dispatchMessage(message);
    }

    /**
     * Static entry that lets other classes in the package ask for a resend through retrySend.
     */
    static void performRetrySend(ChatMessageAdapter adapter, EMMessage message, View view) {
        adapter.retrySend(message, view);
    }

    /**
     * Reached from MessageClickListener when a bubble is tapped.
     */
    final void onItemClick(EMMessage message, View view) {
        if (messageListener != null) {
            messageListener.onItemClick(message);
        }
    }

    /**
     * Returns true in every case, so Android treats the long press as consumed and doesn't also
     * fire a click.
     */
    final boolean onItemLongClick(EMMessage message, View view) {
        dispatchLongClick(message, view);
        return true;
    }

    /**
     * Gives null past the end or before the first refresh; negative positions are not checked and
     * index the array directly.
     */
    public EMMessage getMessage(int position) {
        if (messages == null || position >= messages.length) {
            return null;
        }
        return messages[position];
    }

    public String getThumbnailPath(String localPath) {
        // Takes everything after the last slash, e.g. "/a/b/abc.jpg" gives "abc.jpg"; with no
        // slash lastIndexOf is -1, so the whole string is kept.
        String thumbernailName = localPath.substring(localPath.lastIndexOf("/") + 1, localPath.length());
        // Joins the SDK image directory, "/th" and the name, e.g. "<imageDir>/thabc.jpg".
        String thumbernailPath = PathUtil.getInstance().getImagePath() + "/" + "th" + thumbernailName;
        return thumbernailPath;
    }

    /**
     * Debounces: pending refreshes and scrolls are dropped, then one of each is queued 100 ms
     * later. A burst of calls gives one rebuild followed by one scroll to the last row; code 0 is
     * queued before code 1 with the same delay, so the rebuild runs first.
     */
    public void scheduleRefresh() {
        handler.removeMessages(0);
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(0, 100);
        handler.sendEmptyMessageDelayed(1, 100);
    }

    public void setAvatarLoader(AvatarLoader avatarLoader) {
        this.avatarLoader = avatarLoader;
    }

    /**
     * Replaces any earlier listener; passing null turns forwarding off.
     */
    public void setMessageListener(MessageActionListener messageListener) {
        this.messageListener = messageListener;
    }

    public void dispatchMessage(EMMessage clickedMessage) {
        if (messageListener != null) {
            messageListener.onStatusClick(clickedMessage);
        }
    }

    public void dispatchLongClick(EMMessage longClickedMessage, View view) {
        if (messageListener != null) {
            messageListener.onLongClick(longClickedMessage, view);
        }
    }

    /**
     * Each bind replaces the message's status callback, so progress goes to the holder that
     * currently shows the message even after recycling.
     */
    protected void bindPictureCallback(EMMessage message, final ReceivedPictureHolder holder) {
        // A new callback is created for each call, tied to this message and holder.
        pictureCallback = new ReceivedPictureCallback(this,message,holder);
        message.setMessageStatusCallback(pictureCallback);
    }

    /**
     * Rebinds the callback first so later progress updates reach this holder.
     */
    protected void updateSentPictureStatus(EMMessage message, final SentPictureHolder holder) {
        bindSentPictureCallback(message, holder);
        // SUCCESS hides every indicator; FAIL and any other unlisted status show the status icon,
        // which is the retry tap target; INPROGRESS shows progress and the percentage.
        // percentageText is null-checked because a layout may lack it.
        switch (message.status()) {
            case SUCCESS:
                holder.progressBar.setVisibility(View.INVISIBLE);
                if (holder.percentageText != null) {
                    holder.percentageText.setVisibility(View.INVISIBLE);
                }
                holder.statusIcon.setVisibility(View.INVISIBLE);
                break;
            case FAIL:
                holder.progressBar.setVisibility(View.INVISIBLE);
                if (holder.percentageText != null) {
                    holder.percentageText.setVisibility(View.INVISIBLE);
                }
                holder.statusIcon.setVisibility(View.VISIBLE);
                break;
            case INPROGRESS:
                holder.progressBar.setVisibility(View.VISIBLE);
                if (holder.percentageText != null) {
                    holder.percentageText.setVisibility(View.VISIBLE);
                    // message.progress() is the value at bind time; later values arrive through
                    // the callback's onProgress.
                    holder.percentageText.setText(message.progress() + "%");
                }
                holder.statusIcon.setVisibility(View.INVISIBLE);
                break;
            default:
                holder.progressBar.setVisibility(View.INVISIBLE);
                if (holder.percentageText != null) {
                    holder.percentageText.setVisibility(View.INVISIBLE);
                }
                holder.statusIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles received messages as well; holder is read only in the SEND branch, so received rows
     * pass null.
     */
    protected void updateSentTextStatus(EMMessage message, SentTextHolder holder) {
        // 如果是发送的消息，按发送状态更新进度和气泡样式
        if (message.direct() == EMMessage.Direct.SEND) {
            // Attaches a SentPictureCallback with no holder: it then skips progress updates but
            // still calls showSendError on success or error, which refreshes the rows.
            bindSentPictureCallback(message, null);
            // SUCCESS and INPROGRESS use the normal blue bubble, while FAIL and CREATE use the
            // orange resend bubble with the status icon shown; other statuses leave the views as
            // recycled.
            switch (message.status()) {
                case SUCCESS:
                    holder.progressBar.setVisibility(View.GONE);
                    holder.statusIcon.setVisibility(View.GONE);
                    holder.bubble.setBackgroundResource(R.drawable.chat_to_bg);
                    holder.content.setTextColor(Color.parseColor("#1ea7fe"));
                    break;

                case FAIL:
                    holder.progressBar.setVisibility(View.GONE);
                    holder.statusIcon.setVisibility(View.VISIBLE);

                    holder.bubble.setBackgroundResource(R.drawable.chat_to_resent_bg);
                    holder.content.setTextColor(Color.parseColor("#ff9510"));
                    break;

                case INPROGRESS:
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.statusIcon.setVisibility(View.GONE);

                    holder.bubble.setBackgroundResource(R.drawable.chat_to_bg);
                    holder.content.setTextColor(Color.parseColor("#1ea7fe"));
                    break;
                case CREATE:
                    holder.progressBar.setVisibility(View.GONE);
                    holder.statusIcon.setVisibility(View.VISIBLE);

                    holder.bubble.setBackgroundResource(R.drawable.chat_to_resent_bg);
                    holder.content.setTextColor(Color.parseColor("#ff9510"));
                    break;
                default:
                    break;
            }
        } else { // 如果是接收的消息
            // A read receipt is sent only for one-to-one Chat messages and only while isAcked is
            // false; a HyphenateException is printed and binding goes on.
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs on the next Handler turn without delay and is skipped while a rebuild is already
     * queued, so repeated calls don't stack; unlike scheduleRefresh it does not scroll.
     */
    public void requestRefresh() {
        if (!handler.hasMessages(0)) {
            Message msg = handler.obtainMessage(0);
            handler.sendMessage(msg);
        }
    }

    /**
     * Queues a rebuild and then the scroll on the same Handler, so position is read against the
     * new snapshot; nothing pending is removed first.
     */
    public void scrollToMessage(int position) {
        Message msg = handler.obtainMessage(0);
        handler.sendMessage(msg);
        Message boom = handler.obtainMessage(2);
        boom.arg1 = position;
        handler.sendMessage(boom);
    }

    /**
     * Callbacks may report from outside the UI thread, so the work is posted through the Activity.
     * A toast appears only for FAIL status: two specific error codes each get their own text and
     * every other code gets a general one.
     */
    protected void showSendError(final EMMessage message) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (message.status() == EMMessage.Status.FAIL) {
                    if (message.getError() == 501) {
                        Toast.makeText(context, "发送失败，你发送了不合法的消息内容", Toast.LENGTH_LONG).show();
                    } else if (message.getError() == 602) {
                        Toast.makeText(context, "发送失败，你已经不在此群了", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, "发送失败，请检查网络或稍候重试", Toast.LENGTH_LONG).show();
                    }
                }
                // Runs on every call, success included, so rows rebind and show the new status.
                // The array isn't rebuilt, because it holds the same message objects whose status
                // has changed.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * holder may be null, as from updateSentTextStatus; the callback then skips progress.
     */
    protected void bindSentPictureCallback(EMMessage message, final SentPictureHolder holder) {
        // A new callback is created for each message, including sent text messages.
        sendCallback = new SentPictureCallback(this, message, holder);
        message.setMessageStatusCallback(sendCallback);
    }

    @Override
    public int getItemCount() {
        // Zero before the first refresh, since the array is still null.
        return messages == null ? 0 : messages.length;
    }

    @Override
    public int getItemViewType(int position) {
        // message is non-null here because RecyclerView asks only for positions below
        // getItemCount.
        final EMMessage message = getMessage(position);
        if (message.getType() == EMMessage.Type.TXT) {
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                return ItemType.ITEM_TYPE_TXT_RECEIVED.ordinal();
            } else {
                return ItemType.ITEM_TYPE_TXT_SENT.ordinal();
            }
        }

        if (message.getType() == EMMessage.Type.IMAGE) {
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                return ItemType.ITEM_TYPE_PICTURE_RECEIVED.ordinal();
            } else {
                return ItemType.ITEM_TYPE_PICTURE_SENT.ordinal();
            }
        }

        // Any other type falls back to ordinal 0 and gets the received-text layout, whose branch
        // shows empty text for a non-text body.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch sets visibility explicitly because recycled rows keep the previous row's
        // state.
        final EMMessage message = getMessage(position);
        if (holder instanceof MessageViewHolder) {
            // The first row always shows its time; a later row shows it only when
            // DateUtils.isCloseEnough rejects the gap to the previous message, so close messages
            // share one header.
            if (position == 0) {
                ((MessageViewHolder) holder).timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
                ((MessageViewHolder) holder).timestamp.setVisibility(View.VISIBLE);
            } else {
                EMMessage prevMessage = getMessage(position - 1);
                if (prevMessage != null && DateUtils.isCloseEnough(message.getMsgTime(), prevMessage.getMsgTime())) {
                    ((MessageViewHolder) holder).timestamp.setVisibility(View.GONE);
                } else {
                    ((MessageViewHolder) holder).timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
                    ((MessageViewHolder) holder).timestamp.setVisibility(View.VISIBLE);
                }
            }

            // Own messages use the portrait URL stored under "user_portrait_key" through Universal
            // Image Loader, with the default icon as placeholder.
            if (message.direct() == EMMessage.Direct.SEND) {
                String userPicUrl = PreferenceStore.getInstance(context).getString("user_portrait_key");
                ImageLoader.getInstance().displayImage(userPicUrl, ((MessageViewHolder) holder).avatar, avatarOptions);
            } else {

                ((MessageViewHolder) holder).avatar.setBackgroundResource(R.drawable.default_user_icon);
                // Other senders get the default icon as background, then avatarLoader fills both
                // avatar and name; it must be set beforehand or this call fails.
                avatarLoader.loadAvatar(message.getFrom(),((MessageViewHolder) holder).avatar,((MessageViewHolder) holder).userName);

            }
            ((MessageViewHolder) holder).bubble.setOnLongClickListener(MessageLongClickListener.create(this, message));
            ((MessageViewHolder) holder).bubble.setOnClickListener(MessageClickListener.create(this, message));
            // Received text is emoji-parsed when the body is text and cleared otherwise, which
            // covers the fallback type from getItemViewType.
            if (holder instanceof ReceivedTextHolder) {
                if (message.getBody() instanceof EMTextMessageBody) {
                    EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
                    Spannable span = EmojiParser.parseText(context,txtBody.getMessage());
                    ((ReceivedTextHolder) holder).content.setText(span, TextView.BufferType.SPANNABLE);
                } else {
                    ((ReceivedTextHolder) holder).content.setText("");
                }
                // Goes through the receive branch, which may send a read receipt; no holder is
                // needed there.
                updateSentTextStatus(message, null);
            } else if (holder instanceof SentTextHolder) {
                // Delivered and ack views are null-checked because a layout may not contain them.
                if (((SentTextHolder) holder).deliveredText != null) {
                    if (message.isDelivered()) {
                        ((SentTextHolder) holder).deliveredText.setVisibility(View.VISIBLE);
                    } else {
                        ((SentTextHolder) holder).deliveredText.setVisibility(View.INVISIBLE);
                    }
                }
                // Read wins over delivered: an acked message hides the delivered marker and shows
                // the ack marker.
                if (((SentTextHolder) holder).ackText != null) {
                    if (message.isAcked()) {
                        if (((SentTextHolder) holder).deliveredText != null) {
                            ((SentTextHolder) holder).deliveredText.setVisibility(View.INVISIBLE);
                        }
                        ((SentTextHolder) holder).ackText.setVisibility(View.VISIBLE);
                    } else {
                        ((SentTextHolder) holder).ackText.setVisibility(View.INVISIBLE);
                    }
                }
                // Cast without a check; this branch only gets TXT messages, because
                // getItemViewType gives the sent-text type only for them.
                EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
                Spannable span = EmojiParser.parseText(context, txtBody.getMessage());
                ((SentTextHolder) holder).content.setText(span, TextView.BufferType.SPANNABLE);
                ((SentTextHolder) holder).statusIcon.setOnClickListener(StatusClickListener.create(this,message));
                updateSentTextStatus(message, (SentTextHolder) holder);
            } else if (holder instanceof ReceivedPictureHolder) {
                EMImageMessageBody imgBody = (EMImageMessageBody) message.getBody();

                // While the thumbnail is pending or downloading, a placeholder is shown and a
                // callback is attached; its success or error calls showSendError, which rebinds
                // the row.
                if (imgBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.DOWNLOADING ||
                        imgBody.thumbnailDownloadStatus() == EMFileMessageBody.EMDownloadStatus.PENDING) {
                    ((ReceivedPictureHolder) holder).image.setImageResource(R.drawable.chat_default_image);
                    bindPictureCallback(message, (ReceivedPictureHolder) holder);
                } else {
                    ((ReceivedPictureHolder) holder).progressBar.setVisibility(View.GONE);
                    ((ReceivedPictureHolder) holder).percentageText.setVisibility(View.GONE);
                    ((ReceivedPictureHolder) holder).image.setImageResource(R.drawable.chat_default_image);
                    // Prefers the SDK's thumbnail path and falls back to the derived "th" path
                    // when that file is missing; ImageLoadTask then tries these sources in order.
                    String thumbPath = imgBody.thumbnailLocalPath();
                    if (!new File(thumbPath).exists()) {
                        thumbPath = getThumbnailPath(imgBody.getLocalUrl());
                    }
                    loadImage(thumbPath, ((ReceivedPictureHolder) holder).image, imgBody.getLocalUrl(), message);
                }
            } else if (holder instanceof SentPictureHolder) {
                // Sent images always ask for the derived thumbnail path; on a cache miss
                // ImageLoadTask falls back to the SDK thumbnail and then the original file.
                EMImageMessageBody imgBody = (EMImageMessageBody) message.getBody();
                String filePath = imgBody.getLocalUrl();
                String thumbPath = getThumbnailPath(imgBody.getLocalUrl());
                loadImage(thumbPath, ((SentPictureHolder) holder).image, filePath, message);
                // Sets indicators and the status callback after the image load has started.
                updateSentPictureStatus(message, (SentPictureHolder) holder);
                ((SentPictureHolder) holder).statusIcon.setOnClickListener(MessageClickListener2.create(this,message));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for an unknown view type; getItemViewType only produces the four ordinals
        // checked below.
        RecyclerView.ViewHolder holder = null;
        if (viewType == ItemType.ITEM_TYPE_TXT_RECEIVED.ordinal()) {
            holder = new ReceivedTextHolder(LayoutInflater.from(context).inflate(R.layout.layout_recycler_item_received_message, parent, false));
        } else if (viewType == ItemType.ITEM_TYPE_PICTURE_RECEIVED.ordinal()) {
            holder = new ReceivedPictureHolder(LayoutInflater.from(context).inflate(R.layout.layout_recycler_item_received_picture, parent, false));
        } else if (viewType == ItemType.ITEM_TYPE_TXT_SENT.ordinal()) {
            holder = new SentTextHolder(LayoutInflater.from(context).inflate(R.layout.layout_recycler_item_sent_message, parent, false));
        } else if (viewType == ItemType.ITEM_TYPE_PICTURE_SENT.ordinal()) {
            holder = new SentPictureHolder(LayoutInflater.from(context).inflate(R.layout.layout_recycler_item_sent_picture, parent, false));
        }
        return holder;
    }

    /**
     * Implemented by the host screen: status taps ask for a resend, long presses get the bubble
     * view, and bubble taps get the message.
     */
    public interface MessageActionListener {
        void onStatusClick(EMMessage clickedMessage);

        void onLongClick(EMMessage longClickedMessage, View view);

        void onItemClick(EMMessage somethingClicked);
    }

    /**
     * Given a sender id, fills that row's avatar and name views.
     */
    public interface AvatarLoader {

        void loadAvatar(String userId, RoundedImageView image, TextView name);
    }
}
