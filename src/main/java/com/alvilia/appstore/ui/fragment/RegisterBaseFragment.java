/*
 * Registration form logic shared with its view-binding subclass. The user first requests an SMS
 * code: SecurityCodeView calls canObtain, which checks the phone number and asks the data service
 * for a code. The result comes back through showParams or showBanner. submitRegister validates all
 * inputs, shows loading and sends the registration request. Its callbacks either store the
 * returned token under "auth_token" or show the failure. Loading state is forwarded to the hosting
 * activity when it implements NavigationView. Page start and end are reported to TalkingData
 * (TCAgent) in onStart and onStop.
 */
package com.alvilia.appstore.ui.fragment;

import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.params.TokenResponse;
import com.alvilia.androidtools.encoding.AppHelper;
import com.alvilia.androidtools.encoding.FormatUtils;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.appstore.R;
import com.alvilia.appstore.navigation.ActivityNavigator;
import com.alvilia.appstore.navigation.NavigatorFactory;
import com.alvilia.appstore.ui.activity.RegisterProtocolActivity_;
import com.alvilia.appstore.ui.view.SecurityCodeView;
import com.alvilia.appstore.ui.view.contract.ErrorView;
import com.alvilia.appstore.ui.view.contract.NavigationView;
import com.alvilia.appstore.ui.view.contract.ParamsLoadView;
import com.alvilia.appstore.ui.view.contract.RefreshView;
import com.alvilia.appstore.uitls.BizType;
import com.alvilia.appstore.uitls.HtmlUtils;
import com.tendcloud.tenddata.TCAgent;

import rx.functions.Action1;

public class RegisterBaseFragment extends BaseDataFragment implements SecurityCodeView.ObtainSecurityCodeListener,
        ParamsLoadView {

    /**
     * The four view fields are assigned by the subclass from the layout and are dereferenced
     * without null checks.
     */
    SecurityCodeView securityCodeView;

    TextView protocolView;

    EditText accountInput;

    EditText passwordInput;

    /**
     * Set from the "isMale" fragment argument; submitRegister sends it as "M" when true and "F"
     * otherwise.
     */
    boolean isMale;

    private void showToast(int text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show();
    }

    private void showMessage(String message) {
        showToastText(message, Toast.LENGTH_LONG);
    }

    private void showToastText(String message, int length) {
        Toast.makeText(getContext(), message, length).show();
    }

    /**
     * Error callback of the registration request: loading is cleared before the generic
     * network-error toast.
     */
    private void handleNetworkError(ErrorResult error) {
        hideLoading();
        showToast(R.string.net_error);
    }

    private void handleRegisterResult(TokenResponse response) {
        // Code 1000 is the only value treated as success; any other code shows the server's
        // message and keeps no token.
        if (response.getCode() == 1000) {
            hideLoading();
            // The token is saved in preferences under "auth_token" before the success toast.
            PreferenceStore.getInstance(getContext()).putValue("auth_token", (Object) response.getToken());
            showMessage("注册成功");
            // Only a host activity that implements RefreshView is told to hide its loading state.
            if (getContext() instanceof RefreshView) {
                ((RefreshView) getContext()).hideLoading();
            }
        } else {
            hideLoading();
            showMessage(response.getMessage());
        }
    }

    @Override
    public void showBanner(ErrorResult error) {
        // On a failed code request the countdown is ended so the user can ask for a new code.
        securityCodeView.finishCountdown();
        Toast.makeText(getContext(), R.string.net_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showParams(TokenResponse response) {
        // A non-1000 code likewise ends the countdown and shows the server's message.
        if (response.getCode() != 1000) {
            securityCodeView.finishCountdown();
            Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getContext(), response.getToken(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected ErrorView getDataView() {
        return this;
    }

    @Override
    protected BaseDataFragment getSelf() {
        return this;
    }

    /**
     * Must run after the view fields are bound, because it dereferences protocolView and
     * securityCodeView; the subclass calls it at the end of onViewChanged.
     */
    public void setupProtocol() {
        protocolView.setText(HtmlUtils.fromHtml(getString(R.string.string_html_str_register_protocol)));
        securityCodeView.setOnObtainSecurityCodeListener(this);
    }

    public void submitRegister() {
        String account = accountInput.getText().toString();
        String code = securityCodeView.getText();
        String password = passwordInput.getText().toString();
        // Checks run in a fixed order and the first failure toasts and stops: empty account, bad
        // phone format, empty code, empty password, bad password format. For example, an empty
        // account with an empty code shows only the account toast.
        if (account.equals("")) {
            Toast.makeText(getContext(), R.string.account_format_error_toast, Toast.LENGTH_LONG).show();
        } else if (!AppHelper.getInstance().isPhoneNumber(account)) {
            showToast(R.string.account_format_error_toast);
        } else if (code.equals("")) {
            showMessage("请输入验证码");
        } else if (password.equals("")) {
            showToast(R.string.input_password_toast);
        } else if (!AppHelper.getInstance().isValidPassword(password)) {
            showToast(R.string.password_format_error_toast);
        } else {
            AppHelper.getInstance().hideKeyboard(getActivity());
            showLoading();
            // The request receives the code, the account, the password and the gender letter. The
            // two callbacks cast their argument to TokenResponse on success or ErrorResult on
            // failure.
            getDataService().searchAdvanced(code, account, password,
                    isMale ? "M" : "F",
                    new Action1() {
                        @Override
                        public void call(Object o) {
                            handleRegisterResult((TokenResponse) o);
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            handleNetworkError((ErrorResult) o);
                        }
                    });
        }
    }

    public void openProtocol() {
        ((ActivityNavigator) NavigatorFactory.getInstance().get()).startActivity(getContext(), RegisterProtocolActivity_.class);
    }

    @Override
    public boolean canObtain() {
        // Returns true only after the code request has been sent for a valid phone number. An
        // empty or malformed number shows a toast and returns false.
        final String account = accountInput.getText().toString();
        if (FormatUtils.isEmpty(account)) {
            Toast.makeText(getContext(), "请输入手机号", Toast.LENGTH_LONG).show();
            return false;
        }
        if (AppHelper.getInstance().isPhoneNumber(account)) {
            // The request is tagged with the registration business type; its outcome arrives later
            // through showParams or showBanner.
            getDataService().search(account, BizType.BIZ_TYPE_REGISTER.getValue());
            return true;
        } else {
            Toast.makeText(getContext(), R.string.account_format_error_toast, Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Hosts that do not implement NavigationView get no loading indication.
     */
    public void showLoading() {
        if (getContext() instanceof NavigationView) {
            ((NavigationView) getContext()).goBack();
        }
    }

    public void hideLoading() {
        if (getContext() instanceof NavigationView) {
            ((NavigationView) getContext()).goForward();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        TCAgent.onPageStart(getContext(), getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        TCAgent.onPageEnd(getContext(), getClass().getSimpleName());
    }

}
