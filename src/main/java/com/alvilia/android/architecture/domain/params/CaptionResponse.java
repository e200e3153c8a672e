/*
 * A reply envelope whose payload is one Caption, which is null until it is set.
 */
package com.alvilia.android.architecture.domain.params;

public class CaptionResponse extends BaseResponse {
    private Caption caption;

    public Caption getCaption() {
        return caption;
    }

    public void setCaption(Caption caption) {
        this.caption = caption;
    }
}
