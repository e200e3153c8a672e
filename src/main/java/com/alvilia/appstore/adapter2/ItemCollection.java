/*
 * Wraps a possibly null collection of list delegates; hasItems, isEmpty and size all treat null
 * the same as an empty collection, so callers need not null-check first.
 */
package com.alvilia.appstore.adapter2;

import com.alvilia.androidtools.adapter.MultiTypeDelegate;

import java.util.Collection;

public class ItemCollection {
    Collection<MultiTypeDelegate> items;

    public ItemCollection() {
    }

    public void setItems(Collection<MultiTypeDelegate> items) {
        this.items = items;
    }

    public boolean hasItems() {
        return items != null && items.size() != 0;
    }

    public Collection<MultiTypeDelegate> getItems() {
        return items;
    }

    public boolean isEmpty() {
        return items == null || items.size() == 0;
    }

    public int size() {
        return items == null ? 0 : items.size();
    }
}
