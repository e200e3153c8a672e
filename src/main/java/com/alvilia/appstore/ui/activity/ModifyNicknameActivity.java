/*
 * Edits the user's nickname. The confirm button checks the typed text with
 * AppHelper.isValidNickname, then submitNickname calls goBack and sends modifyNickname with the
 * stored auth token. On response code 1000 the nickname is stored under user_nickname_key,
 * action_user_modify_nickname is broadcast and the screen finishes; otherwise the server message
 * is shown. goForward runs after either response. It also runs on a network error, before a
 * generic toast.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import com.alvilia.androidtools.encoding.AppHelper;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.appstore.R;
import com.alvilia.appstore.ui.view.CleanableEditText;
import com.tendcloud.tenddata.TCAgent;

public class ModifyNicknameActivity extends BaseActivity {
    Button confirmButton;
    CleanableEditText nicknameInput;
    TextView titleView;

    /**
     * Success callback of modifyNickname; goForward runs even after finish on the success branch.
     */
    final void onNicknameSaved(String nickname,TokenResponse tokenResponse) {
        if (tokenResponse.getCode() == 1000){
            PreferenceStore.getInstance(this).putValue("user_nickname_key",(Object) nickname);
            // Sent only after the new value is stored locally.
            sendBroadcast(new Intent("action_user_modify_nickname"));
            setResult(RESULT_CANCELED);
            finish();
        }else{
            Toast.makeText(this,tokenResponse.getMessage(),Toast.LENGTH_LONG).show();
        }
        goForward();
    }

    private void showNicknameError(ErrorResult error) {
        goForward();
        Toast.makeText(this,R.string.net_error,Toast.LENGTH_LONG).show();
    }

    private void submitNickname(String nickname) {
        // This goBack is matched by goForward in both the success and the error callback.
        goBack();
        getActivityComponent().modifyNickname(nickname,PreferenceStore.getInstance(this).getString("auth_token"),
                response -> onNicknameSaved(nickname, (TokenResponse) response),
                error -> showNicknameError((ErrorResult) error));
    }

    @Override
    protected void initContent() {
        titleView.setText("\u4FEE\u6539\u6635\u79F0");
        confirmButton.setText(R.string.confirm);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(v -> onConfirmClick(v));
    }

    private void onConfirmClick(View view){
        // Holds the text typed into nicknameInput, despite the local's name.
        String password = nicknameInput.getText().toString();
        if (AppHelper.getInstance().isValidNickname(password)){
            submitNickname(password);
        }else {
            // Invalid text gets a toast and no request is sent.
            Toast.makeText(this,"\u6635\u79F0\u683C\u5F0F\u9519\u8BEF",Toast.LENGTH_LONG).show();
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
