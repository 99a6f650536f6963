/*
 * Checks how finishing a level is stored and what follows, driving the screens through Host and
 * the QuestionTest helpers and reading the leveldata table directly.
 */
package com.galrivio.wordpyramids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.StateListDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {
    /**
     * Reads the sloved flag of one level from the app's database; 1 means it is stored as solved.
     */
    static int solved(Host host, int level) {
        try (SQLiteDatabase db = host.database();
             Cursor c = db.rawQuery("SELECT sloved FROM leveldata WHERE id = ?", new String[] {String.valueOf(level)})) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /** Answers the last row of level 1, the others marked solved. */
    static Activity finishLevelOne(Host host) {
        // Marking rows 1 and 2 in setmod skips answering them, so one answer completes the
        // three-row level.
        setmod._pyrslove[1] = true;
        setmod._pyrslove[2] = true;
        QuestionTest.cellOfRow(3).performClick();
        host.follow();
        QuestionTest.type("طائرة");
        return host.follow();
    }

    @Test
    public void oneRowAnsweredLeavesTheLevelOpen() {
        Host host = QuestionTest.open(1);
        QuestionTest.type("شمس");
        host.follow();
        // The three rows of 3, 4 and 5 cells are still drawn and the level is not stored as
        // solved.
        assertEquals(12, wpyramid.mostCurrent.layout.getChildCount());
        assertEquals(0, solved(host, 1));
    }

    @Test
    public void finishedLevelIsStoredAndTheNextOneDrawn() {
        Host host = new Host();
        host.launch();
        Activity pyramid = finishLevelOne(host);
        assertEquals(1, solved(host, 1));
        ViewGroup root = wpyramid.mostCurrent.layout;
        // Right after the last answer an ImageView is on top; 3200 ms of looper time later level 2
        // has replaced level 1 in the same activity.
        assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof ImageView);
        Host.idle(Duration.ofMillis(16 * 200));
        assertEquals(2, setmod._qtargetid);
        assertEquals(8, root.getChildCount());
        for (int i = 0; i < 8; i++)
            assertTrue(root.getChildAt(i).getBackground() instanceof StateListDrawable);
        assertTrue(pyramid == wpyramid.mostCurrent);
        // A new process reads the solved flags from the database, so it starts at level 2 again.
        new Host().launch();
        assertEquals(2, setmod._qtargetid);
    }

    @Test
    public void lastLevelDoneOpensTheEndScreen() {
        Host host = new Host();
        host.launch();
        try (SQLiteDatabase db = host.database()) {
            // With level 2 already solved, finishing level 1 leaves no unsolved level, so wpyramid
            // finishes and the end screen follows.
            db.execSQL("UPDATE leveldata SET sloved = 1 WHERE id = ?", new Object[] {2});
        }
        Activity pyramid = finishLevelOne(host);
        Host.idle(Duration.ofMillis(16 * 200));
        assertTrue(pyramid.isFinishing());
        assertTrue(host.follow() instanceof showendgame);
    }
}
