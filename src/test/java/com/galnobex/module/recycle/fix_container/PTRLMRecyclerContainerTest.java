/*
 * Robolectric tests of PTRLMRecyclerContainer wrapping a RecyclerView of forty 50-pixel rows. The
 * container has a 100-pixel header, and its refresh and load-more handlers log into calls. One
 * test pulls down less than the header height and then well past it, and expects a refresh only
 * the second time. The other scrolls to the end and expects exactly one load-more. After
 * loadMoreFinish is called with false as its second argument, no further load-more comes.
 */
package com.galnobex.module.recycle.fix_container;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnobex.module.recycle.fix_container.api.PTRContainer;
import com.galnobex.module.recycle.fix_container.handler.PTRHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PTRLMRecyclerContainerTest {
    /**
     * Handler calls in order; both tests compare the whole list.
     */
    private final List<String> calls = new ArrayList<>();
    private PTRLMRecyclerContainer container;
    private RecyclerView list;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new PTRLMRecyclerContainer(activity, null);
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new Rows(40));
        container.addView(list);
        View header = new View(activity);
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        container.setHeaderView(header);
        container.setPTRHandler(new PTRHandler() {
            @Override
            public void onRefreshBegin(PTRContainer frame) {
                calls.add("refresh");
            }
        });
        container.setLoadMoreHandler(c -> calls.add("more"));
        activity.setContentView(container);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullPastTheHeaderRefreshes() {
        // A 90-pixel pull, short of the 100-pixel header. Even after a second of idling, no
        // refresh comes.
        pull(10, 40, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList(), calls);
        // A 390-pixel pull; the refresh is logged on release without any idling.
        pull(10, 40, 200, 400);
        assertEquals(Arrays.asList("refresh"), calls);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOnce() {
        container.loadMoreFinish(false, true);
        // The content is 40 × 50 = 2000 pixels, so a 200-pixel scroll stays far from the end.
        list.scrollBy(0, 200);
        assertEquals(Arrays.asList(), calls);
        // The large scroll reaches the end, and the small back-and-forth scrolls reach it again,
        // yet only one load-more is logged.
        list.scrollBy(0, 5000);
        list.scrollBy(0, -10);
        list.scrollBy(0, 10);
        assertEquals(Arrays.asList("more"), calls);
        // With false as the second argument, later scrolls at the end log no further load-more.
        container.loadMoreFinish(false, false);
        list.scrollBy(0, -10);
        list.scrollBy(0, 10);
        assertEquals(Arrays.asList("more"), calls);
    }

    /**
     * A press at the first y, a move for each later y and a release at the last, all at x 50 with
     * time 0.
     */
    private void pull(float... ys) {
        container.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            container.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, ys[i], 0));
        }
        container.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, ys[ys.length - 1], 0));
    }

    /**
     * Fixed 50-pixel rows keep the scroll distances exact.
     */
    private static final class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;

        Rows(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("row " + position);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
