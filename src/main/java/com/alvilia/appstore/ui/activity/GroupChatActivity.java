package com.alvilia.appstore.ui.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.android.architecture.domain.params.ChapterInfo;
import com.alvilia.androidtools.helper.GeneralUtils;
import com.alvilia.androidtools.helper.SystemInfo;
import com.alvilia.appstore.R;
import com.alvilia.appstore.adapter.ChatMessageAdapter;
import com.alvilia.appstore.ui.view.PopupMenu;
import com.alvilia.appstore.ui.view.ProgressRhombusView;
import com.alvilia.appstore.ui.view.RefreshHeaderView;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.PathUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galnobex.module.recycle.fix_container.PTRRecyclerContainer;
import com.galnobex.module.recycle.fix_container.api.PTRContainer;
import com.galnobex.module.recycle.fix_container.handler.PTRHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GroupChatActivity extends BaseActivity implements ChatMessageAdapter.AvatarLoader, ChatMessageAdapter.MessageActionListener, EMMessageListener {

    protected File cameraFile;

    RecyclerView messageList;
    PTRRecyclerContainer refreshContainer;
    LinearLayout unreadBanner;
    TextView unreadBannerText;
    LinearLayout unreadCountLayout;
    TextView unreadCountText;

    FrameLayout panelLayout;
    Button moreButton;
    Button sendButton;
    EditText inputEdit;

    TextView titleView;
    TextView subtitleView;

    protected ClipboardManager clipboardManager;

    protected InputMethodManager inputMethodManager;

    private boolean panelHidden = true;
    private boolean inputFocused = false;

    RefreshHeaderView headerView;

    private ChatMessageAdapter messageAdapter;

    protected boolean canLoadMore = true;

    protected int pageSize = 20;

    private EMConversation conversation;

    BookInfo association;

    Boolean loadedFlag;

    String chatId;

    String groupId;

    @Override
    protected void initContent() {
        initPullToRefresh();
        inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        messageAdapter = new ChatMessageAdapter(this, chatId, messageList);
        messageAdapter.setMessageListener(this);
        messageAdapter.setAvatarLoader(this);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        messageList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        messageList.setAdapter(messageAdapter);
        messageList.setOnTouchListener((v, event) -> onChatTouch(v, event));
        refreshMessageList();
        bindListeners();
        loadConversation();
        setupUnreadBanner();
    }

    private void bindListeners() {
        moreButton.setOnClickListener(v -> togglePanel(v));
        inputEdit.setOnFocusChangeListener((v, focused) -> setInputFocused(v, focused));
        inputEdit.setOnTouchListener((v, event) -> hidePanelOnTouch(v, event));
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    moreButton.setVisibility(View.GONE);
                    sendButton.setVisibility(View.VISIBLE);
                } else {
                    moreButton.setVisibility(View.VISIBLE);
                    sendButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        sendButton.setOnClickListener(v -> sendInputText(v));
        unreadCountText.setOnClickListener(v -> onUnreadCountClick(v));

        messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isScrolledToBottom(recyclerView)) {
                    unreadCountLayout.setVisibility(View.GONE);
                    messageAdapter.scheduleRefresh();
                }
            }

        });
    }


    @Override
    public void loadAvatar(String from, final RoundedImageView imageView, final TextView nameView) {

        getComponentHolder().getRepositoryE().fetchChapter(from, groupId, userInfo -> {

            bindUserInfo(imageView, nameView, userInfo);

        }, GroupChatActivity::ignoreError);
    }

    private static void ignoreError(Throwable error) {

    }

    private void bindUserInfo(final RoundedImageView imageView, final TextView nameView, ChapterInfo userInfo) {

        if (userInfo != null) {
            String image = userInfo.getFileName();
            String nik = userInfo.getLastReadTime();
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(image, imageView, avatarOptions);
            if (!TextUtils.isEmpty(nik)) {
                nameView.setText(nik);
            }
        }
    }

    com.nostra13.universalimageloader.core.DisplayImageOptions avatarOptions = GeneralUtils.getImageOptions(R.drawable.default_user_icon);

    private void setInputFocused(View v, boolean focused) {
        this.inputFocused = focused;
    }

    private boolean hidePanelOnTouch(View v, MotionEvent event) {
        if (!panelHidden) {
            hidePanel();
        }
        return false;
    }

    void sendInputText(View v) {
        String content = inputEdit.getText().toString();
        inputEdit.setText("");
        sendTextMessage(content);
    }

    private void onUnreadCountClick(View v) {
        messageAdapter.scheduleRefresh();
    }

    private boolean onChatTouch(View view, MotionEvent event) {
        hideKeyboard();
        hidePanel();
        return false;
    }

    public void refreshMessageList() {
        if (messageAdapter != null) {
            messageAdapter.scheduleRefresh();
        }
    }

    void togglePanel(View view) {
        if (panelHidden) {
            showPanel();
            if (inputFocused) {
                hideKeyboard();
            }
        } else {
            hidePanel();
        }
    }

    private void hidePanel() {
        this.panelHidden = true;
        panelLayout.setVisibility(View.GONE);
    }

    private void showPanel() {
        this.panelHidden = false;
        panelLayout.setVisibility(View.VISIBLE);
    }

    private void initPullToRefresh() {
        refreshContainer.setPTRHandler(new PTRHandler() {
            @Override
            public void onRefreshBegin(PTRContainer event) {
                onPullRefresh();
            }
        });
        if (headerView == null) {
            headerView = ProgressRhombusView.create(this);
        }
        refreshContainer.setHeaderView(headerView);
        refreshContainer.addPTRUIHandler(headerView);
    }

    protected void onPullRefresh() {

        if (EMClient.getInstance().isConnected()) {

            loadMoreHistory();

            refreshContainer.refreshComplete();
        } else {

            refreshContainer.refreshComplete();
        }
    }

    protected void loadConversation() {
        conversation = EMClient.getInstance().chatManager().getConversation(chatId, EMConversation.EMConversationType.GroupChat, true);
        conversation.getUnreadMsgCount();
        List<EMMessage> all = conversation.getAllMessages();
        int actual = all != null ? all.size() : 0;
        if (actual < conversation.getAllMsgCount() && actual < pageSize) {

            String msgId = null;
            if (all != null && all.size() > 0) {
                msgId = all.get(0).getMsgId();
            }
            conversation.loadMoreMsgFromDB(msgId, pageSize - actual);
        }
    }

    private void loadMoreHistory() {

        List<EMMessage> messages = conversation.getAllMessages();
        List<EMMessage> msgList = null;
        if (messages.size() > 0) {
            msgList = conversation.loadMoreMsgFromDB(messages.get(0).getMsgId(), pageSize);
        }

        if (msgList != null && msgList.size() > 0) {
            messageAdapter.scrollToMessage(msgList.size() - 1);
            if (msgList.size() != pageSize) {
                canLoadMore = false;
            }
        } else {
            canLoadMore = false;
        }
    }

    public void checkCameraPermission() {
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 130);
            return;
        } else {
            openCamera();
        }
    }

    public void onGalleryRequested() {
        openGallery();
    }

    public void onRequestCodeResult(int requestCode) {
        if (requestCode == 320) {
            if (messageAdapter != null) {
                messageAdapter.requestRefresh();
            }
        }
    }

    protected void hideKeyboard() {
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void openCamera() {
        if (SystemInfo.isSdCardMounted()) {
            cameraFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser()
                    + System.currentTimeMillis() + ".jpg");
            cameraFile.getParentFile().mkdirs();
            startActivityForResult(
                    new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)), 1);
        } else {
            Toast.makeText(this, "SD卡不存在", Toast.LENGTH_SHORT).show();
        }
    }

    protected void openGallery() {

        Intent intent;
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (cameraFile != null && cameraFile.exists()) {
                    sendImageMessage(cameraFile.getAbsolutePath());
                }
            } else if (requestCode == 2) {
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        sendImageFromUri(selectedImage);
                    }
                }
            }
        }
    }

    protected void sendImageFromUri(Uri selectedImage) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        if (cursor != null) {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            cursor.close();
            if (picturePath == null || picturePath.equals("null")) {
                Toast toast = Toast.makeText(this, "找不到图片", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }

            sendImageMessage(picturePath);
        } else {
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(this, "找不到图片", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }

            sendImageMessage(file.getAbsolutePath());
        }
    }

    protected void sendTextMessage(String content) {
        sendMessage2(EMMessage.createTxtSendMessage(content, chatId));
    }

    protected void sendImageMessage(String imagePath) {
        sendMessage2(EMMessage.createImageSendMessage(imagePath, false, chatId));
    }

    protected void sendMessage2(EMMessage message) {
        if (message == null) {
            return;
        }
        message.setChatType(EMMessage.ChatType.GroupChat);
        EMClient.getInstance().chatManager().sendMessage(message);
        messageAdapter.scheduleRefresh();
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {

        for (EMMessage message : messages) {

            String username = null;
            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                username = message.getTo();
            } else {
                username = message.getFrom();
            }

            if (username.equals(chatId)) {
                if (!isScrolledToBottom(messageList)) {
                    postUnreadRefresh();
                } else {
                    messageAdapter.scheduleRefresh();
                }
            }
        }
    }

    protected boolean isScrolledToBottom(RecyclerView recyclerView) {
        if (recyclerView != null) {
            int diff = (recyclerView.computeVerticalScrollRange() - (recyclerView.computeVerticalScrollOffset() + recyclerView.computeVerticalScrollExtent()));

            if (diff <= 0) {
                return true;
            }
        }
        return false;
    }

    private void postUnreadRefresh() {
        runOnUiThread(() -> refreshUnreadCount());
    }

    final void refreshUnreadCount() {
        int unreadMsgCount = conversation.getUnreadMsgCount();
        if (unreadMsgCount > 0) {
            unreadCountLayout.setVisibility(View.VISIBLE);
            unreadCountText.setText(unreadMsgCount + "");
        } else {
            unreadCountLayout.setVisibility(View.GONE);
        }
    }


    boolean allRead = false;

    private void setupUnreadBanner() {

        int unreadMsgCount = conversation.getUnreadMsgCount();
        List<EMMessage> messages = conversation.getAllMessages();
        boolean hasRead = (messages.size() - unreadMsgCount) > 0;
        boolean showBanner = false;
        if (hasRead && unreadMsgCount > 10) {
            showBanner = true;
            unreadBanner.requestFocus();
            unreadBanner.setVisibility(View.VISIBLE);
            unreadBannerText.setText(unreadMsgCount > 99 ? "99+条新消息" : unreadMsgCount + "条新消息");
            unreadBanner.setOnClickListener(v -> markReadAndHideBanner(messages, unreadMsgCount, v));
        } else {
            EMClient.getInstance().chatManager().getConversation(chatId).markAllMessagesAsRead();
            unreadBanner.setVisibility(View.GONE);
        }

        if (showBanner) {
            // Ticks once a second; the banner stays visible for the first four ticks
            unreadSubscription = rx.Observable
                    .interval(1, TimeUnit.SECONDS)
                    .take(5)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(value -> updateUnreadBanner((Long) value));
        }

    }

    rx.Subscription unreadSubscription = rx.subscriptions.Subscriptions.empty();

    private void updateUnreadBanner(Long value) {
        if (value < 4 && !allRead) {
            unreadBanner.setVisibility(View.VISIBLE);
        } else {
            unreadBanner.setVisibility(View.GONE);
        }
    }

    private void markReadAndHideBanner(List<EMMessage> messages, int unreadMsgCount, View v) {
        if (messageAdapter != null) {
            messageAdapter.scrollToMessage(messages.size() - unreadMsgCount);
            unreadBanner.setVisibility(View.GONE);
            EMClient.getInstance().chatManager().getConversation(chatId).markAllMessagesAsRead();
            allRead = true;
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {

    }

    @Override
    public void onMessageReadAckReceived(List<EMMessage> list) {
        messageAdapter.requestRefresh();
    }

    @Override
    public void onMessageDeliveryAckReceived(List<EMMessage> list) {
        messageAdapter.requestRefresh();
    }

    @Override
    public void onMessageChanged(EMMessage emMessage, Object o) {
        messageAdapter.requestRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unreadSubscription.unsubscribe();
        // 把此会话的未读数置为0
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(chatId);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        EMClient.getInstance().chatManager().removeMessageListener(this);

    }

    @Override
    public void onItemClick(EMMessage message) {
        if (message.getType() == EMMessage.Type.IMAGE) {
            EMImageMessageBody imgBody = (EMImageMessageBody) message.getBody();
            Intent intent = new Intent(this, ShowBigImageActivity.class);
            File file = new File(imgBody.getLocalUrl());
            if (file.exists()) {
                Uri uri = Uri.fromFile(file);
                intent.putExtra("uri", uri);
            } else {
                intent.putExtra("secret", imgBody.getSecret());
                intent.putExtra("remotepath", imgBody.getRemoteUrl());
                intent.putExtra("localUrl", imgBody.getLocalUrl());
            }
            if (message != null && message.direct() == EMMessage.Direct.RECEIVE && !message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            startActivity(intent);
        }
    }

    @Override
    public void onStatusClick(EMMessage message) {
        message.setStatus(EMMessage.Status.CREATE);
        EMClient.getInstance().chatManager().sendMessage(message);
        messageAdapter.requestRefresh();

    }

    @Override
    public void onLongClick(EMMessage message, View view) {
        PopupMenu menu = new PopupMenu();
        switch (message.getType()) {
            case TXT:
                List<String> copyAndDel = new ArrayList<>();
                copyAndDel.add("复制");
                copyAndDel.add("删除");
                menu.setup(this, view, copyAndDel, position -> copyOrDeleteMessage(message, position));
                break;
            case IMAGE:
                List<String> delList = new ArrayList<>();
                delList.add("删除");
                menu.setup(this, view, delList, position -> deleteMessage(message, position));
                break;
        }
        ImageView header = new ImageView(this);
        header.setImageResource(R.drawable.popuplist_default_arrow);
        menu.setHeader(header);
        menu.setHeaderSize(dpToPx(16), dpToPx(8));
        menu.show();
    }

    private int dpToPx(float dp) {
        float densityDpi = getResources().getDisplayMetrics().densityDpi;
        return (int) (dp * (densityDpi / 160) + 0.5f);
    }


    private void deleteMessage(EMMessage message, int position) {
        if (position == 0) {
            conversation.removeMessage(message.getMsgId());
            messageAdapter.requestRefresh();
        }
    }

    void copyOrDeleteMessage(EMMessage message, int position) {
        if (position == 0) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ((EMTextMessageBody) message.getBody()).getMessage()));
        } else if (1 == position) {
            conversation.removeMessage(message.getMsgId());
            messageAdapter.requestRefresh();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 130: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                return;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = false;
        int id = item.getItemId();
        if (id == R.id.id_menu_settings) {
            if (EMClient.getInstance().groupManager().getGroup(chatId) == null) {
                Toast.makeText(this, "亲，找不该群组信息，退出刷新一下试试？", Toast.LENGTH_SHORT).show();
            } else {
                getAppComponent().startActivityForResultWithBundle(contextRef.get(), 140, InstantSettingsActivity_.class,
                        getDataComponent().putString("title", "群管理")
                                .putString("chartID", chatId)
                                .putSerializable("association", association)
                                .putString("groupID", groupId).getBundle());
            }
            res = true;
        } else {
            res = super.onOptionsItemSelected(item);
        }
        return res;
    }
}
