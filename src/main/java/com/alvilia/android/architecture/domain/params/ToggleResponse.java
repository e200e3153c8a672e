/*
 * A reply envelope carrying a single enabled flag that defaults to false.
 */
package com.alvilia.android.architecture.domain.params;

public class ToggleResponse extends BaseResponse {
    private boolean enabled;

    public void setEnabled(boolean z) {
        enabled = z;
    }
}
