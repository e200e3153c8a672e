/*
 * Hosts SexSelectFragment in the content area and sends a two-way choice for userId through the UI
 * component's saveRecord call. The component is built in onCreate and returned by create() for the
 * Factory interface. setRefreshing calls goBack before the request, and each callback calls
 * goForward. A result code of 1000 closes the activity with RESULT_OK. TCAgent page tracking
 * brackets each start and stop.
 */
package com.alvilia.appstore.ui.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import com.alvilia.appstore.R;
import com.alvilia.appstore.di.component2.Factory;
import com.alvilia.appstore.di.component.DaggerUiComponent;
import com.alvilia.appstore.di.component.UiComponent;
import com.alvilia.appstore.di.module.RankModule;
import com.alvilia.appstore.ui.fragment.SexSelectFragment;
import com.alvilia.appstore.ui.view.contract.RefreshView;
import com.tendcloud.tenddata.TCAgent;

public class BaseToolbarActivity extends BaseActivity implements Factory, RefreshView {

    private UiComponent component;
    String userId;

    private void onError(ErrorResult error) {
        this.goForward();
    }

    private void onSaveResult(TokenResponse response) {
        this.goForward();
        // -1 is RESULT_OK. A null response or any code other than 1000 keeps the activity open and
        // shows a network-error toast.
        if(response != null && response.getCode() == 1000) {
            this.setResult(-1);
            this.finish();
        } else {
            Toast.makeText(contextRef.get(), "网络异常", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // 0 is RESULT_CANCELED.
        this.setResult(0);
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        this.goBack();
        // true sends "M" and false sends "F". The response callback casts to TokenResponse and the
        // error callback to ErrorResult.
        this.getActivityComponent().saveRecord(isRefreshing?"M":"F", this.userId, (response) -> {
            this.onSaveResult((TokenResponse)response);
        }, (error) -> {
            this.onError((ErrorResult)error);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per creation, so getComponent and create return null until this has run.
        this.component = DaggerUiComponent.builder().appComponent(this.getComponentHolder()).rankModule(new RankModule()).build();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onPageEnd in onStop under the same simple class name, so each visible period
        // counts as one page.
        TCAgent.onPageStart(this, this.getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(this, this.getClass().getSimpleName());
    }

    @Override
    protected void initContent() {
        this.replaceFragment(SexSelectFragment.newBuilder().build(), true, R.id.id_include_content);
    }

    @Override
    public Object create() {
        return this.getComponent();
    }

    public UiComponent getComponent() {
        return this.component;
    }

    @Override
    public void hideLoading() {
    }
}
