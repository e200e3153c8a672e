/*
 * Base fragment that gets a SearchPresenter injected in onCreate, hands it the view returned by
 * the subclass, and ties it to the fragment lifecycle: start on resume, stop on pause, destroy on
 * destroy.
 */
package com.alvilia.appstore.ui.fragment;

import android.os.Bundle;

import com.alvilia.appstore.presenter.SearchPresenter;
import com.alvilia.appstore.ui.view.contract.ErrorView;

import javax.inject.Inject;

public abstract class BaseDataFragment extends ComponentBaseFragment implements ErrorView {

    @Inject
    SearchPresenter dataService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before setView below, because dataService is only filled by the
        // component here.
        injectInto(getSelf());
        dataService.setView(getDataView());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dataService.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        dataService.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        dataService.start();
    }

    protected abstract ErrorView getDataView();

    protected abstract BaseDataFragment getSelf();

    protected void injectInto(BaseDataFragment fragment) {
        getComponent().inject(fragment);
    }

    public SearchPresenter getDataService() {
        return dataService;
    }

}
