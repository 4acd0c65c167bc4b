/*
 * Base for the screen tests: it starts the stub server on the first test, resets AppConfig and the
 * storage app-op before each test, and tears down every activity it opened afterwards. Tests open
 * activities through open(), which records each controller so that turn() and closeScreens() can
 * find it. They drive the main looper with idle, idleFor and waitFor while network and image
 * threads run. Helpers read the UI back as text, centre pixels and face-folder files. Config
 * entries changed with serve() are put back from the replaced map after the test.
 */
package com.dranelix;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranelix.base.AppConfig;
import com.dranelix.server.StubServer;

import java.io.File;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Runs the app's screens under Robolectric against the server stand-in, and drives the main looper. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class ScreenTest {
    /**
     * Captured from AppConfig when the class loads, before any test changes it; each reset
     * restores it, and the server's port is taken from it.
     */
    private static final String SERVER_URL = AppConfig.serverUrl;
    /**
     * Static, so later tests skip starting the server again.
     */
    private static boolean serverUp;
    /**
     * Controllers of the activities opened in this test, destroyed in order after it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Original server config entries for the keys served in this test, one per key.
     */
    private final Map<String, String> replaced = new HashMap<>();

    @Before
    public void resetApp() throws Exception {
        if (!serverUp) {
            // The port comes from the configured URL, so the app's requests reach the stub, which
            // serves files from stubs/server.
            StubServer.start(URI.create(SERVER_URL).getPort(), new File("stubs/server"));
            serverUp = true;
        }
        Context app = RuntimeEnvironment.getApplication();
        // Resets the all-files-access app-op to MODE_DEFAULT; under that mode, Android decides by
        // whether the permission is granted, which allowStorage controls.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        // Restores the ad fields the tests start from: ads on, vacation 0, interval 10, limit 8,
        // both counters 0, no channel key.
        AppConfig.serverUrl = SERVER_URL;
        AppConfig.adClosed = false;
        AppConfig.vacation = 0;
        AppConfig.adInterval = 10;
        AppConfig.adLimit = 8;
        AppConfig.adIntervalCount = 0;
        AppConfig.adLimitCount = 0;
        AppConfig.setHuawei(null);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            // Pause, stop and destroy follow the lifecycle order, so each activity is torn down as
            // it would be on a device.
            c.pause().stop().destroy();
        }
        // A key that had no entry gets NOT_FOUND put back rather than being removed.
        StubServer.config.putAll(replaced);
    }

    /** Has the server answer this config entry for key until the test ends. */
    protected void serve(String key, String entry) {
        // putIfAbsent keeps the value from before the first serve of this key, so serving key k
        // twice still restores k's original, not the first replacement.
        replaced.putIfAbsent(key, StubServer.config.getOrDefault(key, StubServer.NOT_FOUND));
        StubServer.config.put(key, entry);
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible; idle
        // then runs what those steps posted.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        idle();
        return c.get();
    }

    /** Destroys and rebuilds the screen from its saved state, as turning the device does. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T turn(T activity) {
        // Only activities opened here can be turned, since their controller does the recreate.
        for (ActivityController<?> c : opened) {
            if (c.get() == activity) {
                c.recreate();
                idle();
                // c.get() now returns the new instance, which the caller must use in place of the
                // old one.
                return (T) c.get();
            }
        }
        throw new IllegalArgumentException("not opened here");
    }

    /** Builds the activity that from started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected Activity openNext(Activity from) throws Exception {
        // Consumes the next started intent and builds its class with that same intent, so its
        // extras reach the new screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return open((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    protected static void idle() {
        // Runs every task due now on the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        // Advances the looper clock by millis and runs the tasks that become due, so posted delays
        // elapse.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the looper while OkHttp's, Glide's and the server's threads finish, until done holds. */
    protected static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // 400 rounds of 25 ms sleep give about 10 s of real time (400 × 25 = 10000 ms); each round
        // first runs the looper, so callbacks posted by background threads are handled before done
        // is checked.
        for (int i = 0; i < 400; i++) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out waiting for " + what);
    }

    protected static void click(Activity activity, int id) {
        // performClick runs the listener, and idle then runs anything it posted.
        activity.findViewById(id).performClick();
        idle();
    }

    /** The grid of the pager's page-th fragment. */
    protected static RecyclerView grid(Activity activity, int page) throws InterruptedException {
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        // The index follows the FragmentManager's list, not the pager position, so pages the pager
        // has let go shift it.
        waitFor("page " + page, () -> fm.getFragments().size() > page && fm.getFragments().get(page).getView() != null);
        // The fragment's root view is cast straight to RecyclerView, so this works only for
        // fragments whose whole view is the grid.
        RecyclerView grid = (RecyclerView) fm.getFragments().get(page).getView();
        // At least one laid-out cell is needed before tap can find a view holder.
        waitFor("the grid's cells", () -> grid.getChildCount() > 0);
        return grid;
    }

    protected static void tap(RecyclerView grid, int position) {
        // Only laid-out positions have a view holder, so the position must be on screen.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Clicks the clickable view showing these words in the dialog shown last. */
    protected static void clickInDialog(String words) {
        // Searches the latest dialog's whole view tree, depth first.
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), words);
        assertNotNull(words, view);
        view.performClick();
        idle();
    }

    private static View find(View view, String words) {
        // A view matches only if it is clickable and its own text, or its descendants' text joined
        // together, equals words exactly; the first match in depth-first order wins.
        if (view.isClickable() && words.equals(text(view))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), words);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static int centreColour(Bitmap bitmap) {
        // Integer division picks the centre pixel; for example, a 100×101 bitmap gives (50, 50).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** The view as it is drawn now. */
    protected static Bitmap draw(View view) {
        // A view not yet laid out has zero size, so each side is at least 1 pixel, because
        // createBitmap rejects zero.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    protected static int centreColour(View view) {
        return centreColour(draw(view));
    }

    protected static int centreColour(int resId) {
        // Decodes the resource through the app's resources, so its centre pixel can be compared
        // with a drawn view.
        return centreColour(BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), resId));
    }

    /** The user grants all-files access (MANAGE_EXTERNAL_STORAGE). */
    protected static void allowStorage() {
        // Grants the permission that the app-op reset in resetApp leaves in charge.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    /** How many files the face folder holds. */
    protected static int saved() {
        // listFiles returns null when the folder does not exist, so callers need the folder to be
        // there.
        return new File(App.getInstance().getFacePath()).listFiles().length;
    }

    protected static File faceFile(String name) {
        return new File(App.getInstance().getFacePath(), name);
    }

    /** The words of the dialog shown last (a QMUI tip), or null. */
    protected static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown or the last one is no longer showing, which is why
        // callers wrap the result in String.valueOf or compare it against the constant first.
        return dialog == null || !dialog.isShowing() ? null : text(dialog.getWindow().getDecorView());
    }

    protected static String text(View view) {
        // A TextView's own text is returned as is; a group joins its children's text depth first
        // with no separator, and any other view gives an empty string.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
