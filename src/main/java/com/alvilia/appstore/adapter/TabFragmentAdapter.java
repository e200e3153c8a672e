/*
 * Maps each ModuleType shown in the main tab pager to a new fragment, and maps a fragment back to
 * its ModuleType, through the two methods overridden from BasePagerAdapter. createFragment handles
 * nine types and returns null for the rest. getModuleOf matches with instanceof against a set of
 * classes that differs from the classes created. Adding a tab type therefore needs an entry in
 * both methods for the round trip to work.
 */
package com.alvilia.appstore.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.alvilia.appstore.uitls.ModuleType;
import com.alvilia.appstore.ui.fragment.AssociationFragment;
import com.alvilia.appstore.ui.fragment.BindableManageFragment;
import com.alvilia.appstore.ui.fragment.ClanFragment;
import com.alvilia.appstore.ui.fragment.DownloadStatusFragment;
import com.alvilia.appstore.ui.fragment.EmptyFragment;
import com.alvilia.appstore.ui.fragment.GameBaseFragment;
import com.alvilia.appstore.ui.fragment.GameFragment;
import com.alvilia.appstore.ui.fragment.ChatFragment;
import com.alvilia.appstore.ui.fragment.InstantListFragment;
import com.alvilia.appstore.ui.fragment.InstantNoLoadMoreFragment;
import com.alvilia.appstore.ui.fragment.JoinGroupFragment;
import com.alvilia.appstore.ui.fragment.ManageFragment;
import com.alvilia.appstore.ui.fragment.RankFragment;
import com.alvilia.appstore.ui.fragment.RecommendFragment;
import com.alvilia.appstore.ui.fragment.RecyclerListFragment2;
import com.alvilia.appstore.ui.fragment.SubscriptTabFragment;
import com.alvilia.appstore.ui.fragment.TeamFragment;
import com.alvilia.appstore.ui.fragment.TabFragment;
import com.alvilia.appstore.ui.home.HomeFragment;

public class TabFragmentAdapter extends BasePagerAdapter {

    /**
     * Set from the constructor; none of the methods here reads it.
     */
    private final Context context;

    public TabFragmentAdapter(Context context, FragmentManager fm, ModuleType[] items) {
        super(fm, items);
        this.context = context;
    }

    @Override
    protected Fragment createFragment(ModuleType item) {
        Fragment fragment;
        switch (item) {
            case RANK:
                fragment = new RankFragment();
                break;
            case GAME:
                fragment = new GameFragment();
                break;
            case RECOMMEND:
                fragment = new RecommendFragment();
                break;
            case MANAGE:
                fragment = new BindableManageFragment();
                break;
            case RECOMMEND_SIMPLE:
                // Fully qualified because RECOMMEND uses a different, imported RecommendFragment
                // from the ui.fragment package.
                fragment = new com.alvilia.appstore.ui.home.RecommendFragment();
                break;
            case EMPTY_TEST:
                fragment = new EmptyFragment();
                break;
            case ASSOCIATION:
                fragment = new AssociationFragment();
                break;
            case HYPHENATE:
                fragment = new InstantNoLoadMoreFragment();
                break;
            case CLAN:
                fragment = new ClanFragment();
                break;
            default:
                fragment = null;
                break;
        }

        return fragment;
    }

    @Override
    protected ModuleType toItem(Fragment fragment) {
        return getModuleOf(fragment);
    }

    protected ModuleType getModuleOf(Fragment fragment) {
        // Checks run in order and the first match wins. A fragment matching none of them, or null,
        // gives null.
        if (fragment instanceof HomeFragment) {
            return ModuleType.RECOMMEND_SIMPLE;
        } else if (fragment instanceof ChatFragment) {
            // ChatFragment and InstantListFragment both resolve to HYPHENATE, so more than one
            // fragment class can stand for the same tab.
            return ModuleType.HYPHENATE;
        } else if (fragment instanceof InstantListFragment) {
            return ModuleType.HYPHENATE;
        } else if (fragment instanceof SubscriptTabFragment) {
            return ModuleType.RANK;
        } else if (fragment instanceof GameBaseFragment || fragment instanceof TabFragment) {
            // GameBaseFragment and TabFragment both resolve to GAME.
            return ModuleType.GAME;
        }  else if (fragment instanceof ManageFragment) {
            return ModuleType.MANAGE;
        } else if (fragment instanceof RecyclerListFragment2) {
            return ModuleType.RECOMMEND;
        } else if (fragment instanceof JoinGroupFragment) {
            return ModuleType.ASSOCIATION;
        } else if (fragment instanceof TeamFragment) {
            return ModuleType.CLAN;
        } else if (fragment instanceof DownloadStatusFragment) {
            return ModuleType.EMPTY_TEST;
        }

        return null;
    }
}
