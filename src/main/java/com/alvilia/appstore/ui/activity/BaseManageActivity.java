/*
 * Puts BindableManageFragment in the content area and acts as a Factory that supplies a
 * UiComponent, built from the app component and a new RankModule. Both create() and onCreate go
 * through buildComponent, which builds only while the field is null. Whichever runs first, the
 * activity keeps one instance.
 */
package com.alvilia.appstore.ui.activity;

import android.os.Bundle;

import com.alvilia.appstore.R;
import com.alvilia.appstore.di.component2.Factory;
import com.alvilia.appstore.di.component.DaggerUiComponent;
import com.alvilia.appstore.di.component.UiComponent;
import com.alvilia.appstore.di.module.RankModule;
import com.alvilia.appstore.ui.fragment.BindableManageFragment;

public class BaseManageActivity extends BaseActivity implements Factory {

    private UiComponent component;

    @Override
    public Object create() {
        // Returns the cached component and builds it on the first call.
        return buildComponent();
    }

    public UiComponent buildComponent() {
        if (component == null) {
            component = DaggerUiComponent
                    .builder()
                    .appComponent(getComponentHolder())
                    .rankModule(new RankModule())
                    .build();
        }
        return component;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses any instance that create() built earlier, otherwise builds it now.
        buildComponent();
    }

    @Override
    protected void initContent() {
        replaceFragment(BindableManageFragment.newBuilder()
                .build(), true, R.id.id_include_content);
    }
}
