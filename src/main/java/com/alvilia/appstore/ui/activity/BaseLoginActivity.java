/*
 * Checks a phone-number and password form, then runs a chain of asynchronous calls: a token is
 * fetched by device id, the credentials and an optional captcha are sent with it, and on success
 * the account profile is loaded and saved to PreferenceStore. A failed attempt can show the
 * captcha view, whose image and captchaToken come from requestCaptcha and whose text goes with the
 * next attempt. goBack runs before requests start, and each error path calls goForward before its
 * toast. A successful login broadcasts "action_user_login", sets result -1 and finishes, unless
 * the profile has no gender, in which case a gender-selection screen opens instead.
 */
package com.alvilia.appstore.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.alvilia.android.architecture.domain.params.LoginStateResponse;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import com.alvilia.android.architecture.domain.params.UserInfo;
import com.alvilia.android.architecture.domain.params.UserResponse;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.androidtools.encoding.AppHelper;
import com.alvilia.androidtools.encoding.FormatUtils;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.appstore.R;
import com.alvilia.appstore.ui.view.VerificationCodeView;
import com.tendcloud.tenddata.TCAgent;

public class BaseLoginActivity extends BaseActivity {

    EditText phoneInput;

    EditText passwordInput;

    VerificationCodeView verificationCodeView;

    Button forgetPasswordButton;

    Button registerButton;

    ImageView qbaoLoginView;

    /**
     * Server token paired with the captcha image on screen. It starts null, is set by
     * onCaptchaLoaded, is sent with each login attempt and is passed back when a new captcha is
     * requested.
     */
    private String captchaToken;

    private void startQBaoLogin(View view) {
        // onActivityResult matches request code 0xc8, and result 0x3e8 from it closes this screen
        // as well.
        startActivityForResult(new Intent(this, QBaoLoginActivity_.class), 0xc8);
    }

    /**
     * -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED. Success ends the screen just as a direct
     * login does, while a cancel calls setAutoLogin(false).
     */
    public void onThirdPartyResult(int resultCode) {
        if (resultCode == -1) {
            sendBroadcast(new Intent("action_user_login"));
            setResult(-1);
            finish();
        } else if (resultCode == 0) {
            setAutoLogin(false);
        }
    }

    public void onQBaoResult(int resultCode, Intent intent) {
        // Result 0x3e8 finishes. Any other result goes to the base class under request code 100,
        // whatever code started the activity.
        if (resultCode == 0x3e8) {
            finish();
        } else {
            super.onActivityResult(100, resultCode, intent);
        }
    }

    private void onRequestError(ErrorResult result) {
        // goForward pairs with the goBack that submitLogin calls before starting its requests.
        goForward();
        Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
    }

    private void onCaptchaLoaded(UserResponse response) {
        // Code 1000 means success here, as in onLoginResult. The captcha image comes as Base64
        // text in the avatarUrl field and its token in the nickname field. decodeByteArray returns
        // null for bytes it cannot decode.
        if (response.getCode() == 1000 && response.getUser() != null) {
            byte[] bytes = Base64.decode(response.getUser().getAvatarUrl(), Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            verificationCodeView.setImage(bitmap);
            captchaToken = response.getUser().getNickname();
        } else {
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Marks the login as not third-party and saves profile fields under fixed keys.
     * BaseSettingsActivity.initContent, for example, reads user_id_key.
     */
    private void saveUserInfo(UserInfo userInfo) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(contextRef.get());
        preferenceStore.putValue("third_part_account_login", Boolean.valueOf(false));
        preferenceStore.putValue("user_id_key", (Object) userInfo.getUserId());
        preferenceStore.putValue("user_name_key", (Object) userInfo.getUsername());
        preferenceStore.putValue("user_portrait_key", (Object) userInfo.getHeadPortrait());
        preferenceStore.putValue("user_gender_key", (Object) userInfo.getGender());
        preferenceStore.putValue("user_nickname_key", (Object) userInfo.getNickname());
    }

    private void onLoginResult(LoginStateResponse response) {
        // A null response counts as a network failure. Code 1000 moves on to the profile load, and
        // any other code is a failed attempt.
        if (response == null) {
            showNetworkError();
        } else if (response.getCode() == 1000) {
            // The account value from the login state serves as the auth token for loadUserInfo.
            loadUserInfo(response.getLoginState().getAccount());
        } else {
            goForward();
            // On a failed attempt, isLoggedIn() true means a captcha is now needed, so a fresh one
            // is fetched and shown. Otherwise the view is hidden, and the next attempt sends a
            // null captcha.
            if (response.getLoginState().isLoggedIn()) {
                requestCaptcha();
                verificationCodeView.setVisibility(View.VISIBLE);
            } else {
                verificationCodeView.setVisibility(View.GONE);
            }
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    private void loadUserInfo(String token) {
        // The token is stored before the profile request, so it is already saved when
        // onUserLoggedIn runs.
        PreferenceStore.getInstance(contextRef.get()).putValue("auth_token", (Object) token);
        getActivityComponent()
                .updateSingle(token, (userInfo) -> onUserLoggedIn(token, userInfo), (error) -> onRequestError(error));
    }

    private void onUserLoggedIn(String token, final UserInfo userInfo) {
        if (userInfo != null) {
            goForward();
            saveUserInfo(userInfo);
            // A null, empty or "N" (any case) gender opens SexSelectActivity_ with request code
            // 37008 and the token, and this screen stays open. Any other gender shows the success
            // toast and finishes.
            if (FormatUtils.isEmpty(userInfo.getGender()) || userInfo.getGender().equalsIgnoreCase("N")) {
                getAppComponent()
                        .startActivityForResultWithBundle(contextRef.get(), 37008, SexSelectActivity_.class,
                                getDataComponent()
                                        .putString("title", "请选择性别")
                                        .putString("token", token)
                                        .getBundle());
            } else {
                Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
                sendBroadcast(new Intent("action_user_login"));
                setResult(-1);
                finish();
            }

        } else {
            showNetworkError();
        }
    }

    public void registerButtonClicked(View view) {
        getAppComponent()
                .startActivityForResultWithBundle(contextRef.get(), 100, FixRegisterActivity_.class,
                        getDataComponent()
                                .putString("title", "请选择性别")
                                .getBundle());
    }

    private void submitLogin(String username, String password) {
        // While the captcha view is visible, null or empty captcha text stops the attempt with a
        // toast and makes no request.
        if ((verificationCodeView.getVisibility() == View.VISIBLE) && (verificationCodeView.getText() == null
                || verificationCodeView.getText()
                .isEmpty())) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else {
            goBack();
            // The captcha is sent only while its view is visible; otherwise null is sent.
            final String captcha = (verificationCodeView.getVisibility() == View.VISIBLE) ? verificationCodeView.getText() : null;
            // The device id keys the pre-login token request, and submitSmsCode carries the chain
            // forward from its result.
            String deviceId = AppHelper.getInstance().getDeviceId2(contextRef.get());
            getActivityComponent()
                    .loadByKey(deviceId, (tokenResponse) -> submitSmsCode(username, password, captcha, tokenResponse), (error) -> onRequestError(error));
        }
    }

    final void submitSmsCode(String username, String password, String captcha, TokenResponse tokenResponse) {
        // A null response or an empty token ends the chain with the network-error toast.
        if (tokenResponse == null || FormatUtils.isEmpty(tokenResponse.getToken())) {
            showNetworkError();
        } else {
            getActivityComponent()
                    .loadSearchResults(tokenResponse.getToken(), username, password, captcha, captchaToken, (loginState) -> onLoginResult(loginState), (error) -> onRequestError(error));
        }
    }

    private void refreshCaptcha(View view) {
        requestCaptcha();
    }

    private void setAutoLogin(boolean loginState) {
        // The flag goes straight to clearUserData: onBackPressed passes true and a cancelled
        // third-party login passes false.
        AppHelper.getInstance()
                .clearUserData(contextRef.get(), loginState);
    }

    public void forgetPasswordButtonClicked(View view) {
        startActivity(new Intent(this, FindPwdActivity_.class));
    }

    private void requestCaptcha() {
        // Sends the current captchaToken, which is null before the first captcha loads.
        // onCaptchaLoaded then replaces it.
        getActivityComponent()
                .syncByKey(captchaToken, (response) -> onCaptchaLoaded(response), (error) -> onRequestError(error));
    }

    private void showNetworkError() {
        goForward();
        Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
    }

    public void loginButtonClicked(View view) {
        String username = phoneInput.getText()
                .toString();
        String password = passwordInput.getText()
                .toString();
        // Empty input and a non-phone value give the same toast. isPhoneNumber is reached only for
        // non-empty input.
        if (username.equals("")) {
            Toast.makeText(this, R.string.account_format_error_toast, Toast.LENGTH_LONG)
                    .show();
        } else if (!AppHelper.getInstance()
                .isPhoneNumber(username)) {
            Toast.makeText(this, R.string.account_format_error_toast, Toast.LENGTH_LONG)
                    .show();
        } else if (password.equals("")) {
            Toast.makeText(this, R.string.input_password_toast, Toast.LENGTH_LONG)
                    .show();
        } else {
            // The keyboard is hidden before the request chain starts.
            AppHelper.getInstance()
                    .hideKeyboard(this);
            submitLogin(username, password);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request 0xc8 with result 0x3e8 closes this screen; every other pair goes to the
        // base class.
        if (requestCode == 0xc8 && resultCode == 0x3e8) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() runs first. The keyboard is then hidden through phoneInput's
        // window token, but only when some view has focus.
        super.onBackPressed();
        InputMethodManager inputMethodManager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
        }
        setAutoLogin(true);
        // Result 0 (RESULT_CANCELED) reports that no login took place.
        setResult(0);
    }

    @Override
    protected void initContent() {
        titleTextView.setText(R.string.login);
        // Tapping the captcha fetches a new image and token.
        verificationCodeView.setVerificationClickListener((view) -> refreshCaptcha(view));
        qbaoLoginView.setOnClickListener((view) -> startQBaoLogin(view));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Analytics page start and end are keyed by the runtime class's simple name, so a subclass
        // reports under its own name.
        TCAgent.onPageStart(this, getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        TCAgent.onPageEnd(this, getClass().getSimpleName());
    }
}
