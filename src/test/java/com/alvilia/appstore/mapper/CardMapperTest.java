package com.alvilia.appstore.mapper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvilia.android.architecture.domain.MediaItem;
import com.alvilia.androidtools.adapter.MultiTypeDelegate;
import com.alvilia.appstore.adapter2.DownloadManageAdapter;
import com.alvilia.appstore.adapter2.DownloadTitleItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CardMapperTest {

    /**
     * The mapper is built with null, which these conversions evidently do not need.
     */
    private final CardMapper mapper = new CardMapper(null);

    private static MediaItem task(int id, int downloadState) {
        MediaItem item = new MediaItem();
        item.setSequence(id);
        item.setTitle("app" + id);
        item.setTrackNumber(downloadState);
        return item;
    }

    @Test
    public void downloadListPutsAHeaderBeforeTheRunningAndTheFinishedGroup() {
        // Slot 0 is the running header's position and slot 1 the finished header's; -1 marks a
        // header that was not added.
        int[] headers = {-1, -1};
        List<MultiTypeDelegate> rows = new ArrayList<>(mapper.toDownloadList(
                Arrays.asList(task(1, 2), task(2, 3), task(3, 5)), headers, null));

        // Three tasks plus two headers give five rows: header at 0, tasks with states 2 and 3 at 1
        // and 2, header at 3, and the state-5 task at 4.
        assertEquals(5, rows.size());
        assertArrayEquals(new int[]{0, 3}, headers);
        assertTrue(rows.get(0) instanceof DownloadTitleItem);
        assertTrue(((DownloadManageAdapter) rows.get(1)).isInProgress());
        // The row at index 2 is the second task, so its index reports the sequence 2 given to
        // task.
        assertEquals(2, ((DownloadManageAdapter) rows.get(2)).getIndex());
        assertTrue(rows.get(3) instanceof DownloadTitleItem);
        assertEquals("app3", ((DownloadManageAdapter) rows.get(4)).getTitle());
    }

    @Test
    public void withNothingRunningOnlyTheFinishedHeaderIsAddedAtTheTop() {
        int[] headers = {-1, -1};
        List<MultiTypeDelegate> rows = new ArrayList<>(mapper.toDownloadList(
                Arrays.asList(task(1, 5), task(2, 9)), headers, null));

        assertEquals(3, rows.size());
        // With no running task the running slot stays -1 and the finished header takes position 0,
        // ahead of both tasks with states 5 and 9.
        assertArrayEquals(new int[]{-1, 0}, headers);
        assertTrue(rows.get(0) instanceof DownloadTitleItem);
    }
}
