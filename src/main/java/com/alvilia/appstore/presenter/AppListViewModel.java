/*
 * Holds one optional view and forwards search, page, tag and detail requests to the app list
 * repository, passing action objects that call back into the show methods here. Each show method
 * checks the current view's runtime type, so a view receives only the results for the contracts it
 * implements. Results that arrive before setView, or for a view of another type, are dropped.
 * loadByIds and requestPageAsync let callers supply their own callbacks instead.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.async.AppDetailRepository;
import com.alvilia.android.architecture.domain.async.AppListRepository;
import com.alvilia.android.architecture.domain.async.CategoryRepository;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.params.BaseResponse;
import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.android.architecture.domain.params.ChapterInfo;
import com.alvilia.appstore.ui.view.contract.ErrorView;
import com.alvilia.appstore.ui.view.contract.ItemsView;
import com.alvilia.appstore.ui.view.contract.WarningView;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.functions.Action1;

@Singleton
public class AppListViewModel {
  private final AppListRepository appListRepository;
  private final AppDetailRepository appDetailRepository;
  private final CategoryRepository categoryRepository;
  /**
   * Stays null until setView is called and can be replaced at any time; callbacks read whichever
   * view is set when they fire.
   */
  private ErrorView view;

  @Inject AppListViewModel(AppListRepository appListRepository, AppDetailRepository appDetailRepository,
      CategoryRepository categoryRepository) {
    this.appListRepository = appListRepository;
    this.appDetailRepository = appDetailRepository;
    this.categoryRepository = categoryRepository;
  }

  /**
   * An error reported while no view is set is dropped.
   */
  void showError(ErrorResult error) {
    if (view != null) {
      view.showBanner(error);
    }
  }

  void showAppQuery(BookInfo book) {
    if (view != null && view instanceof ItemsView) {
      ((ItemsView) view).showBanner(book);
    }
  }

  void showAppParams(ChapterInfo chapter) {
    if (view != null && view instanceof ItemsView) {
      ((ItemsView) view).showItem(chapter);
    }
  }

  void showList(List list) {
    // A null list is ignored even when an ItemsView is set.
    if (list != null) {
      if (view != null && view instanceof ItemsView) {
        ((ItemsView) view).showItems(list);
      }
    }
  }

  public void loadByIds(int categoryId, int page, int limit,
      Action1<List<ChapterInfo>> showAction, Action1<ErrorResult> handleAction) {
    appListRepository.fetchChapterList(categoryId, page, limit,
        showAction, handleAction);
  }

  public void setView(ErrorView view) {
    this.view = view;
  }

  public void requestSearch(String keyword) {
    // Results reach showAppQuery through ParamsAction; null is passed in the error callback
    // position.
    appListRepository.fetchBook(keyword, ParamsAction.create(this), null);
  }

  public void requestPage(String params, int page, int offset) {
    // Each page flows through ListShowAction into showList.
    appListRepository.fetchChapters(params, page, offset, ListShowAction.create(this), null);
  }

  public void requestPageAsync(String params, int page, int offset,
      Action1<List<ChapterInfo>> showAction, Action1<ErrorResult> handleAction) {
    appListRepository.fetchChapters(params, page, offset, showAction, handleAction);
  }

  public void requestByTag(String  params, String tag, int type) {
    appListRepository.fetchChapter(params, tag, type, AppParamsAction.create(this), null);
  }

  public void requestDetail(String fragment, String params, String tag) {
    // The tag is sent both as a request argument and as the key KeywordAction later hands to
    // showKeyword; errors go through ResultLoadAction to showError.
    appListRepository.postRequest(fragment, params, tag,
        KeywordAction.create(this, tag), ResultLoadAction.create(this));
  }

  final void showKeyword(String key, BaseResponse response) {
    // Only the key is shown, and only when the view is a WarningView.
    if (view != null && view instanceof WarningView) {
      ((WarningView) view).showWarning(key);
    }
  }
}
