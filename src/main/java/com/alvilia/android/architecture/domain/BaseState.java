/*
 * Serializable index and state pair. The state starts at -1, not 0, so getState returns -1 until
 * setState runs.
 */
package com.alvilia.android.architecture.domain;

import java.io.Serializable;

public class BaseState implements Serializable {
    int index;
    int state = -1;

    public void setState(int state) {
        this.state = state;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getState() {
        return state;
    }

    public int getIndex() {
        return index;
    }
}
