package com.alvilia.android.architecture.domain;

/**
 * A topic record: BaseRecord's slots plus the topic's status, which has no slot there.
 */
public class DefaultRecord extends BaseRecord {
    private int status;

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
