/*
 * Holds a banner total, message and item list. setItems keeps the caller's list itself, so later
 * changes to it show here.
 */
package com.alvilia.android.architecture.domain.model;

import java.util.List;

public class BannerResult {
    int total;
    String message;
    List<BannerItem> items;

    public void setTotal(int total) {
        this.total = total;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setItems(List<BannerItem> items) {
        this.items = items;
    }
}
