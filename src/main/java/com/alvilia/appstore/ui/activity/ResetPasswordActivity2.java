/*
 * Sets a new password: confirmButtonClicked checks the input, then passes the password to the
 * repository together with the mobile number and SMS token from the launching intent's extras. The
 * repository calls back either onResetPasswordResult or showNetworkError. goBack runs before the
 * request and goForward runs in each callback, and a success result closes the screen.
 */
package com.alvilia.appstore.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import com.alvilia.androidtools.encoding.AppHelper;
import com.alvilia.appstore.R;
import com.tendcloud.tenddata.TCAgent;

public class ResetPasswordActivity2 extends BaseActivity {
    TextView titleView;
    EditText passwordInput;
    Button confirmButton;

    private void onResetPasswordResult(TokenResponse result) {
        goForward();
        // Only code 1000 counts as success and closes the screen; any other code shows the
        // server's message and leaves the screen open so the user can retry.
        if (result.getCode() == 1000) {
            Toast.makeText(this, "重置密码成功", Toast.LENGTH_LONG).show();
            this.finish();
        } else {
            Toast.makeText(this, result.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void showNetworkError(ErrorResult errorResult) {
        goForward();
        Toast.makeText(this, R.string.net_error, Toast.LENGTH_LONG).show();
    }

    public void confirmButtonClicked(View view){
        String password = passwordInput.getText().toString();

        // Empty input is caught first so the user sees the more specific prompt; input made only
        // of spaces goes on to the format check.
        if (password.equals("")) {
            Toast.makeText(this, R.string.input_password_toast, Toast.LENGTH_LONG).show();
        } else if(!AppHelper.getInstance().isValidPassword(password)) {
            Toast.makeText(this, R.string.password_format_error_toast, Toast.LENGTH_LONG).show();
        } else {
            AppHelper.getInstance().hideKeyboard(this);
            goBack();

            // The extras are read at click time; if the launching intent lacks them, null values
            // are passed as they are.
            String smsToken = this.getIntent().getStringExtra("SmsToken");
            String mobile = this.getIntent().getStringExtra("UserName");

            // The callbacks cast the untyped result: the first to TokenResponse, the second to
            // ErrorResult.
            getComponentHolder().getRepositoryM().deleteRecord(
                    password,
                    mobile,
                    smsToken,
                    (o) -> {onResetPasswordResult((TokenResponse) o);},
                    (o) -> {showNetworkError((ErrorResult) o);});
        }

    }

    @Override protected void initContent() {
        titleView.setText("找回密码");
    }

    @Override protected void onStart() {
        super.onStart();
        TCAgent.onPageStart(this, getClass().getSimpleName());
    }

    @Override protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(this, getClass().getSimpleName());
    }
} //end ResetPasswordActivity2
