/*
 * A reply envelope carrying a result count.
 */
package com.alvilia.android.architecture.domain.params;

public class CountResponse extends BaseResponse {
    private int resultCount;

    /**
     * This is true only for a count of exactly 0, so a negative count reads as not empty.
     */
    public boolean isEmpty() {
        return resultCount == 0;
    }

    public void setResultCount(int i) {
        resultCount = i;
    }
}
