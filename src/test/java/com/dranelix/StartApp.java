package com.dranelix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

/**
 * The app's start on its host here: the server stand-in runs, Robolectric creates the manifest's Application,
 * the launcher activity opens through its MAIN/LAUNCHER intent, and each activity started is built next
 * until the main screen is up. Each screen is printed and saved as target/screens/<name>.png. Clicks nothing.
 */
public class StartApp extends ScreenTest {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        while (!(screen instanceof MainActivity)) {
            System.out.println("screen: " + screen.getClass().getSimpleName());
            Activity current = screen;
            // Screens without a splash container give null, hence the null check below.
            ViewGroup splash = current.findViewById(R.id.splash_container);
            // The screen is saved once its splash shows or the next screen is started, whichever
            // comes first.
            waitFor("the splash or the next screen", () -> {
                idleFor(100);
                return shadowOf(current).peekNextStartedActivity() != null || splash != null && splash.getChildCount() > 0;
            });
            save(current);
            // peek leaves the intent in the queue for openNext.
            waitFor("the next screen", () -> {
                idleFor(100);
                return shadowOf(current).peekNextStartedActivity() != null;
            });
            screen = openNext(current);
        }
        System.out.println("screen: " + screen.getClass().getSimpleName());
        RecyclerView grid = screen.findViewById(R.id.list);
        waitFor("the main grid", () -> grid.getChildCount() > 0);
        // Real time for images that load on other threads, before the last drawing.
        Thread.sleep(1000);
        idle();
        save(screen);
    }

    private static void save(Activity screen) throws Exception {
        Bitmap bitmap = draw(screen.getWindow().getDecorView());
        File file = new File("target/screens/" + screen.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
