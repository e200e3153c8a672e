/*
 * Contract with one callback that hands an ErrorResult to the view.
 */
package com.alvilia.appstore.ui.view.contract;

import com.alvilia.android.architecture.domain.error.ErrorResult;

public interface ErrorView {
    void showBanner(ErrorResult result);
}
