/*
 * Two image and text pairs act as a toggle whose state lives in the views' selected flags.
 * onSexClick clears the other choice, updates the text flags and marks the tapped view selected.
 * notifySexChanged reads maleImage's flag and passes it to a RefreshView host through
 * setRefreshing. selectDefaultSex starts with male selected.
 */
package com.alvilia.appstore.ui.fragment;

import android.view.View;

import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.appstore.R;
import com.alvilia.appstore.ui.view.TransparentTextView;
import com.alvilia.appstore.ui.view.contract.ErrorView;
import com.alvilia.appstore.ui.view.contract.RefreshView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tendcloud.tenddata.TCAgent;

public class SexSelectFragmentBase extends BaseDataFragment {
    RoundedImageView maleImage;
    RoundedImageView femaleImage;
    TransparentTextView maleText;
    TransparentTextView femaleText;
    public void onSexClick(View view) {
        // Any other id changes no sibling views but still marks the clicked view selected.
        switch (view.getId()) {
            case R.id.id_image_view_male:
                //is male
                femaleImage.setSelected(false);
                maleText.setSelected(true);
                femaleText.setSelected(false);
                break;
            case R.id.id_image_view_female:
                maleImage.setSelected(false);
                maleText.setSelected(false);
                femaleText.setSelected(true);
                break;
        }
        view.setSelected(true);
    }
    public void notifySexChanged() {
        // Nothing happens when the host context is not a RefreshView; otherwise it passes true
        // when male is selected and false when it is not.
        if (getContext() instanceof RefreshView) {
            ((RefreshView) getContext()).setRefreshing(maleImage.isSelected()? true: false);
        }
    }

    @Override
    public void showBanner(ErrorResult e) {

    }

    @Override
    protected ErrorView getDataView() {
        return this;
    }

    @Override
    protected BaseDataFragment getSelf() {
        return this;
    }

    public void selectDefaultSex() {
        maleImage.setSelected(true);
        maleText.setSelected(true);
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
