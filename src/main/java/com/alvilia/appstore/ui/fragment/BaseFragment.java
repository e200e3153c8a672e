/*
 * Base for fragments. It fetches a dependency component from the hosting activity and, when
 * AppConfig.enabled is set, logs destroy, pause and resume with the concrete class name.
 */
package com.alvilia.appstore.ui.fragment;

import android.support.v4.app.Fragment;

import com.alvilia.androidtools.helper.AppLogger;
import com.alvilia.appstore.AppConfig;
import com.alvilia.appstore.di.component2.Factory;

public abstract class BaseFragment extends Fragment {
    protected <C> C getComponent(Class<C> component) {
        // Requires the host activity to implement Factory. Otherwise, or if create returns another
        // type, the cast throws ClassCastException.
        return component.cast(((Factory) getActivity()).create());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (AppConfig.enabled) {
            AppLogger.log("Vega", "onDestroy: " + getClass().getName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (AppConfig.enabled) {
            AppLogger.log("Vega", "onPause: " + getClass().getName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppConfig.enabled) {
            AppLogger.log("Vega", "onResume: " + getClass().getName());
        }
    }
}
