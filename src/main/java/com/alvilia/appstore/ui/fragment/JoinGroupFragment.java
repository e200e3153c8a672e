/*
 * Lists associations in three sections (recommended, the user's own, and all others) and lets the
 * user search, open and join them. A load is a chain of callbacks: recommended list, then the
 * user's own association when logged in, then the full list. Each step stores its result in
 * associationCache before showList rebuilds the adapter from a copy. The pending flag keeps one
 * chain running at a time, while needsRefresh and requesting decide whether onStart2 reloads.
 * Joining checks login, obtains a chat token, requests the join with the association's pageCount,
 * then sends a group-chat greeting and reloads.
 */
package com.alvilia.appstore.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.error.ErrorType;
import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.android.architecture.domain.params.BookInfoResponse;
import com.alvilia.android.architecture.domain.params.BookListResponse;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import com.alvilia.android.architecture.domain.params.request.TokenSecurityDTO;
import com.alvilia.androidtools.encoding.AppHelper;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.appstore.adapter.AssociationAdapter;
import com.alvilia.appstore.di.component2.Factory;
import com.alvilia.appstore.di.component.AppComponent;
import com.alvilia.appstore.presenter.TokenService;
import com.alvilia.appstore.ui.activity.AssociationDetailActivity_;
import com.alvilia.appstore.ui.activity.LoginActivity_;
import com.alvilia.appstore.ui.activity.MainActivity;
import com.alvilia.appstore.ui.view.ProgressRhombusView;
import com.alvilia.appstore.ui.view.RefreshHeaderView;
import com.alvilia.appstore.ui.view.contract.LifecycleView;
import com.alvilia.appstore.ui.view.contract.VisibilityView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.galnobex.module.recycle.fix_container.PTRRecyclerContainer;
import com.galnobex.module.recycle.fix_container.api.PTRContainer;
import com.galnobex.module.recycle.fix_container.handler.PTRHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class JoinGroupFragment extends ComponentBaseFragment implements AssociationAdapter.AssociationActionListener, LifecycleView, VisibilityView {


    /**
     * initViews and showList use titleView and recyclerView without null checks, so these views
     * must be bound before initViews runs; refreshContainer is checked in initViews but used
     * directly in loadAssociations and showList.
     */
    TextView titleView;

    RecyclerView recyclerView;

    PTRRecyclerContainer refreshContainer;

    private RefreshHeaderView headerView;
    /**
     * Raw map keyed by AssociationAdapter keys: RECOMMEND_KEY and LIST_KEY hold book lists, MY_KEY
     * holds the user's own BookInfo. It stays null until the first loadAssociations.
     */
    private HashMap associationCache;
    /**
     * Set once the user's own association has loaded; while true, a logged-in user with a filled
     * cache does not trigger a reload in onStart2.
     */
    private boolean requesting;
    /**
     * Forces the next onStart2 to reload; set by onShow, onHide and a matching activity result.
     */
    private boolean needsRefresh;
    /**
     * True from the start of a load chain until showList runs.
     */
    private boolean pending;

    public JoinGroupFragment() {
        requesting = false;
        needsRefresh = false;
        pending = false;
    }

    /**
     * Created once, so the same view serves as both header and PTR UI handler in initViews.
     */
    private RefreshHeaderView getHeaderViewInstance() {
        if (headerView == null) {
            headerView = ProgressRhombusView.create(getContext());
        }
        return headerView;
    }

    @Override
    public void onSearchCleared() {
        // Shows the full cached sections again with no search hint; a null cache gives an empty
        // adapter.
        showList(associationCache, null);
    }

    @Override
    public void onJoin(final BookInfo associationDTO) {
        // A logged-out user only gets a prompt whose confirm button opens the login screen; no
        // join request is made.
        if (!AppHelper.getInstance().isLoggedIn(getContext())) {
            new AlertDialog.Builder(getContext())
                    .setTitle("温馨提示")
                    .setMessage("您还没有登录,请先登录")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", (dialog, which) -> {
                        openLogin(dialog, which);
                    })
                    .create().show();
        } else {
            ((MainActivity) getActivity()).goBack();
            // goBack above starts the join attempt and goForward ends it on its exit paths; if no
            // token service is available the attempt ends at once.
            if (getAccountService() != null) {
                // The token result is routed by its type in handleTokenResult; a failed fetch goes
                // to onConnectWarning.
                getAccountService().fetchToken((t) -> {
                    handleTokenResult(associationDTO, (TokenSecurityDTO) t);
                }, (error) -> {
                    onConnectWarning((ErrorResult) error);
                });
            } else {
                ((MainActivity) getActivity()).goForward();
            }
        }
    }

    public void initViews() {
        titleView.setText("公会");
        if (refreshContainer != null) {
            refreshContainer.setHeaderView(getHeaderViewInstance());
            //设置显示刷新的View
            refreshContainer.addPTRUIHandler(getHeaderViewInstance());
            // Pull-to-refresh runs the same load as the initial call below; a pull during a
            // running load only ends the animation.
            refreshContainer.setPTRHandler(new PTRHandler() {

                @Override
                public void onRefreshBegin(PTRContainer ev) {
                    loadAssociations();
                }
            });
        }
        loadAssociations();
    }

    private void loadAssociations() {
        // A chain is already running: only stop the pull animation, so overlapping pulls never
        // start a second chain or clear the cache mid-chain.
        if (pending) {
            refreshContainer.refreshComplete();
        } else {
            pending = true;
            if (associationCache == null) {
                associationCache = new HashMap<>();
            }
            // Cleared first so that sections absent from the new responses do not linger from the
            // previous load.
            associationCache.clear();
            loadRecommendAssociations();
        }
    }

    private void loadRecommendAssociations() {
        // Step one; a failure caches nothing and the chain still goes on to the user's
        // association.
        getDataManager().getRepositoryA().fetchBookList((recommends) -> {
            handleMyList((BookListResponse) recommends);
        }, (error) -> {
            reloadUserAssociation((ErrorResult) error);
        });
    }

    private void loadAllAssociations() {
        // Fetched with an empty query to fill the LIST_KEY section; both outcomes end in showList,
        // which clears pending.
        getDataManager().getRepositoryA().fetchBookList("", (associations) -> {
            handleJoinListResult((BookListResponse) associations);
        }, (error) -> {
            onListError((ErrorResult) error);
        });
    }


    private void loadUserAssociation() {
        // Logged-out users skip step two and go straight to the full list.
        if (AppHelper.getInstance().isLoggedIn(getContext())) {
            String token = PreferenceStore.getInstance(getContext()).getString("auth_token");
            getDataManager().getRepositoryA().fetchBookInfo(token, (reponse) -> {
                handleUserAssociation((BookInfoResponse) reponse);
            }, (error) -> {
                onRequestError((ErrorResult) error);
            });
        } else {
            loadAllAssociations();
        }
    }

    @Override
    public void onEnter(BookInfo associationDTO) {
        // The detail screen gets the clicked association and, when cached, the user's own; request
        // code 8888 is matched in onActivityResult.
        Intent intent = new Intent(getActivity(), AssociationDetailActivity_.class);
        intent.putExtra("AssociationDTO", associationDTO);
        if (associationCache != null && associationCache.containsKey(AssociationAdapter.MY_KEY)) {
            intent.putExtra("UserAssociationDTO", (BookInfo) associationCache.get(AssociationAdapter.MY_KEY));
        }
        startActivityForResult(intent, 8888);
    }

    private TokenService getAccountService() {
        // Calls create() on the application's Factory each time to reach the TokenService; null
        // once the fragment has no activity.
        return getActivity() == null ? null : ((AppComponent) ((Factory) getActivity().getApplication()).create()).getUserService();
    }

    @Override
    public void onShow() {
        // Both visibility changes mark the list stale and clear requesting, so the next onStart2
        // reloads.
        requesting = false;
        needsRefresh = true;
    }

    @Override
    public void onHide() {
        requesting = false;
        needsRefresh = true;
    }

    @Override
    public void onStart2() {
        // && binds before ||, so the last term is (logged in && !requesting). Example:
        // needsRefresh false, cache holds two sections, user logged in and requesting true: every
        // term is false and nothing reloads; with requesting false the same state reloads.
        if (getActivity() != null && (needsRefresh || associationCache == null || associationCache.isEmpty() || AppHelper.getInstance().isLoggedIn(getContext()) && !requesting)) {
            needsRefresh = false;
            loadAssociations();
        }
    }

    @Override
    public void onStop2() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1000 from the detail screen marks the list stale; the reload waits for the
        // next onStart2.
        if (requestCode == 8888 && resultCode == 1000){
            requesting = false;
            needsRefresh = true;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSearch(String word) {
        ((MainActivity) getActivity()).goBack();
        // goBack above opens the search attempt; showCachedList or onSearchError ends it with
        // goForward.
        AppHelper.getInstance().hideKeyboard(getActivity());
        getDataManager().getRepositoryA().fetchBookList(word, (associations) -> {
            this.showCachedList(word, (BookListResponse) associations);
        }, (error) -> {
            onSearchError((ErrorResult) error);
        });
    }

    private AppComponent getDataManager() {
        // Null without an activity, yet callers dereference it directly, so loads expect an
        // attached fragment.
        return getActivity() == null ? null : ((MainActivity) getActivity()).getComponentHolder();
    }

    void handleJoinResult(TokenResponse joinToken) {
        // Code 1000 means the join succeeded; the greeting with the stored nickname is sent as a
        // group chat message addressed to the response's getToken() value.
        if (joinToken.getCode() == 1000) {
            Toast.makeText(getContext(), "加入公会成功!", Toast.LENGTH_SHORT).show();
            EMMessage message = EMMessage.createTxtSendMessage("大家好，我是 " + PreferenceStore.getInstance(getContext()).getString("user_nickname_key", ""), joinToken.getToken());
            //如果是群聊，设置chattype，默认是单聊
            message.setChatType(EMMessage.ChatType.GroupChat);
            //send message
            EMClient.getInstance().chatManager().sendMessage(message);

        } else {
            Toast.makeText(getContext(), joinToken.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // The lists reload on either outcome so the own association and the full list are fetched
        // afresh.
        requesting = false;
        loadAssociations();
        ((MainActivity) getActivity()).goForward();
    }

    void showCachedList(String word, BookListResponse associations) {
        // Builds a separate map so associationCache keeps the full list for onSearchCleared; only
        // the recommended and own sections are copied over.
        HashMap filteredAssociations = new HashMap<>();
        if (associationCache != null) {
            if (associationCache.containsKey(AssociationAdapter.RECOMMEND_KEY)) {
                filteredAssociations.put(AssociationAdapter.RECOMMEND_KEY, associationCache.get(AssociationAdapter.RECOMMEND_KEY));
            }
            if (associationCache.containsKey(AssociationAdapter.MY_KEY)) {
                filteredAssociations.put(AssociationAdapter.MY_KEY, associationCache.get(AssociationAdapter.MY_KEY));
            }
        }
        // A failed or empty search leaves the LIST_KEY section out instead of showing the cached
        // full list.
        if (associations != null && associations.getCode() == 1000 && associations.getBookList() != null && !associations.getBookList().isEmpty()) {
            filteredAssociations.put(AssociationAdapter.LIST_KEY, associations.getBookList());
        }
        showList(filteredAssociations, word);
        ((MainActivity) getActivity()).goForward();
    }

    private void handleMyList(BookListResponse recmAssociations) {
        // Only a code-1000, non-empty list is cached; either way the chain continues to step two.
        if (recmAssociations != null && recmAssociations.getCode() == 1000 && recmAssociations.getBookList() != null && !recmAssociations.getBookList().isEmpty()) {
            associationCache.put(AssociationAdapter.RECOMMEND_KEY, recmAssociations.getBookList());
        }
        loadUserAssociation();
    }


    private void showList(HashMap associations, String word) {
        // Copies the entries into a new map, so a later clear of associationCache in
        // loadAssociations does not touch the adapter's data.
        HashMap dissociations = new HashMap();
        if (associations != null && !associations.isEmpty()) {
            for (Map.Entry e : (Set<Map.Entry>) associations.entrySet()) {
                dissociations.put(e.getKey(), e.getValue());
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        AssociationAdapter adapter = new AssociationAdapter(getContext(), dissociations);
        adapter.setListener(this);
        adapter.setSearchHint(word);
        recyclerView.setAdapter(adapter);
        // Ends each load chain by clearing pending, so the next pull or onStart2 can start a new
        // one.
        pending = false;
        refreshContainer.refreshComplete();
    }

    void handleJoinListResult(BookListResponse associations) {
        if (associations != null && associations.getCode() == 1000 && associations.getBookList() != null && !associations.getBookList().isEmpty()) {
            // Drops the user's own association from the full list by pageCount: own pageCount 42
            // and a list of 7, 42, 9 gives 7, 9. Only the first match goes, and the break stops
            // iterating right after the list changes.
            if (associationCache.containsKey(AssociationAdapter.MY_KEY)) {
                BookInfo my = (BookInfo) associationCache.get(AssociationAdapter.MY_KEY);
                int myId = my.getPageCount();
                for (BookInfo temp : associations.getBookList()) {
                    if (temp.getPageCount() == myId) {
                        associations.getBookList().remove(temp);
                        break;
                    }
                }
            }
            associationCache.put(AssociationAdapter.LIST_KEY, associations.getBookList());
        }
        showList(associationCache, null);
    }


    private void handleUserAssociation(BookInfoResponse response) {
        // Marks the own association as fetched, which lets onStart2 skip reloads for a logged-in
        // user.
        requesting = true;
        // A pageCount of -1 is not cached, so MY_KEY stays absent and the full list is left
        // unfiltered.
        if (response.getCode() == 1000 && response.getBookInfo().getPageCount() != -1) {
            associationCache.put(AssociationAdapter.MY_KEY, response.getBookInfo());
        }
        loadAllAssociations();
    }


    private void openLogin(DialogInterface dialog, int which) {
        startActivity(new Intent(getContext(), LoginActivity_.class));
    }

    /**
     * After a token refresh LOGIN_SUCCESS, DO_EMPTY and CHECK_TOKEN continue to the join; any other
     * type reports and hides loading.
     */
    final void handleTokenStatus(BookInfo associationDTO, TokenSecurityDTO dto) {
        if (dto != null && dto.getType() != null) {
            switch (dto.getType()) {
                case LOGIN_SUCCESS:
                case DO_EMPTY:
                case CHECK_TOKEN:
                    refreshUserStatus(associationDTO);
                    break;
                default:
                    Toast.makeText(getContext(), "聊天服务器异常，无法加入工会", Toast.LENGTH_SHORT).show();
                    ((MainActivity) getActivity()).goForward();
                    break;
            }
        }
    }

    /**
     * Routes the chat token by type: the three ready types go on to the join request,
     * REGISTER_SUCCESS refreshes the token and rechecks it in handleTokenStatus, and the failure
     * types toast and end the attempt. A null dto or an unlisted type does nothing.
     */
    void handleTokenResult(BookInfo group, TokenSecurityDTO dto) {
        Log.i("Tern_HX_Login", "On Repo dto " + (dto == null ? null : dto.toString()) + "");
        if (dto != null) {
            switch (dto.getType()) {
                case DO_EMPTY:
                case LOGIN_SUCCESS:
                case CHECK_TOKEN:
                    refreshUserStatus(group);
                    break;
                case HX_FAILED:
                    Toast.makeText(getContext(), "聊天服务器异常，无法加入工会", Toast.LENGTH_SHORT).show();
                    ((MainActivity) getActivity()).goForward();
                    break;
                case PSW_EMPTY:
                    Toast.makeText(getContext(), "聊天服务器异常，无法加入工会", Toast.LENGTH_SHORT).show();
                    ((MainActivity) getActivity()).goForward();
                    break;
                case REGISTER_SUCCESS:
                    getAccountService().refreshToken((t) -> {
                        handleTokenStatus(group, (TokenSecurityDTO) t);
                    }, (error) -> {
                        onChatError((ErrorResult) error);
                    });
                    break;
                case TOKEN_TIME_OUT:
                    Toast.makeText(getContext(), "温馨提示，您的帐号，登录已超时，请重新登录", Toast.LENGTH_SHORT).show();
                    ((MainActivity) getActivity()).goForward();
                    break;
                case REQUEST_FAILED:
                    Toast.makeText(getContext(), "聊天服务器异常，无法加入工会", Toast.LENGTH_SHORT).show();
                    ((MainActivity) getActivity()).goForward();
                    break;
            }
        }
    }


    private void refreshUserStatus(BookInfo group) {
        String token = PreferenceStore.getInstance(getContext()).getString("auth_token");
        // The association's pageCount goes as a string, together with the stored auth_token and
        // the constant 1.
        getDataManager().getRepositoryA().fetchToken(token, String.valueOf(group.getPageCount()), 1, (result) -> {
            handleJoinResult((TokenResponse) result);
        }, (error) -> {
            onServerError((ErrorResult) error);
        });
    }


    /**
     * A recommended-list failure caches nothing and continues the chain as after a success.
     */
    private void reloadUserAssociation(ErrorResult error) {
        loadUserAssociation();
    }

    final void onSearchError(ErrorResult errorResult) {
        Toast.makeText(getContext(), "公会搜索错误", Toast.LENGTH_SHORT).show();
        ((MainActivity) getActivity()).goForward();
    }

    private void onRequestError(ErrorResult error) {
        // A failed own-association fetch clears requesting and still loads the full list,
        // unfiltered.
        requesting = false;
        loadAllAssociations();
    }

    private void onListError(ErrorResult error) {
        // A failed full-list fetch shows whatever the chain cached so far and ends the load.
        showList(associationCache, null);
    }

    final void onServerError(ErrorResult errorResult) {
        Toast.makeText(getContext(), "服务器访问异常", Toast.LENGTH_SHORT).show();
        ((MainActivity) getActivity()).goForward();
    }

    final void onConnectWarning(ErrorResult errorResult) {
        // CONNECT_WARNING errors ask for a new login; other errors report a server error. Both hide
        // the loading indicator.
        if (errorResult.getType() == ErrorType.CONNECT_WARNING) {
            Toast.makeText(getContext(), "温馨提示，您的帐号，登录已超时，请重新登录", Toast.LENGTH_SHORT).show();
            ((MainActivity) getActivity()).goForward();
        } else {
            onServerError(errorResult);
        }
    }

    final void onChatError(ErrorResult errorResult) {
        Toast.makeText(getContext(), "聊天服务器异常，无法加入工会", Toast.LENGTH_SHORT).show();
        ((MainActivity) getActivity()).goForward();
    }

}
