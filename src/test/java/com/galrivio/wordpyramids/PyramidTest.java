/*
 * Checks the launch path and the pyramid layout: the database copy, one row per question of the
 * lowest unsolved level, redraws that keep the same layout, and solved rows shown as letter
 * pictures.
 */
package com.galrivio.wordpyramids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import b4a.score.lib.statemanager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PyramidTest {
    @Test
    public void startCopiesTheDatabaseAndOpensThePyramid() {
        Host host = new Host();
        File db = new File(host.app.getFilesDir(), "main.db");
        assertFalse(db.exists());
        Activity front = host.launch();
        assertTrue(db.exists());
        assertTrue(front instanceof wpyramid);
    }

    /** Level 1 holds questions 1, 2 and 3 in its columns 3, 4 and 5. */
    static void assertLevelOneDrawn() {
        ViewGroup root = wpyramid.mostCurrent.layout;
        assertEquals(12, root.getChildCount());
        // Children are ordered row by row with their row numbers as tags; a zero Y translation
        // means each cell rests at its laid-out place.
        int[] rowOfCell = {1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 3};
        for (int i = 0; i < 12; i++) {
            View cell = root.getChildAt(i);
            assertEquals(rowOfCell[i], cell.getTag());
            assertEquals(0f, cell.getTranslationY(), 0);
            // Within a row each cell lies right of the one before; each new row starts lower than
            // the previous cell.
            if (i > 0 && rowOfCell[i] == rowOfCell[i - 1])
                assertTrue(cell.getLeft() > root.getChildAt(i - 1).getLeft());
            else if (i > 0)
                assertTrue(cell.getTop() > root.getChildAt(i - 1).getTop());
        }
    }

    @Test
    public void pyramidHasARowPerQuestionOfTheLowestUnsolvedLevel() throws Exception {
        new Host().launch();
        Host.idle(Duration.ofMillis(400));
        assertLevelOneDrawn();
        // Opening the level stores its number as LastLevel.
        assertEquals("1", statemanager._getsetting2(null, "LastLevel", ""));
        // Raising ShowPyr and DrawPyr again must rebuild the same twelve cells rather than add
        // more.
        wpyramid.processBA.raiseEvent(null, "ShowPyr");
        Host.idle(Duration.ofMillis(400));
        assertLevelOneDrawn();
        wpyramid.processBA.raiseEvent(null, "DrawPyr");
        Host.idle(Duration.ofMillis(400));
        assertLevelOneDrawn();
    }

    @Test
    public void solvedRowShowsItsLettersFromTheLastOneOn() throws Exception {
        Host host = new Host();
        host.launch();
        // The flag is set in the settings only; pausing and resuming makes the pyramid read it and
        // redraw.
        statemanager._setsetting(null, "Slove1", "1");
        host.current.pause().resume();
        Host.idle(Duration.ofMillis(50));
        ViewGroup root = wpyramid.mostCurrent.layout;
        // شمس: س is letter 12, م 24, ش 13
        assertTrue(QuestionTest.showsLetter(root.getChildAt(0), "chr/a12.png"));
        assertTrue(QuestionTest.showsLetter(root.getChildAt(1), "chr/a24.png"));
        assertTrue(QuestionTest.showsLetter(root.getChildAt(2), "chr/a13.png"));
        // Row 2 is unsolved, so its first cell has no letter picture.
        assertFalse(root.getChildAt(3).getBackground() instanceof android.graphics.drawable.BitmapDrawable);
    }
}
