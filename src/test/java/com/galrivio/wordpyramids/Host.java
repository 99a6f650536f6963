/*
 * Drives the app's activities under Robolectric the way Android would: launch resolves the
 * launcher from the manifest, and start loops over each intent the app fires, pausing the old
 * activity, creating and resuming the new one, then stopping or destroying the old. A new Host
 * clears the statics so the next launch behaves as a fresh process, while files written earlier in
 * the same test stay.
 */
package com.galrivio.wordpyramids;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;

/**
 * The part of Android that a device plays: a new process, the launcher started from the manifest,
 * each activity that the app starts brought to the front, and the main looper run.
 */
public class Host {
    final Application app = RuntimeEnvironment.getApplication();
    ActivityController<? extends Activity> current;

    /** Robolectric keeps static fields from test to test; a new process starts without them. */
    public Host() {
        wpyramid.isFirst = true;
        wpyramid.processBA = null;
        wpyramid.mostCurrent = null;
        wpyramid.previousOne = null;
        picquez.isFirst = true;
        picquez.processBA = null;
        picquez.mostCurrent = null;
        picquez.previousOne = null;
        main.processGlobalsRun = false;
        // Gives every sound source a 200 ms length and no preparation delay, so the media calls
        // the app makes do not fail on unknown media.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    public Activity launch() {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Brings the activity of the intent to the front, then each one that it starts in turn. */
    public Activity start(Intent intent) {
        while (intent != null) {
            ActivityController<? extends Activity> previous = current;
            if (previous != null)
                previous.pause();
            try {
                current = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            // Only a finishing activity is destroyed; the others are only stopped, like activities
            // on a back stack.
            if (previous != null && previous.get().isFinishing())
                previous.stop().destroy();
            else if (previous != null)
                previous.stop();
            // Lets posted work run before checking whether the new activity started another one.
            idle(Duration.ofMillis(50));
            // The shadow hands out each started intent once, so the loop ends when the app starts
            // nothing more.
            intent = shadowOf(app).getNextStartedActivity();
        }
        return current.get();
    }

    /** Follows what the app started since the last call, if anything. */
    public Activity follow() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? current.get() : start(next);
    }

    /** The app's database in its internal folder. */
    public SQLiteDatabase database() {
        return SQLiteDatabase.openDatabase(new File(app.getFilesDir(), "main.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    public static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
