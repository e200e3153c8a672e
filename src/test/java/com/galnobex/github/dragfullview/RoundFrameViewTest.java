/*
 * Robolectric test of the drag badge inside RoundFrameView. The marker's listener hands each drag
 * to the frame with a wrapped control that records show and hide. A drop far from the marker hides
 * it, and a second drop near it records nothing. Only after setText gives the marker new text does
 * a near drop record show.
 */
package com.galnobex.github.dragfullview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.galnobex.github.dragfullview.a.DragControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoundFrameViewTest {

    /**
     * The order of show and hide calls made through the wrapped control.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void markerDroppedFarIsHiddenAndDroppedNearIsShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RoundFrameView frame = new RoundFrameView(activity);
        DragRoundView marker = new DragRoundView(activity, null);
        // A 32 by 32 marker at the frame's top-left, so the drags' start point at 16,16 is its
        // centre.
        frame.addView(marker, new FrameLayout.LayoutParams(32, 32));
        activity.setContentView(frame);
        // Runs the layout so the marker has its bounds before any touch arrives.
        shadowOf(Looper.getMainLooper()).idle();
        marker.setText("3");
        // The way the conversation list wires it: the marker's drag goes to the host frame, with
        // the control wrapped.
        marker.setListener((event, x, y, control) -> frame.onDragStart(event, x, y, new DragControl() {
            @Override
            public void show() {
                calls.add("show");
                control.show();
            }

            @Override
            public void hide() {
                calls.add("hide");
                control.hide();
            }
        }));

        drag(frame, 200, 300);
        drag(frame, 20, 22);
        assertEquals("[hide]", calls.toString());

        marker.setText("4");
        drag(frame, 20, 22);
        assertEquals("[hide, show]", calls.toString());
    }

    /**
     * A press on the marker's centre, two moves to the target, and the release there, each 10 ms
     * apart.
     */
    private static void drag(FrameLayout frame, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 16, 16, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, toY, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, toX, toY, 0));
    }
}
