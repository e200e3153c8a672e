/*
 * Registers an account with a phone number, an SMS security code and a password. SecurityCodeView
 * calls canObtain when a code is requested; canObtain validates the phone number and sends a
 * request with the register business type. If that request fails, the countdown ends so the user
 * can try again. The register button validates every field, shows the loading state and calls
 * loadDetails; code 1000 stores the token, broadcasts the login, sets result 1000 and finishes.
 * onDestroy removes this activity as the code view's listener.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import com.alvilia.androidtools.encoding.AppHelper;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.appstore.R;
import com.alvilia.appstore.ui.view.SecurityCodeView;
import com.alvilia.appstore.uitls.BizType;
import com.tendcloud.tenddata.TCAgent;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 注册界面
 */

@EActivity(R.layout.activity_register2)
public class RegisterActivity2 extends BaseActivity implements SecurityCodeView.ObtainSecurityCodeListener {

    @ViewById(R.id.title_bar)
    TextView titleView;

    @ViewById(R.id.edit_userName)
    EditText phoneInput;

    @ViewById(R.id.scv_securityCode)
    SecurityCodeView securityCodeView;

    @ViewById(R.id.pwd_input)
    EditText passwordInput;

    @ViewById(R.id.btn_register)
    Button registerButton;

    @ViewById(R.id.tv_ReaderProtocol)
    TextView protocolText;

    @Override
    protected void initContent() {
        titleView.setText("注册");
        securityCodeView.setOnObtainSecurityCodeListener(this);

        // The span offsets below are counted in characters of this exact string.
        String protocolString = "注册即同意星桥账号注册协议";

        SpannableStringBuilder builder = new SpannableStringBuilder(protocolString);

        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan blueForegroundSpan = new ForegroundColorSpan(
                ContextCompat.getColor(this, R.color.color_login_edit_hint));
        ForegroundColorSpan redForegroundSpan = new ForegroundColorSpan(
                ContextCompat.getColor(this, R.color.color_login_button_bg));

        // Characters 0 to 5 cover the first five characters, "注册即同意", and 5 to 13 cover the
        // eight-character agreement name. The total of 13 is the string's length, so changing the
        // text means changing these offsets too.
        builder.setSpan(blueForegroundSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // With an inclusive end, text appended after index 13 would also take this color.
        builder.setSpan(redForegroundSpan, 5, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        protocolText.setText(builder);
    }

    //      请求验证码
    @Override
    public boolean canObtain() {
        // The number is not trimmed, so surrounding spaces are passed to isPhoneNumber.
        String phoneNumberString = phoneInput.getText().toString();
        if (phoneNumberString.equals("")) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show();
            // The boolean tells SecurityCodeView whether a code request was actually sent: false
            // after a validation toast, true once loadByTwoKeys has been called.
            return false;
        } else {
            if (!AppHelper.getInstance().isPhoneNumber(phoneNumberString)) {
                Toast.makeText(this, R.string.account_format_error_toast, Toast.LENGTH_LONG).show();
                return false;
            } else {
                // 获取验证码时指定业务类型为注册
                getComponentHolder().getRepositoryM()
                        .loadByTwoKeys(phoneNumberString,
                                BizType.BIZ_TYPE_REGISTER.getValue(),
                                result -> onSecurityCodeResult((TokenResponse) result),
                                this::onSecurityCodeError);
                return true;
            }
        }
    }

    private void onSecurityCodeError(ErrorResult e) {

        // The countdown ends so the user can request a code again.
        securityCodeView.finishCountdown(); // 结束倒计时,能够继续获取验证码
        Toast.makeText(this, R.string.net_error, Toast.LENGTH_LONG).show();
    }


    private void onSecurityCodeResult(TokenResponse response) {
        // Any code other than 1000 also ends the countdown and shows the server's message.
        if (response.getCode() != 1000) {

            securityCodeView.finishCountdown();
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG).show();
        } else {

            // On success, the response's token string is shown as the toast text.
            Toast.makeText(this, response.getToken(), Toast.LENGTH_LONG).show();
        }
    }


    // 注册

    private void onRegisterError(ErrorResult e) {
        // The loading state started by goBack is closed before the toast.
        goForward();
        Toast.makeText(this, R.string.net_error, Toast.LENGTH_LONG).show();
    }

    private void onRegisterResult(TokenResponse response) {

        // Both branches call goForward, so loading ends whatever the outcome.
        if (response.getCode() == 1000) {
            goForward();
            // 注册成功 保存 token
            PreferenceStore.getInstance(this).putValue("auth_token", response.getToken());
            Toast.makeText(this, "注册成功", Toast.LENGTH_LONG).show();

            sendBroadcast(new Intent("action_user_login"));

            // Result 1000 is the same success code LoginActivity2 sets.
            setResult(1000);
            finish();
        } else {
            goForward();
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        // 移除监听
        securityCodeView.setOnObtainSecurityCodeListener(null);

        // The listener is cleared before the superclass teardown, so the code view stops referring
        // to this activity.
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reports the page start to TCAgent under the class's simple name; onStop reports the
        // matching end.
        TCAgent.onPageStart(this, getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(this, getClass().getSimpleName());
    }

    @Click(R.id.tv_ReaderProtocol)
    public void protocolViewClicked(View view) {

        Intent intentMainpage = new Intent();
        // Opens the agreement page, RegisterProtocolActivity_, on top of this screen.
        intentMainpage.setClass(RegisterActivity2.this, RegisterProtocolActivity_.class);
        startActivity(intentMainpage);

    }

    @Click(R.id.btn_register)
    public void registerButtonClicked(View view) {

        // None of the three values is trimmed before validation.
        String phoneNumberString = phoneInput.getText().toString();
        String securityCodeString = securityCodeView.getText();
        String pwdString = passwordInput.getText().toString();
        //        验证 手机号 验证码 密码
        if (phoneNumberString.equals("")) {
            // An empty phone number gets the same format-error toast as an invalid one. The checks
            // run in order: phone, code, then password, and the first failure stops the others.
            Toast.makeText(this, R.string.account_format_error_toast, Toast.LENGTH_LONG).show();
        } else if (!AppHelper.getInstance().isPhoneNumber(phoneNumberString)) {
                Toast.makeText(this, R.string.account_format_error_toast, Toast.LENGTH_LONG).show();
        } else if (securityCodeString.equals("")) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_LONG).show();
        } else if (pwdString.equals("")) {
            Toast.makeText(this, R.string.input_password_toast, Toast.LENGTH_LONG).show();
        } else if (!AppHelper.getInstance().isValidPassword(pwdString)) {
            Toast.makeText(this, R.string.password_format_error_toast, Toast.LENGTH_LONG).show();
        } else {
            AppHelper.getInstance().hideKeyboard(this);
            // Hides the keyboard and shows the loading state before the request; both the success
            // and the error callback close it again.
            goBack();
            getComponentHolder().getRepositoryM()
                    .loadDetails(securityCodeString,
                            phoneNumberString,
                            pwdString,
                            "N",
                            result -> onRegisterResult((TokenResponse) result),
                            this::onRegisterError);
        }
    }
}
