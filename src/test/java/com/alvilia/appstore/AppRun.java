/*
 * Drives real activities through Robolectric with the app pointed at a BackendServer started on a
 * free port, stopping the server in finally whatever happens. run builds the first Intent from
 * system properties and then loops. Each pass builds and sets up the activity, lets main-looper
 * work and background replies settle, saves a screenshot and prints the screen's texts. It then
 * pauses and stops the activity and follows the first activity that this screen started. The loop
 * ends when a screen starts nothing or after app.screens screens (default 4). The shot counter is
 * the one piece of state shared across screens and numbers the output files.
 */
package com.alvilia.appstore;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvilia.android.architecture.data.net.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

/**
 * Runs the app in its host (Robolectric) against the backend stand-in, as README describes:
 * without -Dapp.activity it starts the launcher and follows each screen it opens; with
 * -Dapp.activity=Name and -Dapp.extras=key=value,... it opens that activity, as "am start" does.
 * Each screen is saved as target/screens/N-Name.png and its texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppRun {
    /**
     * Pre-incremented in show, so the first screen is saved as 1-Name.png.
     */
    private int shot;

    @Test
    public void run() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            ApiClient.serverUrl = server.url();
            Application app = RuntimeEnvironment.getApplication();
            // READ_PHONE_STATE is granted to the application up front, so no screen meets a
            // denied-permission path.
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            String name = System.getProperty("app.activity", "");
            // A name without a dot is taken as a simple class name in the ui.activity package, so
            // "LoginActivity_" becomes com.alvilia.appstore.ui.activity.LoginActivity_; a dotted
            // name is used as given.
            Intent intent = name.isEmpty()
                    ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                    : new Intent().setClassName(app, name.contains(".") ? name : "com.alvilia.appstore.ui.activity." + name);
            putExtras(intent, System.getProperty("app.extras", ""));
            // Integer.getInteger reads the system property and falls back to 4 when it is absent
            // or not a number.
            int screens = Integer.getInteger("app.screens", 4);
            // The post-decrement compares before subtracting, so a limit of 4 runs at most four
            // passes.
            while (intent != null && screens-- > 0) {
                // asSubclass throws ClassCastException when the intent names a class that is not
                // an Activity.
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
                Activity activity = controller.get();
                settle(Long.getLong("app.wait", 6000));
                show(activity);
                controller.pause().stop();
                // Only the first intent this screen started becomes the next screen; null ends the
                // loop.
                intent = shadowOf(activity).getNextStartedActivity();
                while (shadowOf(activity).getNextStartedActivity() != null) {
                    // a screen that opened the next one more than once is followed once
                }
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Each comma-separated pair is split at its first '=', so a value may itself contain '='.
     * Pairs with no '=' or an empty key are skipped, which also makes an empty property a no-op. A
     * value of one to nine digits, optionally negative, is put as an int, and nine digits always
     * fit in an int: "id=42,name=x" gives int 42 and String "x", while "id=1234567890" stays a
     * String.
     */
    private static void putExtras(Intent intent, String extras) {
        for (String pair : extras.split(",")) {
            int at = pair.indexOf('=');
            if (at <= 0) {
                continue;
            }
            String key = pair.substring(0, at);
            String value = pair.substring(at + 1);
            if (value.matches("-?\\d{1,9}")) {
                intent.putExtra(key, Integer.parseInt(value));
            } else {
                intent.putExtra(key, value);
            }
        }
    }

    /** Lets network replies and timers reach the main thread for the given time. */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Wall-clock loop: each step runs 100 ms of main-looper time and then sleeps 100 ms so io
        // threads can post replies; the default app.wait of 6000 gives about 60 steps.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, (++shot) + "-" + activity.getClass().getSimpleName() + ".png");
        // A decor view that was never laid out has zero size and can't back a bitmap, so no file
        // is written, though its name is still printed below.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.out.println("== " + activity.getClass().getName() + " -> " + file);
        printTexts(root);
        // getLatestDialog gives the most recent dialog; its texts are printed only while it is
        // showing.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    /**
     * Depth-first walk that skips a view that is not VISIBLE together with its whole subtree, and
     * prints every non-empty TextView text, including subclasses such as buttons and edit fields.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
