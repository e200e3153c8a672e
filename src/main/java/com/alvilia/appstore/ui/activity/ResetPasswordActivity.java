/*
 * First step of password recovery. The user enters an email or phone number and asks
 * SecurityCodeView for a code; its canObtain callback checks the account and asks the repository
 * to send the code. nextStepButtonClicked checks the account and the code, shows the loading
 * dialog and verifies both through updateByKey. On code 1000 it opens ResetPwdActivity_ with the
 * returned token and the user name, then finishes. Failures are reported with toasts.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import com.alvilia.androidtools.encoding.AppHelper;
import com.alvilia.appstore.R;
import com.alvilia.appstore.ui.view.SecurityCodeView;
import com.alvilia.appstore.uitls.BizType;
import com.tendcloud.tenddata.TCAgent;

public class ResetPasswordActivity extends BaseActivity
        implements SecurityCodeView.ObtainSecurityCodeListener {
    TextView titleView;
    EditText phoneInput;
    SecurityCodeView codeView;

    /**
     * Hides the loading dialog and shows the generic net_error toast; the ErrorResult is not read.
     */
    private void onSendCodeError(ErrorResult result) {
        goForward();
        Toast.makeText(this, R.string.net_error, Toast.LENGTH_LONG).show();
    }

    private void onSendCodeResult(TokenResponse result) {
        // Any code other than 1000 calls finishCountdown on the code view and shows the server's
        // message.
        if (result.getCode() != 1000) {
            codeView.finishCountdown();
            Toast.makeText(this, result.getMessage(), Toast.LENGTH_LONG).show();
        }
        else {
            Toast.makeText(this, result.getToken(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * name is captured by the lambda in nextStepButtonClicked, so the next screen receives exactly
     * the account that was verified.
     */
    final void onVerifyResult(String name, TokenResponse result) {
        goForward();
        if (result.getCode() == 1000) {
            // The token and name travel as the SmsToken and UserName extras. finish() removes this
            // screen from the back stack.
            Intent intent = new Intent(ResetPasswordActivity.this, ResetPwdActivity_.class);
            intent.putExtra("SmsToken", result.getToken());
            intent.putExtra("UserName", name);
            startActivity(intent);
            finish();
        }
        else {
            Toast.makeText(this, result.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void onVerifyError(ErrorResult result) {
        codeView.finishCountdown();
        Toast.makeText(this, R.string.net_error, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void initContent() {
        titleView.setText("找回密码");
        codeView.setOnObtainSecurityCodeListener(this);
    }

    @Override
    public boolean canObtain() {
        String name = phoneInput.getText().toString();
        boolean canObtain = false;
        // The text is not trimmed, so only an exactly empty field takes this branch.
        if (name.equals("")) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show();
        }
        else if (AppHelper.getInstance().isEmail(name)
                 || AppHelper.getInstance().isPhoneNumber(name)) {
            canObtain = true;
            getComponentHolder().getRepositoryM().loadByTwoKeys(name, BizType.BIZ_TYPE_RESET_PASSWORD.getValue(),
                    o -> onSendCodeResult((TokenResponse) o),
                    o -> onVerifyError((ErrorResult) o)
            );
        }
        else {
            Toast.makeText(this, R.string.account_format_error_toast, Toast.LENGTH_LONG).show();
        }
        return canObtain;
    }

    public void nextStepButtonClicked(View view) {
        String name = phoneInput.getText().toString();
        String code = codeView.getText();
        // An empty account and a malformed account show the same account_format_error toast.
        if (name.equals("")) {
            Toast.makeText(this, R.string.account_format_error_toast, Toast.LENGTH_LONG).show();
        }
        else if (!AppHelper.getInstance().isEmail(name)
                 && !AppHelper.getInstance().isPhoneNumber(name)) {
            Toast.makeText(this, R.string.account_format_error_toast, Toast.LENGTH_LONG).show();
        }
        else if (code.equals("")) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_LONG).show();
        }
        else {
            // Hides the keyboard before the loading dialog appears.
            AppHelper.getInstance().hideKeyboard(this);
            goBack();
            getComponentHolder().getRepositoryM().updateByKey(name,
                    code,
                    o -> onVerifyResult(name, (TokenResponse) o),
                    o -> onSendCodeError((ErrorResult) o)
            );
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the listener before super.onDestroy, so codeView no longer holds a reference to
        // this activity.
        codeView.setOnObtainSecurityCodeListener(null);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        TCAgent.onPageStart(this, getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(this, getClass().getSimpleName());
    }
}
