/*
 * Changes the account password and then forces a fresh login. confirmButtonClicked checks, in
 * order, that both fields are non-empty, that they differ and that each passes
 * AppHelper.isValidPassword. It shows one toast for the first failed check; only when all pass
 * does it call goBack and send modifyPassword with the stored auth token. On response code 1000 it
 * clears user data, broadcasts action_user_logout, opens LoginActivity_ and finishes. Any other
 * code, or a network error, shows a toast.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import com.alvilia.androidtools.encoding.AppHelper;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.appstore.R;
import com.tendcloud.tenddata.TCAgent;

public class ModifyPasswordActivity extends BaseActivity{
    EditText oldPasswordInput;
    EditText newPasswordInput;
    TextView titleView;

    public void confirmButtonClicked(View view){
        String oldPassword = oldPasswordInput.getText().toString();
        String newPassword = newPasswordInput.getText().toString();
        // The checks run in this order, so an empty old password is reported even when the new one
        // is also empty.
        if (TextUtils.isEmpty(oldPassword)){
            Toast.makeText(this,"\u8BF7\u8F93\u5165\u539F\u5BC6\u7801",Toast.LENGTH_LONG).show();
        }else if (TextUtils.isEmpty(newPassword)){
            Toast.makeText(this,"\u8BF7\u8F93\u5165\u65B0\u5BC6\u7801",Toast.LENGTH_LONG).show();
        }else if (oldPassword.equals(newPassword)){
            Toast.makeText(this,"\u65B0\u5BC6\u7801\u4E0D\u80FD\u548C\u539F\u5BC6\u7801\u76F8\u540C",Toast.LENGTH_LONG).show();
        }else if(!AppHelper.getInstance().isValidPassword(oldPassword)){
            Toast.makeText(this,"\u539F\u5BC6\u7801\u683C\u5F0F\u9519\u8BEF",Toast.LENGTH_LONG).show();
        }else if (!AppHelper.getInstance().isValidPassword(newPassword)){
            Toast.makeText(this,R.string.password_format_error_toast,Toast.LENGTH_LONG).show();
        }else{
            // Paired with the goForward at the start of both callbacks.
            goBack();
            getActivityComponent().modifyPassword(oldPassword,newPassword,
                    PreferenceStore.getInstance(this).getString("auth_token"),response -> onPasswordChanged((TokenResponse) response),
                    error -> showPasswordError((ErrorResult) error));
        }
    }

    private void onPasswordChanged(TokenResponse response) {
        // Runs before the code check, so it happens on success and failure.
        goForward();
        if (response.getCode() == 1000){
            Toast.makeText(this,"\u4FEE\u6539\u5BC6\u7801\u6210\u529F",Toast.LENGTH_LONG).show();
            // Login data is cleared before the logout broadcast and before the login screen opens.
            clearLoginState();
            sendBroadcast(new Intent("action_user_logout"));
            // Started before finish, so this screen is replaced rather than left on the back
            // stack.
            startActivity(new Intent(this, LoginActivity_.class));
            finish();
        }else{
            Toast.makeText(this,response.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    private void showPasswordError( ErrorResult error) {
        goForward();
        Toast.makeText( this, R.string.net_error, Toast.LENGTH_LONG).show();
    }

    private void clearLoginState(){
        AppHelper.getInstance().clearUserData(contextRef.get(),true);
    }

    @Override
    protected void initContent() {
        titleView.setText("\u4FEE\u6539\u5BC6\u7801");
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
