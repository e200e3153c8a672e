/*
 * Feeds download events into a DownloadManageAdapter row and records, through a fake view,
 * whenever the row reports itself changed. update builds a DownloadTaskDto with the given state
 * and a mark order of 40 and passes it to onEvent for id 7. The test shows that an update to state
 * 2 only moves the row's progress, while an update to state 5 reports the row to the view.
 */
package com.alvilia.appstore.adapter2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.alvilia.android.architecture.domain.DownloadTaskDto;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.appstore.ui.view.contract.ItemChangeView;
import com.alvilia.appstore.ui.view.contract.SelectionView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadManageAdapterTest {

    /** Records the rows that ask the download list to regroup. */
    static class ListView implements SelectionView, ItemChangeView {
        /**
         * Filled only by onItemChanged; onItemSelected records nothing.
         */
        final List<MultiTypeDelegate> changed = new ArrayList<>();

        @Override
        public void onItemSelected(MultiTypeDelegate item) {
        }

        @Override
        public void onItemChanged(int position, MultiTypeDelegate item) {
            changed.add(item);
        }
    }

    private static void update(DownloadManageAdapter row, int state) {
        DownloadTaskDto dto = new DownloadTaskDto();
        dto.setState(state);
        // The same 40 is later read back through getProgress2, so the mark order is what feeds the
        // row's progress.
        dto.setMarkOrder(40);
        row.onEvent(7, state, dto);
    }

    @Test
    public void aTaskLeavingTheRunningGroupAsksTheListToRegroupButProgressDoesNot() {
        ListView view = new ListView();
        // The view is handed in as the row's listener; the second constructor argument is not
        // needed for these events.
        DownloadManageAdapter row = new DownloadManageAdapter(view, null);
        // Status 1 puts the row in the running state before any event arrives.
        row.setStatus(1);

        update(row, 2);
        assertEquals(0, view.changed.size());
        assertEquals(40, row.getProgress2());

        // State 5 takes the task out of the running group, so exactly one change is reported and
        // it carries this row.
        update(row, 5);
        assertEquals(1, view.changed.size());
        assertSame(row, view.changed.get(0));
    }
}
