/*
 * Logs the user in with an account and password through a chain of asynchronous requests.
 * submitLogin validates the input, shows the loading state with goBack and requests a token keyed
 * by the device id. A non-empty token leads to loadByThreeKeys with the account and password; a
 * response with code 1000 stores the token and fetches the user's info. With that info, the
 * profile is saved and the activity either opens gender selection or broadcasts the login and
 * finishes. Every failure path calls goForward before showing a toast, which ends the loading
 * state.
 */
package com.alvilia.appstore.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import com.alvilia.android.architecture.domain.params.UserInfo;
import com.alvilia.androidtools.encoding.AppHelper;
import com.alvilia.androidtools.encoding.FormatUtils;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.appstore.R;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 钱宝登录界面
 */
@EActivity(R.layout.activity_login2)
public class LoginActivity2 extends BaseActivity {

    @ViewById(R.id.edit_userName)
    EditText accountInput;

    @ViewById(R.id.edit_userPsw)
    EditText passwordInput;

    @ViewById(R.id.btn_login)
    Button loginButton;

    @Override
    protected void initContent() {

        titleTextView.setText("钱宝登录");
        // The button click is the only entry into the login chain.
        loginButton.setOnClickListener(this::onLoginClicked); // 监听登录事件

    }


    // 点击登录 开始登录
    private void onLoginClicked(View v) {
        submitLogin();
    }

    // 获取用户信息失败的回调
    private void onLoginError(ErrorResult error) {
        // The user-info request failed: the loading state is closed and the error's own message is
        // shown.
        goForward();
        Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * 绑定账号的响应回调
     *
     * @param response code 为 1000 时表示成功，成功时带有 token
     */
    private void onLoginResponse(TokenResponse response) {
        // A null response is handled like a network failure.
        if (response == null)
            showNetworkError();
        else {
            // Code 1000 means success. The token is stored and the user info is fetched, and
            // result 1000 is set for the caller; the activity finishes only later, after the user
            // info has arrived.
            if (response.getCode() == 1000) {
                // 保存token
                saveAuthToken(response.getToken());

                // 操作成功
                setResult(1000);
            } else {
                // Any other code ends loading and shows the server's message for longer than the
                // network-error toast.
                goForward();
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    // 保存登录成功获得的用户信息
    private void saveThirdPartyUser(UserInfo userInfo) {
        // Writes a third-party-login flag and five profile fields to PreferenceStore under fixed
        // keys.
        PreferenceStore store = PreferenceStore.getInstance(contextRef.get());
        store.putValue("third_part_account_login", true);
        store.putValue("user_id_key", userInfo.getUserId());
        store.putValue("user_name_key", userInfo.getUsername());
        store.putValue("user_portrait_key", userInfo.getHeadPortrait());
        store.putValue("user_gender_key", userInfo.getGender());
        store.putValue("user_nickname_key", userInfo.getNickname());
    }

    /**
     * 已登录钱宝账户，获取钱宝用户信息的回调
     *
     * @param token    登录得到的 token
     * @param userInfo 用户信息，为 null 时表示失败
     */
    final void onThirdPartyLoginResult(String token, UserInfo userInfo) {
        // A null userInfo means the fetch failed.
        if (userInfo != null) {
            // 关闭加载遮罩
            goForward();

            saveThirdPartyUser(userInfo);
            // An empty gender, or "N" in any case, counts as unspecified. The activity then opens
            // SexSelectActivity_ for result with request code 37008, passes a title and the token,
            // and stays open.
            if (FormatUtils.isEmpty(userInfo.getGender()) || userInfo.getGender().equalsIgnoreCase("N")) { // 未指定性别
                // 接着走选择性别界面
                getAppComponent().startActivityForResultWithBundle(contextRef.get(),
                        37008,
                        SexSelectActivity_.class,
                        getDataComponent().putString("title", "请选择性别").putString("token", token).getBundle());
            } else { // 有性别信息
                Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
                // 如果有性别，说明已经完善，直接finish
                sendBroadcast(new Intent("action_user_login"));

                // Finishes only after the login broadcast has been sent.
                finish();
            }
        } else {
            showNetworkError();
        }
    }

    /**
     * 登录回调
     *
     * @param account  账号
     * @param password 密码
     * @param response 登录结果
     */
    private void onAccountLoginResult(String account, String password, TokenResponse response) {

        // A null response, a null token and an empty token all count as a network failure, so the
        // binding step always receives a non-empty token.
        if (response == null || response.getToken() == null || response.getToken().isEmpty())
            showNetworkError();
        else {
            // 开始绑定
            getActivityComponent().loadByThreeKeys(response.getToken(),
                    account,
                    password,
                    result -> onLoginResponse((TokenResponse) result),
                    this::onAuthFailure);
        }

    }


    // 错误都显示“网络开小差了”

    private void onLoginFailure(ErrorResult error) {
        showNetworkError();
    }

    private void saveRememberFlag(boolean remember) {
        // Passes the flag through to clearUserData; in this class it is only called with false,
        // from onSecurityResult.
        AppHelper.getInstance().clearUserData(contextRef.get(), remember);
    }

    /**
     * 绑定账号失败的回调
     *
     * @param error 错误信息
     */
    final void onAuthFailure(ErrorResult error) {
        showNetworkError();
    }

    /**
     * 点击登录按钮做判断
     */
    private void submitLogin() {
        // Both fields are trimmed, so input of only spaces counts as empty.
        String account = accountInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();

        // The account is checked first, so at most one toast appears per click.
        if (account.isEmpty()) {
            Toast.makeText(this, "请输入钱宝账号", Toast.LENGTH_SHORT).show();
        } else if (password.isEmpty()) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
        } else {
            //  显示加载状态
            goBack();
            // The first request is keyed by the device id. The lambda captures account and
            // password so the second step, loadByThreeKeys, can use them.
            getActivityComponent().loadByKey(AppHelper.getInstance().getDeviceId2(contextRef.get()),
                    result -> onAccountLoginResult(account, password, (TokenResponse) result),
                    this::onLoginFailure);
        }
    }

    private void showNetworkError() {
        // Every failure path ends up here, so the loading state is always closed before the toast
        // appears.
        goForward(); // 显示前应该关闭加载视图
        Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
    }

    public void onSecurityResult(int resultCode) {
        // RESULT_OK broadcasts the login and finishes; RESULT_CANCELED clears user data with
        // false; any other code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            sendBroadcast(new Intent("action_user_login"));

            finish();
        } else if (resultCode == Activity.RESULT_CANCELED) {
            saveRememberFlag(false);
        }
    }

    /**
     * 保存token 并获取用户信息
     */

    private void saveAuthToken(String token) {
        // The token is stored before user info is requested. The lambda forwards the same token,
        // which onThirdPartyLoginResult may pass on to gender selection.
        PreferenceStore.getInstance(contextRef.get()).putValue("auth_token", token);
        getActivityComponent().updateSingle(token,
                userInfo -> onThirdPartyLoginResult(token, (UserInfo) userInfo),
                this::onLoginError);
    }

}
