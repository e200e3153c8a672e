/*
 * Contract that hands a collection of KeyValueGroup entries to a view.
 */
package com.alvilia.appstore.ui.view.contract;

import com.alvilia.android.architecture.domain.KeyValueGroup;

import java.util.Collection;

public interface OrderView {
    void showOrders(Collection<KeyValueGroup> orders);
}
