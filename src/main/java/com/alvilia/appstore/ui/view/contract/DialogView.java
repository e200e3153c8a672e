/*
 * Contract for installing a dialog click listener as the positive action.
 */
package com.alvilia.appstore.ui.view.contract;

import android.content.DialogInterface;

public interface DialogView {
    void setPositiveAction(DialogInterface.OnClickListener onClickListener);//设置确认事件
}
