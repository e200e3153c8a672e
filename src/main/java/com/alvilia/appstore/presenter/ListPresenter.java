/*
 * Presents ProductRepository results on the ErrorView attached through setView. Each public method
 * starts one repository call and passes lambdas that route the outcome to a private handler, which
 * casts the view to the narrower contract it needs. The view is the only mutable state the
 * handlers share; most of them do nothing while it is null, so results arriving before setView are
 * dropped. The paged, selection and update paths all send failures to applyFilter.
 */
package com.alvilia.appstore.presenter;

import com.alvilia.android.architecture.domain.async.ProductRepository;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.error.ErrorType;
import com.alvilia.android.architecture.domain.params.ProductDetailResponse;
import com.alvilia.appstore.adapter2.AppUpdateItem;
import com.alvilia.appstore.mapper.CardMapper;
import com.alvilia.appstore.mapper.PageMapper;
import com.alvilia.appstore.ui.view.contract.AppListView;
import com.alvilia.appstore.ui.view.contract.CategoryListView;
import com.alvilia.appstore.ui.view.contract.ErrorView;
import com.alvilia.appstore.ui.view.contract.PagedView;
import com.alvilia.appstore.ui.view.contract.SearchView;
import com.alvilia.appstore.ui.view.contract.SelectionView;

import java.util.Collection;

import javax.inject.Inject;

import rx.functions.Action1;

public class ListPresenter {
    final ProductRepository loader;
    PageMapper formatter;
    ErrorView view;
    private final CardMapper mapper;

    @Inject
    public ListPresenter(ProductRepository repository, PageMapper formatter, CardMapper service) {
        loader = repository;
        this.formatter = formatter;
        mapper = service;
    }

    /**
     * Static no-op target for the delete callback, so whatever deleteProduct reports on success is
     * discarded.
     */
    private static void consume(Void ignored) {
    }

    public void loadData() {
        Action1 collection = o -> showResults((Collection) o);
        loader.fetchProducts(collection, null);
    }

    public void loadPage(int type) {
        Action1 items = o -> showItems(type, (Collection) o);
        Action1 error = o -> applyFilter((ErrorResult) o);
        loader.fetchInStockProducts(items, error);
    }

    public void loadItems(int type, SelectionView presenter) {
        Action1 collection = o -> showResult(type, presenter, (Collection) o);
        Action1 error = o -> applyFilter((ErrorResult) o);
        loader.fetchOnSaleProducts(collection, error);
    }

    public void loadUpdate(AppUpdateItem appUpdateItem) {
        Action1 loading = o -> showLoading((Boolean) o);
        Action1 error = o -> applyFilter((ErrorResult) o);
        loader.saveProduct(formatter.fromParamView(appUpdateItem), loading, error);
    }

    public void setView(ErrorView view) {
        this.view = view;
    }

    public void search(String key) {
        Action1 detail = o -> showDetail((ProductDetailResponse) o);
        Action1 error = o -> clearDetail((ErrorResult) o);
        loader.fetchProductDetail(key, detail, error);
    }

    /**
     * On a failed lookup the search view is cleared by showing a null detail and the ErrorResult
     * is ignored; unlike showDetail there is no null or type check, so the view must already be a
     * SearchView.
     */
    private void clearDetail(ErrorResult o) {
        ((SearchView) view).showSearch((ProductDetailResponse) null);
    }

    public void loadByType(int era) {
        Action1 collection = o -> consume((Void) o);
        loader.deleteProduct(era, collection, null);
    }

    // type 1 shows the raw categories, any other type is mapped to app cards
    final void showResult(int type, SelectionView layout, Collection data) {
        // Null data or no view drops the result; with type 1 the view must be a CategoryListView,
        // otherwise an AppListView, or the cast throws ClassCastException.
        if ((data != null) && (view != null)) {
            if (type == 1) {
                ((CategoryListView) view).showCategories(data);
            } else {
                ((AppListView) view).showApps(mapper.toParamCards(1, data, layout));
            }
        }
    }

    private void showItems(int type, Collection page) {
        // A null or empty page shows nothing; type 2 maps the page to app views, and any other
        // type only reports its size, so a page of 5 items with type 3 calls showPage(5).
        if ((page != null) && (page.size() > 0) && (view != null)) {
            if (type == 2) {
                ((AppListView) view).showApps(formatter.toParamViews(page, 2));
            } else {
                ((PagedView) view).showPage(page.size());
            }
        }


    }

    private void applyFilter(ErrorResult error) {
        // The type is set before the view check, so the error is changed even when nothing shows
        // it; a null error throws NullPointerException here.
        error.setType(ErrorType.REFRESH_REQUEST);
        if (view != null) {
            view.showBanner(error);
        }
    }

    private void showDetail(ProductDetailResponse detail) {
        if ((view != null) && ((view instanceof SearchView))) {
            ((SearchView) view).showSearch(detail);
        }
    }

    private void showLoading(Boolean ready) {
        // Unboxing a null Boolean throws NullPointerException; only true with a PagedView hides
        // the empty state, and false leaves the view untouched.
        if ((ready) && (view != null) && ((view instanceof PagedView))) {
            ((PagedView) view).hideEmpty();
        }
    }

    private void showResults(Collection Result) {
        if ((Result != null) && (Result.size() != 0) && (view != null) && ((view instanceof CategoryListView))) {
            ((CategoryListView) view).showCategories(Result);
        }
    }
}
