/*
 * Builds EmptyActivity through the full Robolectric lifecycle, then checks the application label
 * and theme that its ApplicationInfo reports.
 */
package com.alvilia.appstore.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmptyActivityTest {
    @Test
    public void startsWithTheAppThemeAndName() {
        // setup() runs create, start and resume, so the activity is fully shown before the
        // manifest values are read.
        AppCompatActivity activity = Robolectric.buildActivity(EmptyActivity.class).setup().get();
        assertEquals("应用商店", activity.getString(activity.getApplicationInfo().labelRes));
        assertEquals(com.alvilia.appstore.R.style.AppTheme, activity.getApplicationInfo().theme);
    }
}
