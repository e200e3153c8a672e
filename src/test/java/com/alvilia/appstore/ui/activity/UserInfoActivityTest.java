/*
 * Robolectric tests of the profile page against a backend from AccountsTestSupport. That class's
 * static helpers open screens, type text, read prefs, wait and fetch the user from the server.
 * setUp logs in a seed user and keeps the token. Each edit test makes a change through the UI and
 * waits for the screen to finish. It then checks the value both in local prefs and in the user
 * that fetchUser returns, so a change saved only locally fails.
 */
package com.alvilia.appstore.ui.activity;

import static com.alvilia.appstore.ui.activity.AccountsTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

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

/** The profile page and the four screens its rows open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class UserInfoActivityTest {
    private BackendServer server;
    /**
     * Token of the logged-in seed user; fetchUser uses it to read the server's copy of the
     * profile.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        server = startBackend();
        token = login("13800000001", "123456");
    }

    @After
    public void tearDown() {
        stopBackend(server);
    }

    @Test
    public void rowsShowTheUserAndOpenTheEditScreens() {
        UserInfoActivity_ activity = open(UserInfoActivity_.class, new Intent());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list_view);
        // The seed user's nickname 星际指挥官 and gender 男 appear in rows 1 and 2.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("星际指挥官", ((TextView) list.getChildAt(1).findViewById(R.id.sub_title_view)).getText().toString());
        assertEquals("男", ((TextView) list.getChildAt(2).findViewById(R.id.sub_title_view)).getText().toString());

        // Ordered like the rows, so row i's click must start targets[i]. Each click is checked
        // before the next one, which keeps the shadow's queue of started activities aligned.
        Class<?>[] targets = {UserPortraitSelectActivity_.class, ChangeNickNameActivity_.class,
                ChangeGenderActivity_.class, ChangePwdActivity_.class};
        for (int i = 0; i < targets.length; i++) {
            list.getChildAt(i).performClick();
            assertEquals(targets[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        UserInfoActivity_ activity = open(UserInfoActivity_.class, new Intent());
        activity.findViewById(R.id.logout_button).performClick();
        // Logout finishes the screen, empties the token and user id keys, and sends an
        // action_user_logout broadcast.
        waitFor(activity::isFinishing);
        assertTrue(prefs().getString("auth_token").isEmpty());
        assertTrue(prefs().getString("user_id_key").isEmpty());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> "action_user_logout".equals(intent.getAction())));
    }

    @Test
    public void pickedPortraitIsSaved() throws Exception {
        UserPortraitSelectActivity_ activity = open(UserPortraitSelectActivity_.class, new Intent());
        ViewGroup grid = (ViewGroup) activity.findViewById(R.id.portrait_grid);
        // The portraits load asynchronously; six children mean the grid is filled.
        waitFor(() -> grid.getChildCount() == 6);
        // Kept to detect when the click has stored a new portrait, since the last portrait may
        // differ from the current value.
        String before = prefs().getString("user_portrait_key");
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        waitFor(() -> !before.equals(prefs().getString("user_portrait_key")));
        assertEquals(prefs().getString("user_portrait_key"), fetchUser(activity, token).getHeadPortrait());
    }

    @Test
    public void nicknameIsSaved() throws Exception {
        ChangeNickNameActivity_ activity = open(ChangeNickNameActivity_.class, new Intent());
        type(activity, R.id.nick_name_edit_text, "新名字");
        activity.findViewById(R.id.tool_bar_right_button).performClick();
        waitFor(activity::isFinishing);
        assertEquals("新名字", prefs().getString("user_nickname_key"));
        assertEquals("新名字", fetchUser(activity, token).getNickname());
    }

    @Test
    public void genderIsSaved() throws Exception {
        ChangeGenderActivity_ activity = open(ChangeGenderActivity_.class, new Intent());
        ((RecyclerView) activity.findViewById(R.id.list_view)).getChildAt(1).performClick();
        waitFor(activity::isFinishing);
        // The second row of the gender list is stored as F, both locally and on the server.
        assertEquals("F", prefs().getString("user_gender_key"));
        assertEquals("F", fetchUser(activity, token).getGender());
    }

    @Test
    public void passwordChangeLogsOutAndOpensLogin() throws Exception {
        ChangePwdActivity_ activity = open(ChangePwdActivity_.class, new Intent());
        type(activity, R.id.ori_pwd_edit_text, "123456");
        type(activity, R.id.new_pwd_edit_text, "abc123");
        activity.findViewById(R.id.confirm_button).performClick();
        waitFor(activity::isFinishing);
        // A password change opens the login screen and empties the token. Logging in again with
        // the new password must return a non-empty token, which shows the server stored it.
        assertEquals(LoginActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs().getString("auth_token").isEmpty());
        assertFalse(login("13800000001", "abc123").isEmpty());
    }
}
