/*
 * Paged result that extends DownloadTask, so besides a total and two lists (DownloadTask entries
 * and ListItem rows) it carries every DownloadTask and BaseState field. Total is set on its own,
 * not taken from the list sizes.
 */
package com.alvilia.android.architecture.domain;

import java.util.List;

public class PageResult extends DownloadTask {
    int total;
    List<DownloadTask> entries;
    List<ListItem> items;

    public List<ListItem> getItems() {
        return items;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setItems(List<ListItem> items) {
        this.items = items;
    }

    public List<DownloadTask> getEntries() {
        return entries;
    }

    public void setEntries(List<DownloadTask> entries) {
        this.entries = entries;
    }
}
