/*
 * Shows the clan tab. It is a pull-to-refresh list with a banner header, a popular-clans section
 * and presenter rows, plus a toolbar button that either creates a clan or opens the user's own.
 * onEmptyShown is the shared refresh entry: it requests index data, the clan list and the user's
 * membership, and the view methods below apply the results. association holds the user's current
 * clan, or null, and decides what the button and clan taps do. Creating or joining a clan needs a
 * logged-in user and a chat login through ChatLoginHelper, with the host's goBack and goForward
 * bracketing that wait.
 */
package com.alvilia.appstore.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alvilia.android.architecture.data.download.ParamsCache;
import com.alvilia.android.architecture.data.download.ParamsCacheFactory;
import com.alvilia.android.architecture.data.support.BundleBuilder;
import com.alvilia.android.architecture.data.support.BundleBuilderProvider;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.adapter.ViewFactory;
import com.alvilia.androidtools.encoding.AppHelper;
import com.alvilia.androidtools.encoding.DensityUtils;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.androidtools.helper.AppLogger;
import com.alvilia.appstore.R;
import com.alvilia.appstore.adapter2.BannerAdapter;
import com.alvilia.appstore.adapter2.ClanRecommendSectionItem;
import com.alvilia.appstore.di.component2.Factory;
import com.alvilia.appstore.di.component.AppComponent;
import com.alvilia.appstore.navigation.ActivityNavigator;
import com.alvilia.appstore.navigation.NavigatorFactory;
import com.alvilia.appstore.presenter.TeamPresenter;
import com.alvilia.appstore.ui.activity.AssociationDetailActivity_;
import com.alvilia.appstore.ui.activity.ClanSearchActivity_;
import com.alvilia.appstore.ui.activity.CreateClanActivity_;
import com.alvilia.appstore.ui.activity.LoginActivity_;
import com.alvilia.appstore.ui.activity.MainActivity;
import com.alvilia.appstore.ui.view.ProgressRhombusView;
import com.alvilia.appstore.ui.view.RefreshHeaderView;
import com.alvilia.appstore.ui.view.contract.AppListView;
import com.alvilia.appstore.ui.view.contract.ItemClickListener;
import com.alvilia.appstore.ui.view.contract.ItemUpdateView;
import com.alvilia.appstore.ui.view.contract.LifecycleView;
import com.alvilia.appstore.ui.view.contract.LoadView;
import com.alvilia.appstore.ui.view.contract.MessageView;
import com.alvilia.appstore.ui.view.contract.NavigationView;
import com.alvilia.appstore.ui.view.contract.TagView;
import com.alvilia.appstore.uitls.ChatLoginHelper;
import com.alvilia.appstore.uitls.DividerItemDecoration;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.galnobex.module.recycle.fix_container.PTRRecyclerContainer;
import com.galnobex.module.recycle.fix_container.api.PTRContainer;
import com.galnobex.module.recycle.fix_container.handler.PTRHandler;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**************************************************************
 *
 * 主要功能：战队页面
 **************************************************************/
public class TeamFragment extends BaseInjectFragment
    implements
        MessageView,
        LifecycleView,
        TagView,
        ItemClickListener,
        ItemUpdateView {

  /**
   * These four views are assigned by ClanFragment's onViewChanged and stay null until then.
   */
  PTRRecyclerContainer ptrContainer;
  RecyclerView recyclerView;
  TextView titleView;
  Button createButton;
  /**
   * Created once in initRecycler and reused when the list is set up again.
   */
  RefreshHeaderView headerView;
  BannerAdapter bannerAdapter;
  /**
   * The popular-clans row. It is created on the first updateItems call and kept in the adapter
   * when showApps replaces the other rows.
   */
  ClanRecommendSectionItem clanSection;
  /**
   * The user's own clan, or null when there is none or it failed to load; only updateItem writes
   * it.
   */
  private BookInfo association;

  @Override protected RecyclerView.ItemDecoration createItemDecoration() {
    // Insets of 15dp on the left and right, converted for the screen density; at density 3.0 that
    // is 45 px on each side.
    return new DividerItemDecoration(getContext(), 1).setGroupInsets(true)
        .setInsets(DensityUtils.dp2px(getContext(), 15.0F), 0, DensityUtils.dp2px(getContext(), 15.0F), 0);
  }

  public void handleCreateResult(int resultCode) {
    // Only a successful creation reloads; a cancelled screen leaves the list as it is.
    if (resultCode == Activity.RESULT_OK) onEmptyShown();
  }

  @Override public void onItemClick(View view, BookInfo dto) {
    // Sends both the tapped clan and the user's clan, and uses request code 8888 so the result is
    // routed back through onActivityResult.
    Bundle bundle = ((BundleBuilder) (BundleBuilderProvider.getProvider().get())).putSerializable("AssociationDTO", dto)
        .putSerializable("UserAssociationDTO", association)
        .getBundle();
    ((ActivityNavigator) NavigatorFactory.getInstance().get()).startActivityForResultWithBundle(getContext(), 8888,
        AssociationDetailActivity_.class, bundle);
  }

  @Override public void showBanner(ErrorResult error) {
    super.showBanner(error);
    // Stops the pull-to-refresh header on errors too, so it does not keep spinning.
    ptrContainer.refreshComplete();
  }

  public void onAssociationReturn() {
  }

  public void onCreateButtonClick() {
    // No clan yet: a logged-out user gets the login prompt, and a logged-in user goes through chat
    // login before reaching the create screen.
    if (association == null) {
      if (!AppHelper.getInstance().isLoggedIn(getContext())) {
        showLoginRequired();
      } else {
        ChatLoginHelper utils = getUtils();
        if (utils != null) {
          // This goBack is undone by goForwardIfNavigable in every callback below, so each
          // callback must keep that call. The error paths also show an error toast.
          goBackIfNavigable();
          utils.login(false, new LoadView() {
            @Override public void showLoading() {
              goForwardIfNavigable();
              openCreateClan();
            }

            @Override public void showResult(ErrorResult error) {
              goForwardIfNavigable();
              Toast.makeText(getContext(), getString(R.string.string_hx_error_01), Toast.LENGTH_SHORT).show();
            }

            @Override public void showFailure(Throwable e) {
              goForwardIfNavigable();
              Toast.makeText(getContext(), getString(R.string.string_hx_error_01), Toast.LENGTH_SHORT).show();
            }

            @Override public void setBusy(boolean busy) {
              goForwardIfNavigable();
              Toast.makeText(getContext(), getString(R.string.string_hx_error_02), Toast.LENGTH_SHORT).show();
            }

            @Override public void hideContent() {
              goForwardIfNavigable();
              Toast.makeText(getContext(), getString(R.string.string_hx_error_01), Toast.LENGTH_SHORT).show();
            }

            @Override public void showContent() {
              goForwardIfNavigable();
              openCreateClan();
            }
          });
        }
      }
    } else if (association.getWordCount() == 0) {
      // A zero word count on the user's clan shows the under-review notice instead of opening the
      // clan.
      showReviewDialog();
    } else {
      // Opens the user's own clan under both keys, without a request code.
      Bundle bundle = ((BundleBuilder) (BundleBuilderProvider.getProvider().get())).putSerializable("AssociationDTO", association)
          .putSerializable("UserAssociationDTO", association).getBundle();
      ((ActivityNavigator) NavigatorFactory.getInstance().get()).startActivityWithBundle(getContext(), AssociationDetailActivity_.class,
          bundle);
    }
  }

  @Override public void onStart2() {

    // Example: logged in with association null gives true == true, so membership is fetched again;
    // logged out with a clan set gives false == false, which also refetches.
    boolean isLoggedIn = AppHelper.getInstance().isLoggedIn(getContext());
    AppLogger.e("Nimbus", "on Tab Btn Click [" + association + "][" + isLoggedIn + "]");
    // 登录状态与战队信息不一致时重新获取
    if ((association == null) == isLoggedIn) {
      String authToken = PreferenceStore.getInstance(getContext()).getString("auth_token");
      // A failure clears the clan through onLoadFailed.
      getPresenter().loadMembers(authToken, o -> onLoadFailed((ErrorResult) o));
    }
  }

  @Override public void onStop2() {
    AppLogger.e("Nimbus", "on onActivityResume [" + association + "]");
    // Each call re-runs the full refresh.
    onEmptyShown();
  }

  @NonNull @Override protected BaseInjectFragment getSelf() {
    return this;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registers this fragment as the presenter's view once the base setup is done.
    getPresenter().setView((AppListView) this);
  }

  @Override protected void onInitialLoad() {
    // titleView must already be bound here.
    titleView.setText("战队");
    initRecycler();
  }

  @Override protected void onEmptyShown() {
    // Index data, the clan list and membership are requested together; a membership error resets
    // to the no-clan state.
    getAccountService().loadIndexed(4);
    getPresenter().loadTeams((ItemClickListener) this);
    String token = PreferenceStore.getInstance(getContext()).getString("auth_token");
    getPresenter().loadMembers(token, o -> onAssociationError((ErrorResult) o));
  }

  @NonNull @Override protected RecyclerView getRecyclerView() {
    return recyclerView;
  }

  private void showReviewDialog() {
    // Positive button only, which just closes the notice.
    new AlertDialog.Builder(getContext()).setMessage("这位客官，您所创建的战队正在审核中，请耐心等候")
        .setPositiveButton("确认", (di, i) -> di.dismiss())
        .show();
  }

  private void openClanSearch(View view) {
    // The search screen receives the user's clan as "userDto", which may be null.
    Bundle bundle = ((BundleBuilder) (BundleBuilderProvider.getProvider().get())).putSerializable("userDto", association).getBundle();
    ((ActivityNavigator) NavigatorFactory.getInstance().get()).startActivityWithBundle(getContext(), ClanSearchActivity_.class, bundle);
  }

  private void onJoinResult(TokenResponse response) {
    // Code 1000 counts as success. A greeting with the stored nickname (empty if unset) is then
    // sent as a group chat message to the id returned in the response token.
    if (response.getCode() == 1000) {
      Toast.makeText(getContext(), "加入战队成功!", Toast.LENGTH_SHORT).show();
      EMMessage message = EMMessage.createTxtSendMessage(
          "大家好，我是 " + PreferenceStore.getInstance(getContext()).getString("user_nickname_key", ""),
          response.getToken());
      message.setChatType(EMMessage.ChatType.GroupChat);
      EMClient.getInstance().chatManager().sendMessage(message);
    } else {
      Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
    }
    // Reloads whether or not the join worked, then calls goForward to undo the goBack made in
    // showBanner; the host must implement NavigationView.
    onEmptyShown();
    ((NavigationView) getContext()).goForward();
  }

  private void showServerError(ErrorResult error) {
    // Also calls goForward, so the goBack from showBanner is balanced on the error path.
    Toast.makeText(getContext(), "服务器访问异常", Toast.LENGTH_SHORT).show();
    ((NavigationView) getContext()).goForward();
  }

  private void onLoadFailed(ErrorResult error) {
    // Treats a failed membership load as having no clan.
    updateItem(null);
  }

  private void joinTeam(BookInfo clanDTO) {
    String token = PreferenceStore.getInstance(getContext()).getString("auth_token");
    // Passes the token, the clan's page count as a string and 1; success goes to onJoinResult and
    // errors to showServerError.
    getPresenter().loadRank(token, String.valueOf(clanDTO.getPageCount()), 1,
        o -> onJoinResult((TokenResponse) o), o -> showServerError((ErrorResult) o));
  }

  private void initRecycler() {
    getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
    ptrContainer.setPTRHandler(new PTRHandler() {
      @Override public void onRefreshBegin(final PTRContainer state) {
        // A pull gesture runs the same refresh as onEmptyShown.
        onEmptyShown();
      }
    });
    // The header is also added as a UI handler, so it follows the pull progress.
    if (headerView == null) headerView = ProgressRhombusView.create(getContext());
    ptrContainer.setHeaderView(headerView);
    ptrContainer.addPTRUIHandler(headerView);
    // Reserves 432 px of bottom padding below the list content.
    ptrContainer.setContentPadding(0, 0, 0, 432);
    initBanner();
  }

  private void initBanner() {
    // The banner starts empty and is filled later by showTags; a second call resets it to empty.
    List<ViewFactory> items = new LinkedList<>();
    if (bannerAdapter == null) {
      bannerAdapter = new BannerAdapter(items);
      bannerAdapter.setTitle("战队");
      bannerAdapter.setBannerClickListener(view -> openClanSearch(view));
      // Inserted at header position 0, so it stays above the other rows.
      getAdapter().insertHeader(0, bannerAdapter);
    } else {
      bannerAdapter.setItems(items);
      getAdapter().notifyDataSetChanged();
    }
    createButton.setVisibility(View.VISIBLE);
    createButton.setText("创建战队");
  }

  /**
   * Returns null when detached, because the component is reached through the activity's
   * application, which must implement Factory.
   */
  private ChatLoginHelper getUtils() {
    if (getActivity() == null) {
      return null;
    }
    AppComponent component =
        (AppComponent) ((Factory) getActivity().getApplication()).create();
    return component.getUtils();
  }

  private void goBackIfNavigable() {
    // Only acts when the host implements NavigationView; elsewhere the host is cast without this
    // check.
    if (getContext() instanceof NavigationView) ((NavigationView) getContext()).goBack();
  }

  private void goForwardIfNavigable() {
    if (getContext() instanceof NavigationView) ((NavigationView) getContext()).goForward();
  }

  private void openCreateClan() {
    ((ActivityNavigator) NavigatorFactory.getInstance().get()).startActivityForResultWithBundle(
        getContext(), 33, CreateClanActivity_.class,
        ((BundleBuilder) (BundleBuilderProvider.getProvider().get())).putString("title", "创建战队").getBundle());
  }

  private TeamPresenter getPresenter() {
    // Fetched from the component on every call rather than cached.
    return getComponent().getSettings();
  }

  final void onAssociationError(ErrorResult error) {
    // Same effect as onLoadFailed: the fragment returns to the no-clan state.
    updateItem(null);
  }

  final void loginFromDialog(DialogInterface dialog, int which) {
    ((ActivityNavigator) NavigatorFactory.getInstance().get()).startActivity(getContext(),
        LoginActivity_.class);
    // Dismissed after the login screen has been started.
    dialog.dismiss();
  }

  private static void cancelDialog(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  final void startLoginActivity(DialogInterface dialog, int which) {
    startActivity(new Intent(getContext(), LoginActivity_.class));
  }

  private void showLoginRequired() {
    // Shown when an unlogged user taps the create button.
    new AlertDialog.Builder(getContext()).setMessage("这位客官，您还没没有登录，请先登录")
        .setPositiveButton("登录", (di, i) -> loginFromDialog(di, i))
        .setNegativeButton("取消", (di, i) -> cancelDialog(di, i))
        .show();
  }

  @Override public void onItemSelected(MultiTypeDelegate delegate) {
  }

  /**
   * Replaces the rows of the previous load (and the loading row), keeping the clan section, then
   * stops the refresh header.
   */
  @Override public void showApps(Collection<MultiTypeDelegate> apps) {
    super.showApps(apps);
    // Keeps only clanSection. Example: [clanSection, loading row, old rows] becomes [clanSection],
    // and the new rows follow it. If clanSection is still null, every row is cleared.
    getAdapter().getItems().retainAll(Collections.singleton(clanSection));
    getAdapter().addItems(apps);
    getAdapter().notifyDataSetChanged();
    ptrContainer.refreshComplete();
  }

  @Override public void showMessage(String message) {
  }

  @Override public void showTags(List<ViewFactory> tags) {
    // After initBanner has run, bannerAdapter already exists, so this takes the update path.
    if (bannerAdapter == null) {
      bannerAdapter = new BannerAdapter(tags);
      getAdapter().insertHeader(0, bannerAdapter);
    } else {
      bannerAdapter.setItems(tags);
      getAdapter().notifyDataSetChanged();
    }
  }

  @Override public void updateItem(BookInfo dto) {
    // The button label follows membership, and the clan is stored in the shared ParamsCache before
    // its details are requested with an empty first argument.
    createButton.setText(dto == null ? "创建战队" : "我的战队");
    this.association = dto;
    ((ParamsCache) ParamsCacheFactory.asProvider().get()).setCurrentParams(association);
    getPresenter().loadTeamDetail("", association, this);
  }

  @Override public void updateItems(Collection<ViewFactory> items) {
    // The section is created even when the list is empty, so a later non-empty call takes the else
    // branch and inserts it at position 0.
    if (clanSection == null) {
      clanSection = new ClanRecommendSectionItem();
      clanSection.setClanItems(items);
      clanSection.setTitle("人气战队");
      if (!items.isEmpty()) {
        getAdapter().addItems(Collections.singletonList(clanSection));
      }
    } else {
      if (items.isEmpty()) {
        // An empty list removes the section, and a later non-empty call puts it back.
        getAdapter().getItems().remove(clanSection);
        getAdapter().notifyDataSetChanged();
      } else {
        clanSection.setClanItems(items);
        if (!getAdapter().getItems().contains(clanSection)) {
          getAdapter().getItems().add(0, clanSection);
        }
        getAdapter().notifyDataSetChanged();
      }
    }
  }

  @Override public void showBanner(BookInfo dto) {
    // Handles a tap on a clan card. Not logged in leads to a login prompt; no clan leads to chat
    // login and then a join; the user's own clan opens its detail; any other clan shows a notice
    // that the user must leave their current clan first.
    if (!AppHelper.getInstance().isLoggedIn(getContext())) {
      new AlertDialog.Builder(getContext()).setTitle("温馨提示")
          .setMessage("您还没有登录,请先登录")
          .setNegativeButton("取消", null)
          .setPositiveButton("确定", (dialog, which) -> startLoginActivity(dialog, which))
          .create()
          .show();
    } else if (association == null) {
      ((NavigationView) getContext()).goBack();
      // The goBack above is undone by goForward in each error callback, or after the join request
      // finishes.
      ChatLoginHelper utils = getUtils();
      if (utils != null) {
        utils.login(false, new LoadView() {
          @Override public void showLoading() {
            // Both showLoading and showContent continue to the join request.
            joinTeam(dto);
          }

          @Override public void showResult(ErrorResult error) {
            Toast.makeText(getContext(), getString(R.string.string_hx_error_01), Toast.LENGTH_SHORT).show();
            ((MainActivity) getActivity()).goForward();
          }

          @Override public void showFailure(Throwable e) {
            Toast.makeText(getContext(), getString(R.string.string_hx_error_01), Toast.LENGTH_SHORT).show();
            ((MainActivity) getActivity()).goForward();
          }

          @Override public void setBusy(boolean busy) {
            Toast.makeText(getContext(), getString(R.string.string_hx_error_02), Toast.LENGTH_SHORT).show();
            ((MainActivity) getActivity()).goForward();
          }

          @Override public void hideContent() {
            Toast.makeText(getContext(), getString(R.string.string_hx_error_01), Toast.LENGTH_SHORT).show();
            ((MainActivity) getActivity()).goForward();
          }

          @Override public void showContent() {
            joinTeam(dto);
          }
        });
      }
    } else if (association.getPageCount() == dto.getPageCount()) {
      // Equal page counts mean the tapped clan is the user's own, so its detail opens with request
      // code 8888.
      Bundle bundle = ((BundleBuilder) (BundleBuilderProvider.getProvider().get())).putSerializable("AssociationDTO", dto)
          .putSerializable("UserAssociationDTO", association)
          .getBundle();
      ActivityNavigator navigator =
          (ActivityNavigator) NavigatorFactory.getInstance().get();
      navigator.startActivityForResultWithBundle(getContext(), 8888,
          AssociationDetailActivity_.class, bundle);
    } else {
      // The notice names the current clan by its isbn value.
      new AlertDialog.Builder(getContext()).setTitle("温馨提示")
          .setMessage(String.format(Locale.getDefault(), "您已加入 %s 战队，退出后才可加入其他战队", association.getIsbn()))
          .setNegativeButton("确定", null)
          .create()
          .show();
    }
  }

  @Override protected AppListView getPresenterView() {
    // The fragment acts as its own presenter view.
    return this;
  }
}
