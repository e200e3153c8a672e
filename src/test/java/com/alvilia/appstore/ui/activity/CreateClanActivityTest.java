/*
 * Tests the clan creation form against a fresh backend. The tests cover a blank name that is
 * refused, a full creation with a cropped logo that ends with RESULT_OK and the user in a new
 * clan, and the two guide buttons with the guide type each one passes. Creation is triggered
 * through the options menu item, not a view click.
 */
package com.alvilia.appstore.ui.activity;

import static com.alvilia.appstore.ui.activity.ClansTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.alvilia.appstore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CreateClanActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = start();
    }

    @After
    public void tearDown() {
        stop(server);
    }

    private static CreateClanActivity_ openCreate() {
        // Opens the form with a title extra.
        return open(CreateClanActivity_.class, new Intent().putExtra("title", "创建战队"));
    }

    private static void create(CreateClanActivity_ activity) {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.id_menu_create_clan));
    }

    @Test
    public void anEmptyNameIsRefused() throws Exception {
        CreateClanActivity_ activity = openCreate();
        // A name of only spaces is refused like an empty one. The form shows an error on
        // clanNameLayout and stays open.
        type(activity, R.id.id_edit_clan_name, "   ");
        create(activity);
        assertEquals("请输入战队名称", String.valueOf(activity.clanNameLayout.getError()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void createsTheClanWithItsCroppedLogo() throws Exception {
        String token = login("13800000002");
        // Leaves clan 1 so the user is free to create a clan.
        leave(token, 1);
        CreateClanActivity_ activity = openCreate();
        Bitmap logo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // what the crop screen (request 140) hands back
        activity.onActivityResult(140, Activity.RESULT_OK, new Intent().putExtra("data", logo));
        type(activity, R.id.id_edit_clan_name, "雷霆战队");
        type(activity, R.id.id_edit_clan_location, "广州");
        type(activity, R.id.id_edit_clan_description, "一起开黑");
        create(activity);
        waitFor(activity::isFinishing);

        assertEquals("战队创建成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The backend now reports the user in clan 4.
        assertEquals(4, clanIdOf(token));
        // logoUrl points at the uploaded image on the backend.
        assertTrue(activity.logoUrl.contains("/upload/"));
    }

    @Test
    public void theGuideButtonsOpenTheirDocuments() {
        CreateClanActivity_ activity = openCreate();
        activity.findViewById(R.id.id_btn_clan_guide).performClick();
        // The guide button passes guideType 1 and the instructions button passes 2. The default of
        // 0 would show that the extra is missing.
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("guideType", 0));
        activity.findViewById(R.id.id_btn_clan_instructions).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClanGuideActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("guideType", 0));
    }
}
