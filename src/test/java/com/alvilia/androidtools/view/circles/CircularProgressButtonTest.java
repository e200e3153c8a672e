/*
 * Hosts a CircularProgressButton in a Robolectric activity at 300 by 100 pixels and drives it
 * through setStatus3 calls. After each call the main looper is idled for 500 ms of looper time so
 * that the morph animation finishes before the label, enabled state or progress is read. The first
 * test checks the label and enabled state for statuses 1 and 4. The second checks that moving a
 * waiting button to status 3 at zero progress leaves getProgress() at 0.
 */
package com.alvilia.androidtools.view.circles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CircularProgressButtonTest {

    @Test
    public void statusLabelShowsOnceTheMorphEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CircularProgressButton button = new CircularProgressButton(activity);
        activity.setContentView(button, new ViewGroup.LayoutParams(300, 100));
        // The first layout morphs to idle; let it end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // Status 1 at progress 0 is expected to show its label and also disable the button.
        button.setStatus3(1, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("等待", button.getText().toString());
        assertFalse(button.isEnabled());

        // Moving from status 1 to status 4 must replace the label once the new morph has ended.
        button.setStatus3(4, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("安装", button.getText().toString());
    }

    @Test
    public void pausingAWaitingTaskAtZeroKeepsTheIndicatorDrawable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CircularProgressButton button = new CircularProgressButton(activity);
        activity.setContentView(button, new ViewGroup.LayoutParams(300, 100));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        button.setStatus3(1, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Status 3 follows status 1, both with progress 0.
        button.setStatus3(3, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // onDraw draws the paused indicator only for a progress of 0 or more
        assertEquals(0, button.getProgress());
    }
}
