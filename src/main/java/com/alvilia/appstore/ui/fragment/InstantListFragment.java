/*
 * Shows a pull-to-refresh list whose loading depends on the user's login token, and also reacts to
 * incoming EMClient chat messages. loadData asks the TokenService for the token through small
 * Action1 adapters, whose callbacks come back to handleRepoResult or handleConnectState; depending
 * on the token type these load the preferred data, revoke and re-check the token, show an error,
 * or log out via logout2. The happyMode flag travels with each callback chain and only decides
 * whether logout2 prompts the user. onShow, onStart2 and onStop2 load with it true, while reload
 * and a pull gesture load with it false.
 */
package com.alvilia.appstore.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.error.ErrorType;
import com.alvilia.android.architecture.domain.params.request.TokenSecurityDTO;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.helper.AppLogger;
import com.alvilia.androidtools.encoding.AppHelper;
import com.alvilia.appstore.di.component.AppComponent;
import com.alvilia.appstore.di.component2.Factory;
import com.alvilia.appstore.navigation.ActivityNavigator;
import com.alvilia.appstore.navigation.NavigatorFactory;
import com.alvilia.appstore.presenter.TokenService;
import com.alvilia.appstore.ui.view.ProgressRhombusView;
import com.alvilia.appstore.ui.view.RefreshHeaderView;
import com.alvilia.appstore.ui.view.contract.AppListView;
import com.alvilia.appstore.ui.view.contract.LifecycleView;
import com.alvilia.appstore.ui.view.contract.RefreshListener;
import com.alvilia.appstore.ui.view.contract.VisibilityView;
import com.alvilia.appstore.uitls.DividerItemDecoration;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.galnobex.github.dragfullview.listener.DragFullListener;
import com.galnobex.github.dragfullview.a.DragListener;
import com.galnobex.module.recycle.fix_container.PTRRecyclerContainer;
import com.galnobex.module.recycle.fix_container.api.PTRContainer;
import com.galnobex.module.recycle.fix_container.handler.PTRHandler;

import java.util.Collection;
import java.util.List;

public class InstantListFragment extends BaseInjectFragment implements LifecycleView,
        VisibilityView, DragFullListener {

    RecyclerView recyclerView;

    PTRRecyclerContainer pullToRefreshContainer;
    RefreshHeaderView headerView;

    /**
     * Registered in onAttach and removed in onDestroy. Only onMessageReceived acts; the other
     * callbacks ignore their events.
     */
    private EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> list) {

            AppLogger.log("Sola", "onMessageReceived() called with: list = [" + list + "]");

            // A null or empty batch does nothing, so no record is saved and no reload starts.
            if (list != null && list.size() != 0) {

                for (EMMessage message : list) {
                    AppLogger.logError("Sola", "onMessageReceived: UserName[" + message.getUserName()
                            + "]Time[" + message.getMsgTime()
                            + "]body[" + message.toString()
                            + "][" + message.getMsgId()
                            + "][" + "" + "][" + ""
                            + "]");

                    // Each message's sender, recipient and time are saved before the single reload
                    // below, so a batch of three messages makes three saveRecord calls and one
                    // loadPreferred call.
                    getAccountService().saveRecord(
                            message.getUserName(), message.getTo(), message.getMsgTime());
                }

                // The host activity is passed as the DragListener only if it implements it,
                // otherwise null; the same check guards the RefreshListener call below.
                getAccountService().loadPreferred(false,
                        getContext() instanceof DragListener ? (DragListener) getContext() : null);

                if (getContext() instanceof RefreshListener) {
                    ((RefreshListener) getContext()).onRefresh();
                }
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
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration(getContext(), 1).setInsets(0, 0, 0, 0);
    }

    @Override
    public void onItemSelected(MultiTypeDelegate delegate) {

    }

    /**
     * Besides the parent's handling, the adapter gets the new items and the refresh spinner is
     * stopped; logout2 and the DO_EMPTY case pass null here.
     */
    @Override
    public void showApps(Collection<MultiTypeDelegate> results) {
        super.showApps(results);
        getAdapter().setItems(results);
        pullToRefreshContainer.refreshComplete();
    }

    @Override
    protected AppListView getPresenterView() {
        return this;
    }

    @Override
    public void onShow() {
        onEmptyShown();
    }

    @Override
    public void onHide() {
    }

    @Override
    public void reload() {
        loadData(false);
    }

    @Override
    public void onStart2() {
        onEmptyShown();
    }

    @Override
    public void onStop2() {
        onEmptyShown();
    }

    @Override
    protected BaseInjectFragment getSelf() {
        return this;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    @Override
    protected void onInitialLoad() {
        setupRefresh();
    }

    @Override
    protected void onEmptyShown() {
        loadData(true);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Without an attached activity there is no TokenService, so nothing loads and no callback
     * fires. The first adapter receives the token DTO, the second the error; both carry happyMode.
     */
    private void loadData(boolean happyMode) {
        if (getRepository() != null) {
            getRepository().fetchToken(LoginStateAction.a(this, happyMode), ConnectWarningAction.a(this, happyMode));
        }
    }

    /**
     * A null DTO is ignored. REGISTER_SUCCESS subscribes to the token, PSW_EMPTY and LOGIN_SUCCESS
     * load data and refresh the host, failures show a message and end the refresh, CHECK_TOKEN
     * revokes and re-checks, TOKEN_TIME_OUT logs out.
     */
    void handleRepoResult(boolean happyMode, TokenSecurityDTO dto) {
        Log.i("Sola_HX_Login", "On Repo dto " + (dto == null ? null : dto.toString()) + "");

        if (dto != null) {
            switch (dto.getType()) {
                case REGISTER_SUCCESS:
                    getAccountService().subscribeToken(TokenDtoAction.a(this), RepoErrorAction.a(this, dto));
                    break;
                case PSW_EMPTY:
                case LOGIN_SUCCESS:
                    getAccountService().loadPreferred(
                            true,
                            getContext() instanceof DragListener ? (DragListener) getContext() : null);

                    if (getContext() instanceof RefreshListener) {
                        ((RefreshListener) getContext()).onRefresh();
                    }
                    break;
                case HX_FAILED:
                    // The refresh is stopped here because no list arrives; in debug builds the
                    // toast also appends the DTO's error text.
                    pullToRefreshContainer.refreshComplete();
                    Toast.makeText(getContext(), "登录聊天服务器异常" + (AppLogger.DEBUG ? ("\n" + dto.getErrorDTO().toString()) : ""), Toast.LENGTH_SHORT).show();
                    break;
                case DO_EMPTY:
                    showApps(null);

                    break;
                case REQUEST_FAILED:
                    showBanner(dto.getErrorDTO());
                    pullToRefreshContainer.refreshComplete();
                    break;
                case CHECK_TOKEN:
                    // The first adapter receives the revoke result and passes happyMode on to
                    // handleTokenTimeout; the second reports a failure together with the current
                    // DTO.
                    getRepository().revokeToken(TokenTimeoutAction.a(this, happyMode), TokenCheckAction.a(this, dto));
                    break;
                case TOKEN_TIME_OUT:
                    logout2(happyMode);

                    break;
            }
        }
    }

    /**
     * Handles the result of subscribeToken; unlike handleRepoResult it does not ask the host to
     * refresh after LOGIN_SUCCESS, and types other than LOGIN_SUCCESS and HX_FAILED are ignored,
     * as is a DTO with a null type.
     */
    void handleTokenDto(TokenSecurityDTO dto) {
        if (dto != null && dto.getType() != null) {
            switch (dto.getType()) {

                case LOGIN_SUCCESS:
                    getAccountService().loadPreferred(true,
                            getContext() instanceof DragListener ? (DragListener) getContext() : null);
                    break;
                case HX_FAILED:
                    pullToRefreshContainer.refreshComplete();
                    Toast.makeText(getContext(), "登录聊天服务器异常" + (AppLogger.DEBUG ? ("\n" + dto.getErrorDTO().toString()) : ""), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * The banner shows the error held by the DTO captured when the subscription started.
     */
    void handleTokenError(TokenSecurityDTO dto, ErrorResult errorResult) {
        showBanner(dto.getErrorDTO());
        pullToRefreshContainer.refreshComplete();
    }

    /**
     * Only a CONNECT_WARNING error logs the user out; any other error type is ignored and the
     * refresh spinner is left as it is.
     */
    void handleConnectState(boolean happyMode, ErrorResult errorResult) {
        if (errorResult.getType() == ErrorType.CONNECT_WARNING) {
            logout2(happyMode);
        }
    }

    void handleRequestError(TokenSecurityDTO dto, ErrorResult errorResult) {
        showBanner(dto.getErrorDTO());
        pullToRefreshContainer.refreshComplete();
    }


    /**
     * Handles the revokeToken result: TOKEN_TIME_OUT logs out with the carried happyMode,
     * LOGIN_SUCCESS loads data and asks the host to refresh, and other types do nothing.
     */
    void handleTokenTimeout(boolean happyMode, TokenSecurityDTO dto) {
        if (dto != null && dto.getType() != null) {
            switch (dto.getType()) {

                case TOKEN_TIME_OUT:
                    logout2(happyMode);
                    break;
                case LOGIN_SUCCESS:
                    getAccountService().loadPreferred(true,
                            getContext() instanceof DragListener ? (DragListener) getContext() : null);
                    if (getContext() instanceof RefreshListener) {
                        ((RefreshListener) getContext()).onRefresh();
                    }
                    break;
            }
        }
    }

    /**
     * In this order: clears stored user data, logs out of the chat client, shows a null list and
     * broadcasts the logout action so other receivers can react.
     */
    private void logout2(boolean happyMode) {
        AppHelper.getInstance().clearUserData(getContext(), true);
        EMClient.getInstance().logout(true);
        showApps(null);
        Intent intent = new Intent("action_user_logout");
        getContext().sendBroadcast(intent);

        // With happyMode true (automatic loads) the logout is silent; with false (a pull or
        // reload) the user gets a toast and the login activity is opened through the navigator.
        if (!happyMode) {
            Toast.makeText(getContext(), "尊敬的用户，由于您的账户太久没登陆或在其他设备上登录，请重新登录", Toast.LENGTH_SHORT).show();
            ((ActivityNavigator) NavigatorFactory.getInstance().get()).startLoginActivityForResult(getContext(), 2056);
        }
    }

    /**
     * Returns null when the fragment has no activity; otherwise it asks the Application, cast to
     * Factory, to create an AppComponent and takes its user service, so each call goes through
     * create().
     */
    private TokenService getRepository() {
        if (getActivity() == null) {
            return null;
        } else {
            return ((AppComponent) ((Factory) getActivity().getApplication()).create()).getUserService();
        }
    }

    private void setupRefresh() {
        pullToRefreshContainer.setPTRHandler(new PTRHandler() {
            @Override
            public void onRefreshBegin(PTRContainer event) {
                loadData(false);
            }
        });

        // The header is created only when none is set, so an existing one is reused; it is added
        // both as the header view and as the pull UI handler.
        if (headerView == null) {
            headerView = ProgressRhombusView.create(getContext());
        }

        pullToRefreshContainer.setHeaderView(headerView);
        pullToRefreshContainer.addPTRUIHandler(headerView);


    }

}
