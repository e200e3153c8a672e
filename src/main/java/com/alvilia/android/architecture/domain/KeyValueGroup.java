/*
 * Serializable named group of KeyValueRange items with a description and an int priority. The
 * items collection is stored and returned by reference, so changes made through it show in the
 * group. Priority can be set but has no getter.
 */
package com.alvilia.android.architecture.domain;

import java.io.Serializable;
import java.util.Collection;

public class KeyValueGroup implements Serializable {
    String name;
    Collection<KeyValueRange> items;
    String description;
    int priority;

    public String getName() {
        return name;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItems(Collection<KeyValueRange> items) {
        this.items = items;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Collection<KeyValueRange> getItems() {
        return items;
    }
}
