/*
 * Declares what the UI graph offers: five inject methods that fill fragments of the listed types,
 * plus direct access to a ReaderController and a TeamPresenter. DaggerUiComponent implements it
 * and is created through its Builder.
 */
package com.alvilia.appstore.di.component;

import com.alvilia.android.architecture.domain.reader.ReaderController;
import com.alvilia.appstore.presenter.TeamPresenter;
import com.alvilia.appstore.ui.fragment.BaseDataFragment;
import com.alvilia.appstore.ui.fragment.BaseInjectFragment;
import com.alvilia.appstore.ui.fragment.ManageFragment;
import com.alvilia.appstore.ui.fragment.RecyclerListFragment2;
import com.alvilia.appstore.ui.fragment.TabFragment2;

public interface UiComponent {
    void inject(ManageFragment manageFragment);

    void inject(TabFragment2 tabFragment);

    void inject(RecyclerListFragment2 recyclerListFragment);

    void inject(BaseInjectFragment baseInjectFragment);

    void inject(BaseDataFragment baseDataFragment);

    ReaderController getRepository();

    TeamPresenter getSettings();
}
