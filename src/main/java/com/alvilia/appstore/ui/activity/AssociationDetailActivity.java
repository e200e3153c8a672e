/*
 * Shows one team (an association, held as a BookInfo passed in the launching intent), then loads
 * its full detail and member list, and lets the user join, quit or share it, or open one of its
 * listed apps. Loading is a chain: loadAssociationInfo fetches the detail, showAssociationDetail
 * requests the members, and showMembers or onMembersError ends the step with goForward(). A join
 * first runs the token service's chat log-in (onChatLoginResult, with one token refresh and
 * onChatLoginRetry after REGISTER_SUCCESS) and then the repository's fetchToken, while a quit
 * calls the repository directly and leaves the IM group. Each repository and caption request uses
 * the team's page count as its id, and the join button and quit layout follow from comparing
 * association with userAssociation.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvilia.android.architecture.data.support.BundleBuilder;
import com.alvilia.android.architecture.data.support.BundleBuilderProvider;
import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.error.ErrorType;
import com.alvilia.android.architecture.domain.params.ImageInfo;
import com.alvilia.android.architecture.domain.params.BookDetailResponse;
import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.android.architecture.domain.params.CaptionResponse;
import com.alvilia.android.architecture.domain.params.ChapterInfo;
import com.alvilia.android.architecture.domain.params.ChapterPageResponse;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import com.alvilia.android.architecture.domain.params.request.TokenSecurityDTO;
import com.alvilia.androidtools.encoding.AppHelper;
import com.alvilia.androidtools.encoding.FormatUtils;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.androidtools.helper.GeneralUtils;
import com.alvilia.appstore.R;
import com.alvilia.appstore.navigation.ActivityNavigator;
import com.alvilia.appstore.navigation.NavigatorFactory;
import com.alvilia.appstore.presenter.TokenService;
import com.alvilia.appstore.ui.view.AssociationAppListView;
import com.alvilia.appstore.ui.view.AssociationInfoView;
import com.alvilia.appstore.ui.view.AssociationMemberView;
import com.alvilia.appstore.ui.view.ExpandableTextContentView;
import com.alvilia.appstore.ui.view.ShareView;
import com.alvilia.appstore.uitls.HtmlUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * goBack(), goForward(), getComponentHolder() and getActivityComponent() are not declared here and
 * come from the BaseActivity hierarchy; initContent() is this screen's entry point.
 */
public class AssociationDetailActivity extends BaseActivity {

    TextView titleView;

    Button joinButton;

    ImageButton shareButton;

    ImageView bannerView;

    TextView memberCountView;

    TextView leaderView;

    TextView regionView;

    ExpandableTextContentView descriptionView;

    AssociationInfoView infoView;

    AssociationMemberView memberView;

    AssociationAppListView appListView;

    Button extraButton;

    RelativeLayout quitLayout;

    /**
     * The team on this page: set from the intent, then replaced by the fetched detail in
     * showAssociationDetail. Its page count is the id sent to the server, and its status is used
     * as the IM group id.
     */
    private BookInfo association;
    /**
     * The team the user already belongs to, or null when they are in none; it can differ from
     * association, is set to the joined team on join and is cleared on quit.
     */
    private BookInfo userAssociation;

    /**
     * Members from the last successful member load; it stays null until then, so onMembersClick
     * ignores taps before the list arrives.
     */
    private List<ChapterInfo> members;

    ShareView shareDialog;

    /**
     * Share link cached after the first successful caption request, so later share taps open the
     * dialog without a new request.
     */
    private String shareUrl;

    @Override
    protected void initContent() {
        // These sections stay hidden until the detail and member requests fill them.
        memberView.setVisibility(View.GONE);
        appListView.setVisibility(View.GONE);
        infoView.setVisibility(View.GONE);
        // association must be present, because loadAssociationInfo and the membership check below
        // read its fields without a null check.
        association = (BookInfo) getIntent().getSerializableExtra("AssociationDTO");
        userAssociation = (BookInfo) getIntent().getSerializableExtra("UserAssociationDTO");
        if (association != null) {
            titleView.setText(association.getIsbn());
            // The category field holds HTML, which is shown as plain text; an empty category gives
            // an empty description.
            descriptionView.setContent("战队描述", FormatUtils.isEmpty(association.getCategory()) ? "" : HtmlUtils.fromHtml(association.getCategory()).toString(), "了解更多", "收起");
            // lastUpdate is shown as the leader and cover as the region; showAssociationDetail
            // refills both from the fetched detail.
            leaderView.setText(String.format(Locale.getDefault(), "队长: %s", association.getLastUpdate()));
            regionView.setText(String.format(Locale.getDefault(), "战队地区: %s", association.getCover()));
        }
        if (userAssociation != null) {
            // Equal page counts mean the user's team is this team: 12 and 12 show 退出, while 12 and
            // 15 mean the user is in another team, so the button shows a gray 加入.
            if (userAssociation.getPageCount() == association.getPageCount()) {
                joinButton.setTextColor(ContextCompat.getColor(this, R.color.color_default_white));
                joinButton.setBackgroundResource(R.drawable.white_round_corner_button_bg);
                joinButton.setText("退出");
                // The quit button is hidden when the team's title equals the stored user_id_key.
                joinButton.setVisibility(association.getTitle() != null && association.getTitle().equals(PreferenceStore.getInstance(this).getString("user_id_key")) ? View.GONE : View.VISIBLE);
                refreshQuitVisibility();
            } else {
                joinButton.setTextColor(ContextCompat.getColor(this, R.color.color_half_alpha_white));
                joinButton.setBackgroundResource(R.drawable.gray_round_corner_button_bg);
                joinButton.setText("加入");
                quitLayout.setVisibility(View.GONE);
            }
        } else {
            joinButton.setTextColor(ContextCompat.getColor(this, R.color.color_default_white));
            joinButton.setBackgroundResource(R.drawable.white_round_corner_button_bg);
            joinButton.setText("加入");
            quitLayout.setVisibility(View.GONE);
        }
        loadAssociationInfo();
        // The IM log-in the 消息 tab runs, so the chat and quitting work from this page as well.
        getAssociationService().fetchToken(result -> { }, error -> { });
        memberView.setMoreClickListener(this::onMembersClick);
        // One button serves both join and quit; onQuitClick picks the action from userAssociation
        // at tap time, so the labels set here and after each request must stay in step with it.
        joinButton.setOnClickListener(this::onQuitClick);
        appListView.setSelectListener(app -> openDetail((ImageInfo) app));
        shareButton.setOnClickListener(this::onShareClick);
    }

    /**
     * Opens the group chat only when status holds a group id the local IM client already has;
     * otherwise nothing happens.
     */
    public void openGroupChat() {
        String hxId = association.getStatus();
        if (!TextUtils.isEmpty(hxId)) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(hxId);
            if (group != null) {
                ((ActivityNavigator) NavigatorFactory.getInstance().get()).startActivityWithBundle(this, ChatActivity_.class, ((BundleBuilder) BundleBuilderProvider.getProvider().get())
                        .putString("title", group.getGroupName())
                        .putString("groupID", group.getGroupId())
                        .putString("chartID", hxId)
                        .putBoolean("isMsgBlock", false)
                        .putInt("menu_id", new int[]{R.menu.menu_chat_setting})
                        .putSerializable("association", userAssociation)
                        .getBundle());
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The share dialog gets the back key first. If hide() reports that it closed something, the
        // key is consumed and the activity does not handle it.
        if ((keyCode == KeyEvent.KEYCODE_BACK && shareDialog != null && shareDialog.hide()) || super.onKeyUp(keyCode, event)) {
            return true;
        }
        return false;
    }

    /**
     * Three cases: in no team, the tap joins (type 1); in this team, a confirm dialog whose 确定
     * quits (type 0); in another team, a dialog naming that team with no further action.
     */
    private void onQuitClick(View v) {
        if (userAssociation != null) {
            if (userAssociation.getPageCount() == association.getPageCount()) {
                new AlertDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setMessage("您确定要退出该战队吗?")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", this::onQuitConfirm)
                        .create()
                        .show();
            } else
                new AlertDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setMessage(String.format(Locale.getDefault(), "您已加入 %s 战队，退出后才可加入其他战队", userAssociation.getIsbn()))
                        .setNegativeButton("确定", null)
                        .create()
                        .show();
        } else {
            joinAssociation(1);
        }
    }

    final void onQuitConfirm(DialogInterface dialog, int which) {
        joinAssociation(0);
    }

    /**
     * Requests page 1 of the chapter list for this team id, which holds the members, and hands it
     * to showMembers; every path ends the loading step with goForward().
     */
    private void loadAssociationApps() {
        // Integer.MAX_VALUE as page size loads every member in a single page
        getComponentHolder().getRepositoryA().fetchChapterPage(association.getPageCount(), Integer.MAX_VALUE, 1
                , response -> showMembers((ChapterPageResponse) response),
                error -> onMembersError((ErrorResult) error));
    }

    private Context getAppContext() {
        return ContextHolder.get();
    }

    /**
     * The first tap asks updateCaption for a link for this team id, and onShareLinkResult caches
     * it and opens the dialog. A failed request leaves shareUrl null, so the next tap tries again.
     */
    void onShareClick(View v) {
        if (shareUrl == null) {
            getActivityComponent().updateCaption(String.valueOf(association.getPageCount()),
                    response -> onShareLinkResult((CaptionResponse) response),
                    error -> showErrorMessage((ErrorResult) error));
        } else {
            shareDialog = new ShareView(this);
            // The dialog gets the team name, the edition field (the banner image URL in
            // showAssociationDetail) and the link.
            shareDialog.show2(association.getIsbn(), association.getEdition(), shareUrl);
        }
    }

    private void onShareLinkResult(CaptionResponse response) {
        // 1000 is the success code that every response in this activity is checked against; the
        // caption's text is the share link.
        if (response.getCode() == 1000) {
            shareUrl = response.getCaption().getText();
            shareDialog = new ShareView(this);
            shareDialog.show2(association.getIsbn(), association.getEdition(), shareUrl);
        } else {
            Toast.makeText(this, "获取分享链接失败", Toast.LENGTH_SHORT).show();
        }
    }

    final void showErrorMessage(ErrorResult errorResult) {
        Toast.makeText(this, errorResult.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * CONNECT_WARNING errors produce the log-in timeout message, other error types a server
     * message. Both end with goForward().
     */
    private void onTimeoutWarning(ErrorResult error) {
        if (error.getType() == ErrorType.CONNECT_WARNING) {
            Toast.makeText(getAppContext(), "温馨提示，您的帐号，登录已超时，请重新登录", Toast.LENGTH_SHORT).show();
            goForward();
        } else {
            Toast.makeText(getAppContext(), "聊天服务器异常，无法加入工会", Toast.LENGTH_SHORT).show();
            goForward();
        }
    }

    final void onDetailLoadError(ErrorResult errorResult) {
        Toast.makeText(this, "获取战队详情失败!", Toast.LENGTH_LONG).show();
        goForward();
    }

    /**
     * Members go into an ArrayList copy, which is Serializable, as the intent extra needs; with no
     * loaded members the tap is ignored.
     */
    private void onMembersClick(View v) {
        if (members != null && !members.isEmpty()) {
            Intent toAssociationMemberList = new Intent(this, AssociationMemberListActivity_.class);
            toAssociationMemberList.putExtra("AssociationMemberList", new ArrayList<>(members));
            startActivity(toAssociationMemberList);
        }
    }

    void openDetail(ImageInfo app) {
        Intent toSoftwareDetail = new Intent(this, SoftwareDetailActivity_.class);
        // The detail screen receives a task carrying only the app's service id, icon and name.
        DownloadTask item = new DownloadTask();
        item.setFileName(app.getThumbnailUrl());
        item.setTitle(app.getUrl());
        item.setUrl(app.getDescription());
        toSoftwareDetail.putExtra("item", item);
        startActivity(toSoftwareDetail);
    }

    /**
     * Handles a failed token refresh after REGISTER_SUCCESS.
     */
    final void onChatError(ErrorResult error) {
        Toast.makeText(getAppContext(), "聊天服务器异常，无法加入工会", Toast.LENGTH_SHORT).show();
        goForward();
    }

    /**
     * Handles a failed direct request for a quit (type 0).
     */
    private void onServerError(ErrorResult error) {
        Toast.makeText(this, "服务器访问异常", Toast.LENGTH_SHORT).show();
        goForward();
    }

    /**
     * Handles a failed repository request in joinChat.
     */
    private void onDetailError(ErrorResult error) {
        Toast.makeText(ContextHolder.get(), "服务器访问异常", Toast.LENGTH_SHORT).show();
        goForward();
    }

    /**
     * Ends the loading chain when the member request fails, matching the goBack() in
     * loadAssociationInfo, or the one in joinAssociation when a join or quit reloads members.
     */
    final void onMembersError(ErrorResult error) {
        memberView.setVisibility(View.GONE);
        goForward();
    }

    /**
     * On success, it replaces association with the fetched detail, fills the header and chains the
     * member request, so goForward() for this step comes from the member handlers. Any other code
     * hides the info view and ends the step here.
     */
    void showAssociationDetail(BookDetailResponse response) {
        if (response.getCode() == 1000) {
            association = response.getBookDetail();
            // The edition field is loaded as the banner image, with default_banner passed for both
            // image options.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(response.getBookDetail().getEdition(), bannerView, GeneralUtils.getImageOptions(R.drawable.default_banner, R.drawable.default_banner));
            titleView.setText(association.getIsbn());
            descriptionView.setContent("战队描述", FormatUtils.isEmpty(association.getCategory()) ? "" : HtmlUtils.fromHtml(association.getCategory()).toString(), "了解更多", "收起");
            leaderView.setText(String.format(Locale.getDefault(), "队长: %s", association.getLastUpdate()));
            regionView.setText(String.format(Locale.getDefault(), "战队地区: %s", association.getCover()));
            // This count comes from getViewCount() of the detail. showMembers replaces it with
            // the actual list size once members load.
            memberCountView.setText(String.format(Locale.getDefault(), "成员: %d", response.getBookDetail().getViewCount()));
            infoView.setData(response.getBookDetail());
            infoView.setVisibility(View.VISIBLE);
            // The app list appears only when the detail has images; a null or empty list keeps it
            // hidden.
            if (response.getBookDetail().getImages() != null && !response.getBookDetail().getImages().isEmpty()) {
                appListView.setData(response.getBookDetail().getImages());
                appListView.setVisibility(View.VISIBLE);
            } else {
                appListView.setVisibility(View.GONE);
            }
            loadAssociationApps();
        } else {
            infoView.setVisibility(View.GONE);
            goForward();
        }
    }

    void showMembers(ChapterPageResponse response) {
        // Only a success code with a non-empty chapter list shows members; for 8 chapters the
        // header becomes 成员: 8 and the info view gets 8. Any other case hides the member view, and
        // both end with goForward().
        if (response.getCode() == 1000 && response.getChapterPage() != null && response.getChapterPage().getChapters() != null && !response.getChapterPage().getChapters().isEmpty()) {
            memberView.setData(response.getChapterPage().getChapters());
            members = response.getChapterPage().getChapters();
            memberView.setVisibility(View.VISIBLE);
            memberCountView.setText(String.format(Locale.getDefault(), "成员: %d", members.size()));
            infoView.setMemberCount(members.size());
        } else {
            memberView.setVisibility(View.GONE);
        }
        goForward();
    }

    /**
     * Second attempt after REGISTER_SUCCESS. LOGIN_SUCCESS, DO_EMPTY and CHECK_TOKEN join; any
     * other type shows a message and ends with goForward(), so this never triggers another token refresh.
     */
    final void onChatLoginRetry(String account, int loginType, TokenSecurityDTO result) {
        // A null result or null type does nothing here, so this path calls no goForward().
        if (result != null && result.getType() != null) {
            switch (result.getType()) {
                case LOGIN_SUCCESS:
                    joinChat(association, account, loginType);
                    break;
                case DO_EMPTY:
                case CHECK_TOKEN:
                    joinChat(association, account, loginType);
                    break;
                case HX_FAILED:
                    Toast.makeText(getAppContext(), "聊天服务器异常，无法加入工会", Toast.LENGTH_SHORT).show();
                    goForward();
                    break;
                default:
                    Toast.makeText(getAppContext(), "聊天服务器异常，无法加入工会", Toast.LENGTH_SHORT).show();
                    goForward();
                    break;
            }
        }
    }

    /**
     * Runs at the end of a join's chat path. On success it switches the button to 退出, shows the
     * quit layout, stores the joined team as userAssociation, greets the group and reloads
     * members; on failure it shows the server message.
     */
    private void onJoinSuccess(BookInfo association, TokenResponse response) {
        if (response.getCode() == 1000) {
            joinButton.setTextColor(ContextCompat.getColor(ContextHolder.get(), R.color.color_default_white));
            joinButton.setBackgroundResource(R.drawable.white_round_corner_button_bg);
            joinButton.setText("退出");
            quitLayout.setVisibility(View.VISIBLE);
            userAssociation = association;
            Toast.makeText(ContextHolder.get(), "加入战队成功!", Toast.LENGTH_SHORT).show();
            // The greeting carries the stored nickname (empty if none) and goes to the id returned
            // as the response token, sent as a group chat message.
            EMMessage message = EMMessage.createTxtSendMessage("大家好，我是 " + PreferenceStore.getInstance(ContextHolder.get()).getString("user_nickname_key", ""), response.getToken());
            message.setChatType(EMMessage.ChatType.GroupChat);
            EMClient.getInstance().chatManager().sendMessage(message);
            // Once the greeting is delivered, the quit layout is checked again against the local
            // IM group list.
            message.setMessageStatusCallback(new EMCallBack() {
                @Override
                public void onSuccess() {
                    refreshQuitVisibility();
                }

                @Override
                public void onError(int code, String error) {
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            });
            // The result code 1000 is set after each successful join or quit.
            setResult(1000);
            loadAssociationApps();
        } else {
            Toast.makeText(ContextHolder.get(), response.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // goForward() runs on both branches; on success the member reload above ends in another
        // goForward().
        goForward();
    }

    /**
     * Positive button of the log-in prompt: it opens the login screen, and the join is not resumed
     * afterwards.
     */
    void cancelDialog(DialogInterface dialog, int which) {
        Intent loginIntent = new Intent(this, LoginActivity_.class);
        startActivity(loginIntent);
    }

    /**
     * Second step of a join: sends the stored auth token, the team id and the type, which is 1 on
     * this path, to the repository.
     */
    private void joinChat(BookInfo association, String token, int type) {
        getComponentHolder().getRepositoryA().fetchToken(token, String.valueOf(association.getPageCount()), type
                , response -> onJoinSuccess(association, (TokenResponse) response)
                , error -> onDetailError((ErrorResult) error));
    }

    /**
     * Result of the direct repository request, which joinAssociation makes for type 0 (quit). On
     * success it resets the button to 加入, hides the quit layout, leaves the IM group and clears
     * userAssociation.
     */
    private void handleJoinResult(int type, TokenResponse response) {
        if (response.getCode() == 1000) {
            if (type == 0) {
                joinButton.setTextColor(ContextCompat.getColor(ContextHolder.get(), R.color.color_default_white));
                joinButton.setBackgroundResource(R.drawable.white_round_corner_button_bg);
                joinButton.setText("加入");
                quitLayout.setVisibility(View.GONE);
                try {
                    // leaveGroup reads the group id from userAssociation, so it must run before
                    // the field is cleared below; a HyphenateException is only printed, and the
                    // quit still completes on screen.
                    EMClient.getInstance().groupManager().leaveGroup(userAssociation.getStatus());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                userAssociation = null;
                Toast.makeText(this, "退出战队成功!", Toast.LENGTH_SHORT).show();
            } else {
                joinButton.setTextColor(ContextCompat.getColor(ContextHolder.get(), R.color.color_default_white));
                joinButton.setBackgroundResource(R.drawable.white_round_corner_button_bg);
                joinButton.setText("退出");
                userAssociation = association;
                Toast.makeText(this, "加入战队成功!", Toast.LENGTH_SHORT).show();
                EMMessage message = EMMessage.createTxtSendMessage("大家好，我是 " + PreferenceStore.getInstance(this).getString("user_nickname_key", ""), response.getToken());
                message.setChatType(EMMessage.ChatType.GroupChat);
                EMClient.getInstance().chatManager().sendMessage(message);
                message.setMessageStatusCallback(new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        refreshQuitVisibility();
                    }

                    @Override
                    public void onError(int code, String error) {
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }
                });
            }
            setResult(1000);
            loadAssociationApps();
        } else {
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
        }
        goForward();
    }

    /**
     * Routes the chat log-in outcome of a join: LOGIN_SUCCESS, DO_EMPTY and CHECK_TOKEN go on to
     * joinChat; REQUEST_FAILED, HX_FAILED and PSW_EMPTY show the chat-server message;
     * TOKEN_TIME_OUT shows the timeout message. REGISTER_SUCCESS refreshes the token and retries
     * once through onChatLoginRetry, and any other type shows nothing and calls no goForward().
     */
    private void onChatLoginResult(String account, int loginType, TokenSecurityDTO result) {
        Log.i("App_HX_Login", "On Repo dto " + result + "");
        if (result != null && result.getType() != null) {
            switch (result.getType()) {
                case LOGIN_SUCCESS:
                    joinChat(association, account, loginType);
                    break;
                case DO_EMPTY:
                    joinChat(association, account, loginType);
                    break;
                case REQUEST_FAILED:
                    Toast.makeText(getAppContext(), "聊天服务器异常，无法加入工会", Toast.LENGTH_SHORT).show();
                    goForward();
                    break;
                case HX_FAILED:
                    Toast.makeText(getAppContext(), "聊天服务器异常，无法加入工会", Toast.LENGTH_SHORT).show();
                    goForward();
                    break;
                case CHECK_TOKEN:
                    joinChat(association, account, loginType);
                    break;
                case PSW_EMPTY:
                    Toast.makeText(getAppContext(), "聊天服务器异常，无法加入工会", Toast.LENGTH_SHORT).show();
                    goForward();
                    break;
                case TOKEN_TIME_OUT:
                    Toast.makeText(getAppContext(), "温馨提示，您的帐号，登录已超时，请重新登录", Toast.LENGTH_SHORT).show();
                    goForward();
                    break;
                case REGISTER_SUCCESS:
                    getAssociationService().refreshToken(dto -> onChatLoginRetry(account, loginType, (TokenSecurityDTO) dto), error -> onChatError((ErrorResult) error));
                    break;
                default:
                    break;
            }
        } else {
            Toast.makeText(getAppContext(), "聊天服务器异常，无法加入工会", Toast.LENGTH_SHORT).show();
            goForward();
        }
    }

    /**
     * Starts the loading chain; this goBack() is matched by goForward() in showMembers,
     * onMembersError, onDetailLoadError or the failure branch of showAssociationDetail.
     */
    private void loadAssociationInfo() {
        goBack();
        getComponentHolder().getRepositoryA().fetchBookDetail(String.valueOf(association.getPageCount()),
                response -> showAssociationDetail((BookDetailResponse) response),
                error -> onDetailLoadError((ErrorResult) error));
    }

    /**
     * type 1 joins and 0 quits. Without a log-in only the prompt appears; with one, the stored
     * auth_token is the account on both paths, a join going through the token service's chat
     * log-in first and a quit straight to the repository.
     */
    private void joinAssociation(int type) {
        if (!AppHelper.getInstance().isLoggedIn(this)) {
            new AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("您还没有登录,请先登录")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", this::cancelDialog)
                    .create()
                    .show();
        } else {
            goBack();
            final String account = PreferenceStore.getInstance(this).getString("auth_token");
            if (type == 1) {
                getAssociationService().fetchToken(result -> onChatLoginResult(account, type, (TokenSecurityDTO) result), error -> onTimeoutWarning((ErrorResult) error));
            } else
                getComponentHolder().getRepositoryA().fetchToken(account, String.valueOf(association.getPageCount()), type,
                        response -> handleJoinResult(type, (TokenResponse) response),
                        error -> onServerError((ErrorResult) error));
        }
    }

    /**
     * Shows the quit layout only when the team's IM group is in the local group list; an empty
     * group id leaves the layout as it was.
     */
    private void refreshQuitVisibility() {
        String hxId = association.getStatus();
        if (!TextUtils.isEmpty(hxId)) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(hxId);
            if (group != null) {
                quitLayout.setVisibility(View.VISIBLE);
            } else {
                quitLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Page start and end go to TCAgent under the class's simple name, paired by onStart and
        // onStop.
        TCAgent.onPageStart(this, this.getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A share dialog that is still open is hidden when the screen stops.
        if (shareDialog != null)
            shareDialog.hide();
        TCAgent.onPageEnd(this, this.getClass().getSimpleName());
    }

    /**
     * Token service used for the chat log-in and token refresh of a join; it is the component
     * holder's user service.
     */
    private TokenService getAssociationService() {
        return getComponentHolder().getUserService();
    }
}
