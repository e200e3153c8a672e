/*
 * Searches teams by keyword and joins one, chaining Rx callbacks through small Action1 wrapper
 * classes. search passes the keyword and this activity to the update presenter. Tapping a team
 * runs showBanner, which for a user without a team fetches a chat token; handleJoinResult, or
 * handleLoginResult after a refreshToken on REGISTER_SUCCESS, then calls sendJoinRequest, whose
 * response lands in handleTeamJoin. Failures along the chain end in handleConnectWarning,
 * showChatError or onServerError. The association field holds the user's current team and decides
 * whether a join starts at all.
 */
package com.alvilia.appstore.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.alvilia.android.architecture.data.support.BundleBuilder;
import com.alvilia.android.architecture.data.support.BundleBuilderProvider;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.error.ErrorType;
import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import com.alvilia.android.architecture.domain.params.request.TokenSecurityDTO;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.encoding.AppHelper;
import com.alvilia.androidtools.encoding.FormatUtils;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.appstore.navigation.ActivityNavigator;
import com.alvilia.appstore.navigation.NavigatorFactory;
import com.alvilia.appstore.presenter.TeamListPresenter;
import com.alvilia.appstore.presenter.TokenService;
import com.alvilia.appstore.ui.view.ProgressRhombusView;
import com.alvilia.appstore.ui.view.RefreshHeaderView;
import com.alvilia.appstore.ui.view.contract.ItemClickListener;
import com.alvilia.appstore.ui.view.contract.NavigationView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.galnobex.module.recycle.fix_container.PTRRecyclerContainer;
import com.galnobex.module.recycle.fix_container.api.PTRContainer;
import com.galnobex.module.recycle.fix_container.handler.PTRHandler;

import java.util.Collection;
import java.util.Locale;

public class TeamSearchActivity extends BaseRecyclerActivity implements ItemClickListener {
    /**
     * The user's current team, sent to detail screens and to loadTeamDetail; null means no team,
     * the only state in which showBanner starts a join.
     */
    BookInfo association;
    private String keyword;
    /**
     * Time of the last issued search in System.currentTimeMillis units; together with lastKeyword
     * it throttles repeated searches.
     */
    long lastSearchTime;
    String lastKeyword = "";
    PTRRecyclerContainer pullContainer;
    RecyclerView recyclerView;
    /**
     * Created lazily in initContent and registered both as the pull header and as a pull UI
     * handler.
     */
    private RefreshHeaderView headerView;

    private TokenService getChatService() {
        return getComponentHolder().getUserService();
    }

    /**
     * Pull-to-refresh entry point; it runs the same throttled search, so pulling again on the same
     * keyword within 20 seconds only shows a toast.
     */
    private void retrySearch() {
        search();
    }

    /**
     * Both arguments are ignored; it is only attached as the positive button of the login prompt
     * in showBanner.
     */
    void cancelDialog(DialogInterface dialog, int which) {
        startActivity(new Intent(getContext(), LoginActivity_.class));
    }

    /**
     * Result of fetchToken. LOGIN_SUCCESS, DO_EMPTY and CHECK_TOKEN go straight to the join
     * request, the failure types only toast (TOKEN_TIME_OUT asks for a new login), and a null dto
     * is logged and dropped.
     */
    void handleJoinResult(BookInfo team, TokenSecurityDTO dto) {
        Log.i("Dev_HX_Login", "On Repo dto " + (dto == null ? null : dto.toString()) + "");
        if (dto == null) {
            return;
        }
        switch (dto.getType()) {
            case LOGIN_SUCCESS:
            case DO_EMPTY:
            case CHECK_TOKEN:
                sendJoinRequest(team);
                break;
            case PSW_EMPTY:
                Toast.makeText(getContext(), "聊天服务器异常，无法加入战队", 0).show();
                break;
            case HX_FAILED:
                Toast.makeText(getContext(), "聊天服务器异常，无法加入战队", 0).show();
                break;
            case REQUEST_FAILED:
                Toast.makeText(getContext(), "聊天服务器异常，无法加入战队", 0).show();
                break;
            case TOKEN_TIME_OUT:
                Toast.makeText(getContext(), "温馨提示，您的帐号，登录已超时，请重新登录", 0).show();
                break;
            // Refreshes the token first. Its result goes to handleLoginResult, which joins as above.
            case REGISTER_SUCCESS:
                getChatService().refreshToken(LoginResultAction.create(this, team), ChatErrorAction.create(this));
            default:
                break;
        }

    }

    /**
     * Code 1000 counts as success: the stored nickname is sent as a greeting to the id returned by
     * token.getToken(). Any other code shows the server's message. Either way the screen then
     * navigates forward.
     */
    void handleTeamJoin(TokenResponse token) {
        if (token.getCode() == 1000) {
            Toast.makeText(getContext(), "加入战队成功!", 0).show();
            // Falls back to an empty nickname when none is stored.
            String user = PreferenceStore.getInstance(getContext()).getString("user_nickname_key", "");
            EMMessage hxMessage = EMMessage.createTxtSendMessage("大家好，我是 " + user, token.getToken());
            // The chat type is set before sending so the id is addressed as a group chat rather
            // than a single user.
            hxMessage.setChatType(EMMessage.ChatType.GroupChat);
            EMClient.getInstance().chatManager().sendMessage(hxMessage);
        } else {
            Toast.makeText(getContext(), token.getMessage(), 0).show();
        }
        ((NavigationView) getContext()).goForward();
    }

    /**
     * Joins on LOGIN_SUCCESS, DO_EMPTY and CHECK_TOKEN; any other type reports a chat error. A null
     * result or type is ignored.
     */
    final void handleLoginResult(BookInfo team, TokenSecurityDTO tokenSecurityDTO) {
        if (tokenSecurityDTO == null || tokenSecurityDTO.getType() == null)
            return;
        switch (tokenSecurityDTO.getType()) {
            case LOGIN_SUCCESS:
            case DO_EMPTY:
            case CHECK_TOKEN:
                sendJoinRequest(team);
                break;
            default:
                Toast.makeText(getContext(), "聊天服务器异常，无法加入战队", 0).show();
                break;
        }

    }

    /**
     * Used for any join request error; the error details are not read.
     */
    void onServerError(ErrorResult result) {
        Toast.makeText(getContext(), "服务器访问异常", 0).show();
        ((NavigationView) getContext()).goForward();
    }

    /**
     * Reads the auth token from preferences and sends team.getPageCount() as a string; success
     * goes to handleTeamJoin and errors to onServerError.
     */
    private void sendJoinRequest(BookInfo team) {
        String uid = PreferenceStore.getInstance(getContext()).getString("auth_token");
        getService().loadByType(uid, String.valueOf(team.getPageCount()), 1, TeamJoinResultAction.create(this), ConnectErrorAction.create(this));
    }

    /**
     * CONNECT_WARNING asks for a new login; other errors report a server error.
     */
    final void handleConnectWarning(ErrorResult result) {
        if (result.getType() == ErrorType.CONNECT_WARNING) {
            Toast.makeText(getContext(), "温馨提示，您的帐号，登录已超时，请重新登录", 0).show();
            // Unlike onServerError, this calls goForward on the activity itself rather than
            // through getContext().
            goForward();
        } else {
            onServerError(result);
        }
    }

    /**
     * Error details are ignored; this is the error callback of refreshToken.
     */
    final void showChatError(ErrorResult result) {
        Toast.makeText(getContext(), "聊天服务器异常，无法加入战队", 0).show();
    }

    private TeamListPresenter getService() {
        return getComponentHolder().getUpdateService();
    }

    /**
     * Only stores the text; nothing is searched until search runs, for example from
     * pull-to-refresh.
     */
    public void onKeywordEdited(Editable input) {
        keyword = input.toString();
    }

    /**
     * Opens the tapped team's detail screen with request code 8888, passing the team and the
     * user's current team, which may be null.
     */
    @Override
    public void onItemClick(View view, BookInfo data) {
        ((ActivityNavigator) NavigatorFactory.getInstance().get()).startActivityForResultWithBundle(getContext(), 8888, AssociationDetailActivity_.class, ((BundleBuilder) BundleBuilderProvider.getProvider().get()).putSerializable("AssociationDTO", data).putSerializable("UserAssociationDTO", association).getBundle());
    }

    @Override
    public void showBanner(BookInfo team) {
        // Not logged in: a dialog offers login and nothing else happens.
        if (!AppHelper.getInstance().isLoggedIn(getContext())) {
            new AlertDialog.Builder(getContext()).setTitle("温馨提示").setMessage("您还没有登录,请先登录").setNegativeButton("取消", null).setPositiveButton("确定", LoginDialogListener.create(this)).create().show();
            return;
        }

        // Not yet in a team: make sure the chat login is ready before joining
        if (association == null) {
            if (getChatService() == null)
                return;
            getChatService().fetchToken(JoinTokenAction.create(this, team), ChatStatusAction.create(this));
            return;
        }

        // Same team as the current one, compared by getPageCount: its detail screen opens instead
        // of a join.
        if (association.getPageCount() == team.getPageCount()) {
            ((ActivityNavigator) NavigatorFactory.getInstance().get()).startActivityForResultWithBundle(getContext(), 8888, AssociationDetailActivity_.class, ((BundleBuilder) BundleBuilderProvider.getProvider().get()).putSerializable("AssociationDTO", team).putSerializable("UserAssociationDTO", association).getBundle());
            return;
        }

        // Otherwise the user is already in a different team; the dialog names it via
        // association.getIsbn() and no join is started.
        new AlertDialog.Builder(getContext()).setTitle("温馨提示").setMessage(String.format(Locale.getDefault(), "您已加入 %s 战队，退出后才可加入其他战队", association.getIsbn())).setNegativeButton("确定", null).create().show();
    }

    @Override
    public void showApps(Collection<MultiTypeDelegate> datas) {
        // A null or empty result only adds a long toast; setItems still runs with the same
        // collection.
        if (datas == null || datas.size() == 0) {
            Toast.makeText(getContext(), "亲，搜索不到，请换个关键词看看", 1).show();
        }
        getAdapter().setItems(datas);
    }

    @Override
    public boolean shouldLoadOnStart() {
        return false;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected void initContent() {
        // Without a pull container there is no pull-to-refresh, and setup stops here.
        if (pullContainer == null)
            return;
        // Reuses an existing header, so repeated initContent calls create no second one.
        if (headerView == null)
            headerView = ProgressRhombusView.create(getContext());
        pullContainer.setHeaderView(headerView);
        pullContainer.addPTRUIHandler(headerView);
        pullContainer.setPTRHandler(new PTRHandler() {
            @Override
            public void onRefreshBegin(PTRContainer event) {
                retrySearch();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden after the back handling, and only when some view still has focus.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        if (getCurrentFocus() != null)
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Registers this activity as the presenter's view before any search can reach the
        // presenter.
        getService().setView(this);
    }

    @Override
    protected void requestData() {

    }

    public void search() {
        // An empty keyword clears any listed results and prompts for a keyword without calling the
        // presenter.
        if (FormatUtils.isEmpty(keyword)) {
            if (getAdapter().getItemCount() != 0) {
                getAdapter().setItems(null);
            }
            Toast.makeText(getContext(), "亲，给个关键词内", 1).show();

        // The same keyword is not searched again within 20 seconds
        } else if (lastKeyword.equalsIgnoreCase(keyword) && System.currentTimeMillis() - lastSearchTime <= 20000L) {
            // The comparison ignores case: after "Lion" at t=0 ms, "lion" at t=15000 ms is refused
            // (15000 ≤ 20000), but at t=25000 ms it is sent.
            Toast.makeText(getContext(), "亲，换一个关键词试试", 0).show();
        } else {
            getService().loadTeamDetail(keyword, association, this);
            // Keyword and time are recorded when the request is issued, not when results arrive,
            // so a slow or failed search still blocks the same keyword for 20 seconds.
            lastKeyword = keyword;
            lastSearchTime = System.currentTimeMillis();
        }
    }
}
