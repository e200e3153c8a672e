package com.alvilia.appstore.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alvilia.android.architecture.data.net.ApiClient;
import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.android.architecture.domain.params.BookInfoResponse;
import com.alvilia.androidtools.encoding.PreferenceStore;
import com.alvilia.appstore.R;
import com.alvilia.appstore.di.component.AppComponent;
import com.alvilia.appstore.di.component2.Factory;
import com.hyphenate.chat.EMClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Shared steps of the clan screen tests: a fresh backend, preference store and IM session per
 * test, waiting for answers from RxJava's io threads, logging in, and asking the backend (through
 * the app's own repository) which clan a user is in.
 */
final class ClansTesting {

    private ClansTesting() {
    }

    static BackendServer start() throws Exception {
        BackendServer server = BackendServer.start(0);
        ApiClient.serverUrl = server.url();
        Field instance = PreferenceStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        EMClient.getInstance().logout(true);
        return server;
    }

    static void stop(BackendServer server) {
        EMClient.getInstance().logout(true);
        ApiClient.serverUrl = null;
        server.stop();
    }

    /** Idles the main looper until the condition holds (at most 10 s). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        CatalogueTestSupport.waitFor(condition);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs in through the login screen and returns the stored token. */
    static String login(String tel) throws InterruptedException {
        LoginActivity_ activity = open(LoginActivity_.class, new Intent());
        type(activity, R.id.login_account_view, tel);
        type(activity, R.id.login_password_view, "123456");
        activity.findViewById(R.id.login_button).performClick();
        waitFor(activity::isFinishing);
        return PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).getString("auth_token");
    }

    /** Logs the stored user into the IM service the way the app does (TokenService). */
    static void imLogin() throws InterruptedException {
        AtomicReference<Object> answer = new AtomicReference<>();
        component().getUserService().fetchToken(answer::set, answer::set);
        waitFor(() -> answer.get() != null);
    }

    static AppComponent component() {
        return (AppComponent) ((Factory) RuntimeEnvironment.getApplication()).create();
    }

    /** The id of the user's clan as the backend tells it, -1 for none. */
    static int clanIdOf(String token) throws InterruptedException {
        AtomicReference<BookInfoResponse> answer = new AtomicReference<>();
        component().getRepositoryA().fetchBookInfo(token, answer::set, error -> answer.set(new BookInfoResponse()));
        waitFor(() -> answer.get() != null);
        BookInfo clan = answer.get().getBookInfo();
        return clan == null ? -1 : clan.getPageCount();
    }

    /** Leaves the clan straight through the backend (test set-up). */
    static void leave(String token, int clanId) throws InterruptedException {
        AtomicReference<Object> answer = new AtomicReference<>();
        component().getRepositoryA().fetchToken(token, String.valueOf(clanId), 0, answer::set, answer::set);
        waitFor(() -> answer.get() != null);
    }

    static BookInfo clan(int id, String name) {
        BookInfo clan = new BookInfo();
        clan.setPageCount(id);
        clan.setIsbn(name);
        clan.setStatus("clan" + id);
        return clan;
    }
}
