/*
 * Shows the chat conversation list through the Hyphenate EMClient. setTitle receives a password
 * and connects, or asks the account service to update the token when the value is empty. A
 * successful login loads groups and conversations and then calls onEmptyShown, which requests the
 * preferred list only while connected. That list arrives in showApps, which fills the adapter and
 * ends the pull-to-refresh. The message listener is registered in onAttach and removed in
 * onDestroy; it records each incoming message and reloads the list, and onStart2 and onInitialLoad
 * re-check the stored auth token.
 */
package com.alvilia.appstore.ui.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.encoding.AppHelper;
import com.alvilia.androidtools.encoding.FormatUtils;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.androidtools.helper.AppLogger;
import com.alvilia.appstore.navigation.NavigatorFactory;
import com.alvilia.appstore.ui.view.ProgressRhombusView;
import com.alvilia.appstore.ui.view.RefreshHeaderView;
import com.alvilia.appstore.ui.view.contract.AppListView;
import com.alvilia.appstore.ui.view.contract.LifecycleView;
import com.alvilia.appstore.ui.view.contract.SearchResultView;
import com.alvilia.appstore.ui.view.contract.TitleView;
import com.alvilia.appstore.uitls.DividerItemDecoration;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.galnobex.github.dragfullview.a.DragListener;
import com.galnobex.module.recycle.fix_container.PTRRecyclerContainer;
import com.galnobex.module.recycle.fix_container.api.PTRContainer;
import com.galnobex.module.recycle.fix_container.handler.PTRHandler;

import java.util.Collection;
import java.util.List;

public class ChatFragment extends BaseInjectFragment implements LifecycleView, SearchResultView, TitleView {

    RecyclerView recyclerView;

    PTRRecyclerContainer container;

    RefreshHeaderView headerView;

    /**
     * userId and password are kept from setTitle so that setTitleVisible(true) can retry the login
     * with the same values.
     */
    private String userId;
    private String password;

    private void connectChat(String userId, String password) {
        // When already connected, login is skipped and the list is refreshed directly.
        if (!EMClient.getInstance().isConnected()) {
            login(userId,password);
        }else{
            onEmptyShown();
        }
    }

    private void login(String userId, String password){
        EMClient.getInstance().login(userId, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Groups and conversations are loaded before onEmptyShown() so the refreshed list
                // includes them.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                ChatFragment.this.onEmptyShown();
                AppLogger.debug("Trace_Hyphenate", "登录聊天服务器成功！");
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, final String message) {

                AppLogger.debug("Trace_Hyphenate", "登录聊天服务器失败！"+"code["+code+"]["+message+"]");
                // Code 204 triggers a token refresh with the stored auth_token instead of an
                // error. Any other code reaches showBanner() with the server message.
                if (code == 204) {
                    getAccountService().updateItem(PreferenceStore.getInstance(getContext()).getString("auth_token"));
                }else{
                    final ErrorResult error = new ErrorResult();
                    error.setMessage(message);
                    // report the error on the main thread
                    rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(() -> ChatFragment.this.showBanner(error));
                }
            }
        });
    }

    private void checkToken(){
        // The account service is only called with a non-empty stored token; otherwise an error is
        // logged and nothing is loaded.
        String token = PreferenceStore.getInstance(getContext()).getString("auth_token");
        if (!FormatUtils.isEmpty(token)) {
            getAccountService().loadBySearch(token);
        }else{
            AppLogger.error("Trace_Instant", "It's in Login,but token is null");
        }
    }

    private void initPullToRefresh() {
        // Every pull calls onEmptyShown. The header view is created once and serves both as the
        // visible header and as a UI handler for pull events.
        container.setPTRHandler(new PTRHandler() {
            @Override
            public void onRefreshBegin(PTRContainer event) {
                onEmptyShown();
            }
        });
        if (headerView == null) {
            headerView = ProgressRhombusView.create(getContext());
        }
        container.setHeaderView(headerView);
        container.addPTRUIHandler(headerView);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // The divider is drawn with zero insets on all sides.
        return new DividerItemDecoration(getContext(), 1)
                .setInsets(0, 0, 0, 0);
    }

    private EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            AppLogger.debug("Trace", "onMessageReceived() called with: list = [" + list + "]");
            // A null or empty batch is only logged.
            if (list != null && list.size() != 0) {
                for (EMMessage message : list) {
                    AppLogger.error("Trace", "onMessageReceived: UserName[" + message.getUserName()
                            + "]Time[" + message.getMsgTime()
                            + "]body[" + message.toString() + "]" + "[" + message.getMsgId() + "]" + "[" + "]" + "[" + "]");
                    // Each message is saved with its sender, recipient and time. The list is
                    // reloaded once after the whole batch, with false where onEmptyShown passes
                    // true.
                    getAccountService().saveRecord(message.getUserName(), message.getTo(), message.getMsgTime());
                }
                getAccountService()
                        .loadPreferred(false, getContext() instanceof DragListener ? (DragListener) getContext() : null);
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {

        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> list) {

        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> list) {

        }

        @Override
        public void onMessageChanged(EMMessage emMessage, Object o) {

        }
    };

    @Override
    public void onItemSelected(MultiTypeDelegate multiTypeDelegate) {

    }

    @Override
    public void setTitle(String title) {
        // An empty title requests a token update with the stored auth_token instead of connecting.
        if (FormatUtils.isEmpty(title)) {
            getAccountService().updateItem(PreferenceStore.getInstance(getContext()).getString("auth_token"));
        } else {
            // The user id comes from preferences under "user_id_key", and the title value serves
            // as the password.
            userId = PreferenceStore.getInstance(getContext()).getString("user_id_key");
            password = title;
            connectChat(userId, password);
        }
    }

    @Override
    public void setTitleVisible(boolean visible) {
        // true retries the login with the stored credentials; false only shows a toast saying the
        // chat account could not be registered.
        if (visible) {
            login(userId, password);
        }else{
            Toast.makeText(getContext(), "注册通讯帐号失败，请联系工作人员", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showApps(Collection<MultiTypeDelegate> apps) {
        super.showApps(apps);
        getAdapter().setItems(apps);
        // Ends the pull-to-refresh animation once the items are set.
        container.refreshComplete();
    }

    @Override
    public void showSearchResult(ErrorResult error) {
        // Only code 1004 is handled: it starts the login activity with request code 2056. Every
        // other code is ignored.
        if (error.getCode() == 1004) {
            NavigatorFactory.getInstance().get().startLoginActivityForResult(getContext(), 2056);
        }
    }

    @Override
    protected AppListView getPresenterView() {
        return ChatFragment.this;
    }

    @Override
    public void onStart2() {
        checkToken();
    }

    @Override
    public void onStop2() {

    }

    @Override
    protected BaseInjectFragment getSelf() {
        return ChatFragment.this;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is added here and removed in onDestroy, so messages are only delivered
        // while the fragment exists.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    @Override
    protected void onInitialLoad() {
        initPullToRefresh();
        // The token is checked only when AppHelper reports a logged-in user.
        if (AppHelper.getInstance().isLoggedIn(getContext())) {
            checkToken();
        }
    }

    @Override
    protected void onEmptyShown() {
        // When not connected, only the refresh is ended, so the pull indicator does not hang
        // waiting for a list.
        if(EMClient.getInstance().isConnected()){
            getAccountService()
                    .loadPreferred(true, getContext() instanceof DragListener ? (DragListener) getContext() : null);
        }else{
            container.refreshComplete();
        }
    }


    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
