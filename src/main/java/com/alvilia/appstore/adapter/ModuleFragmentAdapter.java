/*
 * Builds the pager's fragment for each ModuleType and maps a fragment back to its ModuleType,
 * through the two methods it overrides from BasePagerAdapter. createFragment covers GAME_GIFTS,
 * GAME_CLASSIFY, GAME_LIST and FRAME_TEST and returns null for any other type. getModuleOf matches
 * fragments with instanceof on broader types, not on the exact classes createFragment makes. A new
 * module type therefore needs an entry in both methods for the round trip to work.
 */
package com.alvilia.appstore.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.alvilia.android.architecture.domain.params.CounterResponse;
import com.alvilia.appstore.fragment.AppFragment;
import com.alvilia.appstore.fragment.FrameFragment;
import com.alvilia.appstore.uitls.ModuleType;
import com.alvilia.appstore.ui.fragment.AppListFragment;
import com.alvilia.appstore.ui.fragment.ComponentBaseFragment;
import com.alvilia.appstore.ui.fragment.GameGiftsBaseFragment;
import com.alvilia.appstore.ui.fragment.GameGiftsFragment;
import com.alvilia.appstore.ui.fragment.GameBaseFragment;
import com.alvilia.appstore.ui.fragment.RecyclerFragment;
import com.alvilia.appstore.ui.fragment.RecyclerListFragment;
import com.alvilia.appstore.ui.fragment.TabAppListFragment;

public class ModuleFragmentAdapter extends BasePagerAdapter {
    public ModuleFragmentAdapter(FragmentManager manager, ModuleType[] items) {
        super(manager, items);
    }

    @Override
    protected Fragment createFragment(ModuleType item) {
        ComponentBaseFragment fragment;
        switch (item) {
            case GAME_GIFTS:
                fragment = new GameGiftsFragment();
                break;
            case GAME_CLASSIFY:
                fragment = new RecyclerFragment();
                break;
            case GAME_LIST:
                // GAME_LIST gets a CounterResponse with limit 1 and count 1 as the tab data for
                // its list fragment.
                CounterResponse params = new CounterResponse();
                params.setLimit(1);
                params.setCount(1);
                fragment = TabAppListFragment.newBuilder().withTabDto(params).build();
                break;
            case FRAME_TEST:
                fragment = new FrameFragment();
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
        // Checks run in order and the first match wins, so a fragment that is an instance of more
        // than one listed type gets the earlier ModuleType. A fragment matching none, or null,
        // gives null.
        if (fragment instanceof GameGiftsBaseFragment) {
            return ModuleType.GAME_GIFTS;
        } else if (fragment instanceof RecyclerListFragment) {
            return ModuleType.GAME_CLASSIFY;
        } else if (fragment instanceof GameBaseFragment
                || fragment instanceof AppListFragment) {
            return ModuleType.GAME_LIST;
        }  else if (fragment instanceof AppFragment) {
            return ModuleType.FRAME_TEST;
        }
        return null;
    }
}
