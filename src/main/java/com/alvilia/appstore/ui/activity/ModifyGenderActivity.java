/*
 * Lets the user pick a gender from a list, then saves it on the server and locally. initContent
 * reads the value stored under user_gender_key and preselects row 0 for M, 1 for F and 2 for
 * anything else. A row click maps its tag back to M, F or N. Only a changed value is sent through
 * saveRecord with the stored auth token. On response code 1000 the value is stored; otherwise the
 * server message is shown. Every path ends by finishing with RESULT_CANCELED.
 */
package com.alvilia.appstore.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.appstore.R;
import com.alvilia.appstore.adapter.ChangeGenderAdapter;
import com.tendcloud.tenddata.TCAgent;

public class ModifyGenderActivity extends BaseActivity implements View.OnClickListener{
    RecyclerView recyclerView;
    TextView titleView;

    /**
     * Success callback of saveRecord; any code other than 1000 leaves the stored gender unchanged.
     */
    final void onGenderSaved(String gender,TokenResponse tokenResponse) {
        if (tokenResponse.getCode() == 1000){
            PreferenceStore.getInstance(this).putValue("user_gender_key",(Object) gender);
        }else{
            Toast.makeText(this,tokenResponse.getMessage(),Toast.LENGTH_LONG).show();
        }
        closeWithResult();
    }
    private void closeWithResult(){
        // Set on success and failure alike, so the caller cannot tell them apart by result code.
        setResult(RESULT_CANCELED);
        finish();
    }

    private void showNetError(ErrorResult errorResult) {
        // The ErrorResult details are not shown; a generic network message appears and the screen
        // closes.
        Toast.makeText(this,R.string.net_error,Toast.LENGTH_LONG).show();
        closeWithResult();
    }

    @Override
    protected void initContent() {
        titleView.setText("\u4FEE\u6539\u6027\u522B");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ChangeGenderAdapter(this));
        // The stored string is compared directly; for example, F selects index 1.
        String gender = PreferenceStore.getInstance(this).getString("user_gender_key");
        ((ChangeGenderAdapter)recyclerView.getAdapter()).setSelectedIndex(gender.equals("M") ? 0 : gender.equals("F") ? 1 : 2);
    }

    @Override
    public void onClick(View v) {
        // Each row's tag holds its Integer index; for example, tag 1 gives F, and any index other
        // than 0 or 1 gives N.
        int index = (Integer) v.getTag();
        String gender = "N";
        if (index == 0){
            gender = "M";
        }else if (index == 1){
            gender = "F";
        }
        if (!gender.equals(PreferenceStore.getInstance(this).getString("user_gender_key"))){
            // Final copy so the lambda can capture it.
            final String genderS = gender;
            getActivityComponent().saveRecord(gender,
                    PreferenceStore.getInstance(this).getString("auth_token"),
                    tokenResponse ->onGenderSaved(genderS,(TokenResponse) tokenResponse),
                    error -> showNetError((ErrorResult) error));
        }else{
            // The gender matches the stored one, so no request is sent and the screen just closes.
            closeWithResult();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        TCAgent.onPageStart(this,getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(this,getClass().getSimpleName());
    }
}
