/*
 * Search screen that switches between a hot-keyword panel (history layout plus tag container) and
 * a result list. Typed text goes to loadDetail on the activity component, and clearing the text
 * reloads keywords through loadBanner. Results come back through showItems and keywords through
 * showNames, and both set the view mode. viewState is written only by setViewMode. Tapping a tag
 * or a top-search row copies its keyword into the input. Download taps in result rows are turned
 * into install requests in showUser.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvilia.androidtools.adapter.ItemDelegate;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.androidtools.encoding.DensityUtils;
import com.alvilia.androidtools.helper.AppLogger;
import com.alvilia.appstore.R;
import com.alvilia.appstore.adapter2.AppItem;
import com.alvilia.appstore.adapter2.TopSearchItem;
import com.alvilia.appstore.mapper.PageMapper;
import com.alvilia.appstore.mapper.PageMapperFactory;
import com.alvilia.appstore.ui.view.DynamicExpandLayout;
import com.alvilia.appstore.ui.view.contract.ErrorView;
import com.alvilia.appstore.ui.view.contract.ItemListView;
import com.alvilia.appstore.ui.view.contract.UserView;
import com.alvilia.appstore.uitls.DividerItemDecoration;
import com.tendcloud.tenddata.TCAgent;

import java.util.Collection;
import java.util.List;

public class SearchActivity extends BaseRecyclerActivity implements ItemListView, UserView  {
    RecyclerView resultList;
    EditText searchInput;
    TextView emptyView;

    DynamicExpandLayout historyLayout;
    LinearLayout historyContainer;

    TextView hotTag1;
    TextView hotTag2;
    TextView hotTag3;
    TextView hotTag4;
    TextView hotTag5;
    TextView hotTag6;
    TextView hotTag7;
    TextView hotTag8;
    TextView hotTag9;

    String hint;

    /**
     * These values double as the showCode passed to showItems, which hands it straight to
     * setViewMode.
     */
    private static final int MODE_HOT_TAGS = 1;
    private static final int MODE_SEARCH_RESULT = 2;

    private RecyclerView.ItemDecoration itemDecoration = null;

    Rect windowFrame;

    private int viewState = MODE_HOT_TAGS;

    /**
     * Any mode other than MODE_HOT_TAGS is treated as result mode; expand and collapse run only
     * when the layout is in the opposite state.
     */
    private void setViewMode(int mode) {
        if (mode == MODE_HOT_TAGS) {
            viewState = MODE_HOT_TAGS;
            if (!historyLayout.isExpanded()) {
                historyLayout.expand();
            }
            resultList.setVisibility(View.GONE);
            historyContainer.setVisibility(View.VISIBLE);
        } else {    // search result mode
            viewState = MODE_SEARCH_RESULT;
            if (historyLayout.isExpanded()) {
                historyLayout.collapse();
            }
            historyContainer.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the listener again on each showNames call, replacing the earlier one.
     */
    private void bindHotTagClick(final TextView textView) {
        textView.setOnClickListener((view) -> {onHotTagClicked(textView, view);});
    }

    private void onHotTagClicked(TextView textView, View clickedView) {
        String keyword = textView.getText().toString();
        // A tag with empty text is ignored; otherwise the cursor is put at the end of the copied
        // keyword.
        if (!TextUtils.isEmpty(keyword)) {
            searchInput.setText(keyword);
            searchInput.setSelection(keyword.length());
        }
    }

    /**
     * Empty text re-expands the history and reloads keywords; any non-empty text, even one
     * character, starts a search. The view mode is not changed here; the showItems callback
     * changes it.
     */
    public void onSearchTextChanged(Editable editable) {
        if (editable.length() == 0) {
            if (!historyLayout.isExpanded()) {
                historyLayout.expand();
            }
            getActivityComponent().loadBanner();
        } else {
            getActivityComponent().loadDetail(editable.toString(), this);
        }
    }

    /**
     * The base class handles the selection first; only TopSearchItem rows fill the input.
     */
    @Override public void onItemSelected(MultiTypeDelegate item) {
        super.onItemSelected(item);
        if (item instanceof TopSearchItem) {
            TopSearchItem topSearchItem = (TopSearchItem) item;
            searchInput.setText(topSearchItem.getKeyword());
            searchInput.setSelection(topSearchItem.getKeyword().length());
        }
    }

    /**
     * Logs the row's index, title and status, then maps the row with fromCardView into an install
     * request.
     */
    @Override public void showUser(AppItem item) {
        String logInfo = "itemDownloadClick: [" + item.getIndex() + "][" + item.getTitle() + "][" +
                item.getStatus() + "]";
        AppLogger.d("Dev", logInfo);

        getActivityComponent().requestInstall(
                ((PageMapper) PageMapperFactory.create().get()).fromCardView(item));
    }

    @Override public void showApps(Collection<MultiTypeDelegate> items) {

    }

    /**
     * The mode is switched and the empty view hidden first. The empty view reappears only in
     * result mode with null items, so an empty collection shows an empty list. The click listener
     * is replaced on each call and casts every row to ItemDelegate.
     */
    @Override public void showItems(Collection<MultiTypeDelegate> items, int showCode) {
        setViewMode(showCode);
        emptyView.setVisibility(View.GONE);

        if (showCode == MODE_SEARCH_RESULT && items == null) {
            emptyView.setVisibility(View.VISIBLE);
        }
        getAdapter().setItems(items);
        getAdapter().setClickListener((delegate, view) -> {
            ((ItemDelegate)delegate).onItemClick(view);
        });
    }

    /**
     * Always switches to hot-tag mode. Example: 12 names fill tags 0–8 and the loop breaks at
     * index 8; 4 names fill tags 0–3 and leave the others as they were; a null or empty list
     * changes only the mode.
     */
    @Override public void showNames(List<String> names) {
        setViewMode(MODE_HOT_TAGS);

        TextView[] tags = new TextView[] {
                hotTag1, hotTag2, hotTag3, hotTag4, hotTag5,
                hotTag6, hotTag7, hotTag8, hotTag9,
        };

        if (names != null && names.size() > 0) {
            for (int i = 0; i < names.size(); ++i) {
                tags[i].setText(names.get(i));
                bindHotTagClick(tags[i]);
                tags[i].setVisibility(View.VISIBLE);
                // only as many keywords as there are tag views
                if (i == tags.length - 1) {
                    break;
                }
            }
        }
    }

    /**
     * Confirm searches the typed text, or, if the input is empty, copies the hint into it and
     * searches that; either way it switches to result mode before results arrive. The change
     * button reloads the hot keywords.
     */
    public void btnClick(View view) {
        switch(view.getId()) {
            case R.id.id_btn_toolbar_search_confirm:
                Editable editable = searchInput.getText();
                if (editable.length() != 0) {
                    getActivityComponent().loadDetail(editable.toString(), this);
                } else {
                    String keyword = searchInput.getHint().toString();
                    searchInput.setText(keyword);
                    searchInput.setSelection(keyword.length());

                    getActivityComponent().loadDetail(keyword, this);
                }
                setViewMode(MODE_SEARCH_RESULT);
                break;
            case R.id.id_btn_change_number:
                getActivityComponent().loadBanner();
                break;
        }
    }

    @Override protected void initContent() {
        // A null or empty hint leaves the input's existing hint unchanged.
        if (hint != null && !hint.isEmpty()) {
            searchInput.setHint(hint);
        }
        historyLayout.expand();
        itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL).setInsets(
                DensityUtils.dp2px(this, 16), 0,
                DensityUtils.dp2px(this, 16), 0);

        // getRecyclerView returns resultList, so the linear layout manager goes on the result
        // list.
        getRecyclerView().setLayoutManager(createLayoutManager());
    }

    /**
     * A divider with an 8 dp inset on the right side.
     */
    @Override protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration(
                getContext(), LinearLayoutManager.HORIZONTAL)
                .setInsets(
                        0, 0,
                        DensityUtils.dp2px(getContext(), 8), 0);
    }

    @Override protected RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager lm = new LinearLayoutManager(this);
        return lm;
    }

    @Override public Context getContext() {
        return contextRef.get();
    }

    @Override protected RecyclerView getRecyclerView() {
        return resultList;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity as the error view, so the activity component reports errors
        // here.
        getActivityComponent().setView((ErrorView) this);
    }

    @Override protected void onPause() {
        super.onPause();
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when some view has focus, using the search input's window
        // token.
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
    }

    @Override protected void onStart() {
        super.onStart();
        TCAgent.onPageStart(this, getClass().getSimpleName());
    }

    @Override protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(this, getClass().getSimpleName());
    }

    /**
     * Records the visible window frame, then loads the hot keywords, so the screen opens on the
     * tag panel.
     */
    @Override protected void requestData() {
        windowFrame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(windowFrame);
        getActivityComponent().loadBanner();
    }
} //end SearchActivity
