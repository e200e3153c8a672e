/*
 * Gives subclasses the UiComponent by calling the inherited getComponent lookup with that
 * component's class.
 */
package com.alvilia.appstore.ui.fragment;

import com.alvilia.appstore.di.component.UiComponent;

public abstract class ComponentBaseFragment extends BaseFragment {
    public UiComponent getComponent() {
        return getComponent(UiComponent.class);
    }
}
