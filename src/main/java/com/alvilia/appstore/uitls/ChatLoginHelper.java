package com.alvilia.appstore.uitls;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.params.request.TokenSecurityDTO;
import com.alvilia.appstore.presenter.TokenService;
import com.alvilia.appstore.ui.view.contract.LoadView;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * Logs the signed-in user into the chat service and reports the outcome to a LoadView:
 * showContent when the log-in succeeded, showLoading when the user is already connected, and
 * showResult, setBusy or hideContent when it failed.
 */
public class ChatLoginHelper {
    private final TokenService tokenService;

    @Inject
    public ChatLoginHelper(TokenService tokenService) {
        this.tokenService = tokenService;
    }

    /**
     * refresh logs in again with the stored chat password only; otherwise the full log-in runs,
     * which fetches the password and registers the chat account when needed.
     */
    public void login(boolean refresh, LoadView view) {
        Action1<TokenSecurityDTO> onResult = dto -> onLoginResult(dto, view);
        Action1<ErrorResult> onError = error -> view.showResult(error);
        if (refresh) {
            tokenService.refreshToken(onResult, onError);
        } else {
            tokenService.fetchToken(onResult, onError);
        }
    }

    void onLoginResult(TokenSecurityDTO dto, LoadView view) {
        switch (dto.getType()) {
            case LOGIN_SUCCESS:
                view.showContent();
                break;
            case CHECK_TOKEN:
                view.showLoading();
                break;
            case REGISTER_SUCCESS:
                // the chat account was just created: log in with it
                login(true, view);
                break;
            case HX_FAILED:
                view.showResult(dto.getErrorDTO());
                break;
            case REQUEST_FAILED:
                view.setBusy(true);
                break;
            default:
                view.hideContent();
                break;
        }
    }
}
