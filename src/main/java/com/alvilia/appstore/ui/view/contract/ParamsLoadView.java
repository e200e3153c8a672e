/*
 * Contract that delivers a TokenResponse to the implementing view.
 */
package com.alvilia.appstore.ui.view.contract;

import com.alvilia.android.architecture.domain.params.TokenResponse;

public interface ParamsLoadView{

    void showParams(TokenResponse data);
}
