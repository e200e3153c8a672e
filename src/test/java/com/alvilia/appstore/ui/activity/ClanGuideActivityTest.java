/*
 * Opens the clan guide screen with guide type 2 and a title against a local backend server started
 * and stopped around the test. It checks that the title shows the passed text and that the guide
 * body loaded from the server begins with it.
 */
package com.alvilia.appstore.ui.activity;

import static com.alvilia.appstore.ui.activity.ClansTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ClanGuideActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = start();
    }

    @After
    public void tearDown() {
        stop(server);
    }

    @Test
    public void showsTheGuideOfItsType() throws Exception {
        ClanGuideActivity_ activity = open(ClanGuideActivity_.class, new Intent().putExtra("guideType", 2).putExtra("title", "战队管理规范"));
        // The status text is empty until the guide arrives, so its length ends the wait.
        waitFor(() -> activity.statusText.getText().length() > 0);
        assertEquals("战队管理规范", activity.titleTextView.getText().toString());
        assertTrue(activity.statusText.getText().toString().startsWith("战队管理规范"));
    }
}
