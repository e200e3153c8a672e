/*
 * Tab host that fills a ViewPager with three module pages (gifts, classify, list) and links it to
 * a TabLayout. Subclasses bind tabLayout and viewPager before calling setupTabs. It passes
 * messages to every page that is a MessageView. Through the LifecycleView onStart2 hook, it tells
 * the current page when that page becomes visible, either on a tab change or when the host itself
 * receives onStart2. currentPosition records the last tab handled, so selecting the same tab again
 * does not repeat the call.
 */
package com.alvilia.appstore.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alvilia.appstore.adapter.ModuleFragmentAdapter;
import com.alvilia.appstore.uitls.ModuleType;
import com.alvilia.appstore.ui.view.contract.LifecycleView;
import com.alvilia.appstore.ui.view.contract.MessageView;
import com.tendcloud.tenddata.TCAgent;

public class TabFragment extends ComponentBaseFragment implements MessageView, LifecycleView {

    protected TabLayout tabLayout;

    protected ViewPager viewPager;

    protected ModuleFragmentAdapter pagerAdapter;

    /**
     * Starts at 0, the first tab, so the initial selection of tab 0 does not trigger onStart2.
     */
    int currentPosition;

    public void setupTabs() {

        // The order here sets the tab order: gifts at 0, classify at 1, list at 2.
        ModuleType[] moduleTypes = {
                ModuleType.GAME_GIFTS, ModuleType.GAME_CLASSIFY, ModuleType.GAME_LIST};

        pagerAdapter = new ModuleFragmentAdapter(getChildFragmentManager(), moduleTypes);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 around any of the three pages keeps all of them alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        // Extends the pager-syncing listener and calls super first, so the pager still follows the
        // tab before the page is notified.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                int pos = tab.getPosition();
                // Only a real change notifies a page. For example, moving from tab 0 to tab 2
                // calls onStart2 on the page at index 2 and sets currentPosition to 2; tapping tab
                // 2 again does nothing.
                if (currentPosition != pos) {
                    Fragment frag = pagerAdapter.getItem(pos);
                    if (frag instanceof LifecycleView) {
                        LifecycleView lifecycleView = (LifecycleView) frag;
                        lifecycleView.onStart2();
                    }
                    currentPosition = pos;
                }
            }
        });
    }

    @Override
    public void showMessage(String text) {
        // Before setupTabs, or with no pages, the message is dropped. Otherwise each page that
        // implements MessageView receives it, and other pages are skipped.
        if (pagerAdapter != null && pagerAdapter.getCount() != 0) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                Fragment frag = pagerAdapter.getItem(i);
                if (frag instanceof MessageView) {
                    MessageView view = (MessageView) frag;
                    view.showMessage(text);
                }
            }
        }
    }

    @Override
    public void onStart2() {
        // Skipped while detached or before setupTabs has created the pager and adapter. Otherwise
        // only the page currently shown is notified.
        if (getActivity() != null && viewPager != null && pagerAdapter != null && getActivity() != null) {
            int j = viewPager.getCurrentItem();

            Fragment frag = pagerAdapter.getItem(j);
            if (frag instanceof LifecycleView) {
                LifecycleView lifecycleView = (LifecycleView) frag;
                lifecycleView.onStart2();
            }
        }
    }

    @Override
    public void onStop2() {
        if (getActivity() != null && viewPager != null && pagerAdapter != null && getActivity() != null) {
            int j = viewPager.getCurrentItem();

            Fragment frag = pagerAdapter.getItem(j);
            if (frag instanceof LifecycleView) {
                LifecycleView lifecycleView = (LifecycleView) frag;
                lifecycleView.onStart2();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard only when the activity has a focused view, since its window
        // token is needed.
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (getActivity().getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reports page start and end under the runtime simple class name, so GameFragment is
        // tracked as itself.
        TCAgent.onPageStart(getContext(), getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        TCAgent.onPageEnd(getContext(), getClass().getSimpleName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
