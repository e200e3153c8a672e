package com.alvilia.appstore.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alvilia.android.architecture.data.net.ApiClient;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.appstore.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.alvilia.android.architecture.domain.params.UserInfo;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Shared steps of the account screen tests: a fresh backend and preference store per test,
 * waiting for answers that arrive on RxJava's io threads, and a login through LoginActivity_.
 */
final class AccountsTestSupport {

    private AccountsTestSupport() {
    }

    /** Starts the backend stand-in and points the app at it; the preference store starts empty. */
    static BackendServer startBackend() throws Exception {
        BackendServer server = BackendServer.start(0);
        ApiClient.serverUrl = server.url();
        // PreferenceStore keeps the first application's preferences in a static field.
        Field instance = PreferenceStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return server;
    }

    static void stopBackend(BackendServer server) {
        ApiClient.serverUrl = null;
        server.stop();
    }

    static PreferenceStore prefs() {
        return PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Idles the main looper until the condition holds (at most 10 s). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        CatalogueTestSupport.waitFor(condition);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** What the backend holds for the token's user, asked through the app's own presenter. */
    static UserInfo fetchUser(BaseActivity activity, String token) throws InterruptedException {
        AtomicReference<UserInfo> user = new AtomicReference<>();
        activity.getActivityComponent().updateSingle(token, user::set, error -> {
            throw new AssertionError(error.getMessage());
        });
        waitFor(() -> user.get() != null);
        return user.get();
    }

    /** Logs in through the login screen and returns the stored token. */
    static String login(String tel, String password) throws InterruptedException {
        LoginActivity_ activity = open(LoginActivity_.class, new Intent());
        type(activity, R.id.login_account_view, tel);
        type(activity, R.id.login_password_view, password);
        activity.findViewById(R.id.login_button).performClick();
        waitFor(activity::isFinishing);
        return prefs().getString("auth_token");
    }
}
