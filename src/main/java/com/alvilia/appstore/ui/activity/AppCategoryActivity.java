/*
 * Shows app categories as swipeable tabs. initContent builds the Dagger UI component, then turns
 * the category group into an array of tab ranges headed by one fixed extra tab. It hands that
 * array to a ColumnPagerAdapter and selects the tab that matches categoryId. The component is
 * exposed through getPresenter and the Factory create method, and download taps from rows become
 * install requests.
 */
package com.alvilia.appstore.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.alvilia.android.architecture.domain.KeyValueGroup;
import com.alvilia.android.architecture.domain.KeyValueRange;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.appstore.adapter.ColumnPagerAdapter;
import com.alvilia.appstore.adapter2.AppItem;
import com.alvilia.appstore.di.component2.Factory;
import com.alvilia.appstore.di.component.DaggerUiComponent;
import com.alvilia.appstore.di.component.UiComponent;
import com.alvilia.appstore.di.module.RankModule;
import com.alvilia.appstore.mapper.PageMapper;
import com.alvilia.appstore.mapper.PageMapperFactory;
import com.alvilia.appstore.ui.view.contract.ErrorView;
import com.alvilia.appstore.ui.view.contract.UserView;
import com.tendcloud.tenddata.TCAgent;

import java.util.Collection;

public class AppCategoryActivity extends BaseActivity implements Factory, UserView, ErrorView {
    TabLayout tabLayout;
    KeyValueGroup categoryResult;//所有分类
    KeyValueRange[] categories;//分类标签
    int selectedIndex;//选中标签
    ViewPager viewPager;
    /**
     * Compared as a decimal string against each category's value to pick the starting tab; with
     * the default 0, only a category whose value is "0" matches.
     */
    int categoryId = 0;
    ColumnPagerAdapter pagerAdapter;
    UiComponent presenter;

    @Override
    protected void initContent() {
        presenter = DaggerUiComponent
                .builder().rankModule(new RankModule())
                .appComponent(this.getComponentHolder())
                .build();
        if (categoryResult != null) {
            Collection<KeyValueRange> categoryTitles = categoryResult.getItems();
            if (categoryTitles != null && categoryTitles.size() != 0) {
                // One slot more than the item count, so the fixed tab sits at index 0 and item i
                // (counting from 0) lands at i + 1.
                categories = new KeyValueRange[categoryTitles.size() + 1];
                //插入固定的全部标签
                KeyValueRange customcolumnrange = new KeyValueRange();
                customcolumnrange.setKey("全部");
                // The fixed tab carries the group's description as its value instead of a category
                // id.
                customcolumnrange.setValue(categoryResult.getDescription());
                categories[0] = customcolumnrange;

                int index = 1;

                for (KeyValueRange item : categoryTitles) {
                    // Example: categoryId 7 with items valued "3" and "7" gives selectedIndex 2;
                    // with no match it keeps its prior value (0 on a fresh activity), and with
                    // several matches the last one wins.
                    if (item.getValue().equals("" + this.categoryId)) {
                        selectedIndex = index;
                    }
                    categories[index] = item;
                    index++;
                }

            }
        }
        // Categories is still null here when there is no group or the group has no items, so no
        // adapter is set and the pager stays empty.
        if (categories == null || categories.length == 0)
            return;
        pagerAdapter = new ColumnPagerAdapter(getSupportFragmentManager(), categories);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to four pages on each side of the current one alive, so nearby category
        // fragments are not rebuilt on each swipe.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);
        // Runs after the tab layout is bound, so the selected tab follows the page.
        viewPager.setCurrentItem(selectedIndex);
    }

    public UiComponent getPresenter() {
        // Null until initContent has run.
        return presenter;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Page start and end use the same simple class name, so the two events pair up.
        TCAgent.onPageStart(this, this.getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(this, this.getClass().getSimpleName());
    }

    /**
     * A row's download button in any category tab: the app goes to the download queue.
     */
    @Override
    public void showUser(AppItem item) {
        // The row item is mapped through PageMapper's fromCardView into the form requestInstall
        // takes.
        getActivityComponent().requestInstall(((PageMapper) PageMapperFactory.create().get()).fromCardView(item));
    }

    @Override
    public void showBanner(ErrorResult result) {
    }

    @Override
    public Object create() {
        return getPresenter();
    }
}
