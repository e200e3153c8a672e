/*
 * A reply envelope carrying a labelled counter: a label, a current count and a limit.
 */
package com.alvilia.android.architecture.domain.params;

import java.io.Serializable;

/**
 * BaseResponse is not Serializable, so Java serialization skips code and message, and they come
 * back as 0 and null.
 */
public class CounterResponse extends BaseResponse implements Serializable {
    private String label;
    private int count;
    private int limit;

    public int getCount() {
        return count;
    }

    public void setCount(int i) {
        count = i;
    }

    public void setLabel(String s) {
        label = s;
    }

    public void setLimit(int i) {
        limit = i;
    }

    public String getLabel() {
        return label;
    }
}
