package com.alvilia.androidtools.encoding;

/**
 * A span of time in epoch milliseconds, as FormatUtils.getTodayRange/getYesterdayRange build it.
 */
public class DigestUtils {

    private long startTime;
    private long endTime;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
