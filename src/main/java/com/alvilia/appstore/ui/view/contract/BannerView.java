/*
 * Contract passing one RecordDetail to the implementing view.
 */
package com.alvilia.appstore.ui.view.contract;

import com.alvilia.android.architecture.domain.RecordDetail;

public interface BannerView {
    void showBannerItem(RecordDetail data);
}
