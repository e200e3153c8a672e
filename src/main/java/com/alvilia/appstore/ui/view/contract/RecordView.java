/*
 * Error-view contract that also receives a collection of CounterResponse records.
 */
package com.alvilia.appstore.ui.view.contract;

import com.alvilia.android.architecture.domain.params.CounterResponse;

import java.util.Collection;

public interface RecordView extends ErrorView {

    void showRecords(Collection<CounterResponse> data);

}
