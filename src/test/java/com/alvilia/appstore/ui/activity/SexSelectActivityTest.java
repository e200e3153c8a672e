/*
 * Logs in to get a token, then opens the gender picker with that token and a title, picks the
 * female option and confirms. The test then expects RESULT_OK and reads the user back through
 * fetchUser with the same token to see the stored gender.
 */
package com.alvilia.appstore.ui.activity;

import static com.alvilia.appstore.ui.activity.AccountsTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alvilia.appstore.MainApplication;
import com.alvilia.appstore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SexSelectActivityTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = startBackend();
    }

    @After
    public void tearDown() {
        stopBackend(server);
    }

    @Test
    public void chosenGenderIsSavedForTheTokensUser() throws Exception {
        String token = login("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SexSelectActivity_.class)
                .putExtra("title", "请选择性别").putExtra("token", token);
        SexSelectActivity_ activity = open(SexSelectActivity_.class, intent);
        activity.findViewById(R.id.id_image_view_female).performClick();
        activity.findViewById(R.id.login_button).performClick();
        // Finishing marks that the save completed, so the result code and the backend are checked
        // only after it.
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("F", fetchUser(activity, token).getGender());
    }
}
