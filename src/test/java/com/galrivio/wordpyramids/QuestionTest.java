/*
 * Drives the question screen picquez from the pyramid: helpers find a row's cell, open it, type an
 * answer by tapping keyboard tiles and compare a view's background with an asset picture. The
 * tests then check what picquez shows for text and picture questions, and how answers, undo,
 * revealed letters and the help overlay change its state. They also check how its static fields
 * _chrarry, _chrans and _ansindex and the settings record progress, helps and ad openings.
 */
package com.galrivio.wordpyramids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import b4a.score.lib.statemanager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuestionTest {
    /**
     * Cells carry their row number as tag, which in level 1 equals the question id; the first
     * matching cell is returned.
     */
    static View cellOfRow(int qid) {
        ViewGroup root = wpyramid.mostCurrent.layout;
        for (int i = 0; i < root.getChildCount(); i++)
            if (Integer.valueOf(qid).equals(root.getChildAt(i).getTag()))
                return root.getChildAt(i);
        throw new AssertionError("no cell of question " + qid);
    }

    /** Starts the app and taps a cell of the row of question qid. */
    static Host open(int qid) {
        Host host = new Host();
        host.launch();
        cellOfRow(qid).performClick();
        host.follow();
        return host;
    }

    /** Stores a new answer for question 1 in the app's database. */
    static void setFirstAnswer(Host host, String answer) {
        try (android.database.sqlite.SQLiteDatabase db = host.database()) {
            // The Answer column holds Base64 of the UTF-8 bytes with default flags, so the answer
            // is written the same way.
            db.execSQL("UPDATE words SET Answer = ? WHERE QID = 1", new Object[] {android.util.Base64.encodeToString(answer.getBytes(java.nio.charset.StandardCharsets.UTF_8), 0)});
        }
    }

    /**
     * _panel3 holds the answer boxes and _panel4 the keyboard tiles.
     */
    static ViewGroup boxes() {
        return picquez.mostCurrent._panel3.getObject();
    }

    static ViewGroup tiles() {
        return picquez.mostCurrent._panel4.getObject();
    }

    /** Taps a visible keyboard tile that holds the letter. */
    static void tap(String letter) {
        for (int i = 0; i < tiles().getChildCount(); i++) {
            View tile = tiles().getChildAt(i);
            // A tile's tag indexes _chrarry; used tiles are hidden, so a repeated letter is taken
            // from the next visible tile.
            if (tile.getVisibility() == View.VISIBLE && picquez._chrarry[(Integer) tile.getTag()].equals(letter)) {
                tile.performClick();
                return;
            }
        }
        throw new AssertionError("no tile holds " + letter);
    }

    static void type(String answer) {
        for (int i = 0; i < answer.length(); i++)
            tap(answer.substring(i, i + 1));
    }

    static boolean showsLetter(View view, String image) throws Exception {
        // Only a BitmapDrawable background can match, and its pixels are compared with the asset,
        // so an unsolved cell's StateListDrawable gives false.
        return view.getBackground() instanceof BitmapDrawable
            && ((BitmapDrawable) view.getBackground()).getBitmap().sameAs(Common.LoadBitmap(File.getDirAssets(), image).getObject());
    }

    @Test
    public void textQuestionShowsItsTitleAndOneBoxPerLetter() throws Exception {
        open(1);
        assertTrue(picquez.mostCurrent instanceof picquez);
        // Question 1 is a text question: its title is shown and the hint button is off.
        assertEquals("تشرق في الصباح وتغرب في المساء", picquez.mostCurrent._lblcontainer.getText());
        assertEquals(View.VISIBLE, picquez.mostCurrent._lblcontainer.getObject().getVisibility());
        assertFalse(picquez.mostCurrent._button4.getObject().isEnabled());
        assertEquals(3, boxes().getChildCount());
        // right to left: box 0 is the rightmost
        assertTrue(boxes().getChildAt(0).getX() > boxes().getChildAt(2).getX());
        assertEquals(15, tiles().getChildCount());
        String letters = "";
        for (int i = 0; i < 15; i++) {
            View tile = tiles().getChildAt(i);
            String letter = picquez._chrarry[(Integer) tile.getTag()];
            letters += letter;
            // Each tile shows b<n>.png, n being the letter's position in _arabicchr, and the three
            // answer letters are among the fifteen tiles.
            int index = java.util.Arrays.asList(picquez._arabicchr).indexOf(letter);
            assertTrue(showsLetter(tile, "chr/b" + index + ".png"));
        }
        for (String letter : new String[] {"ش", "م", "س"})
            assertTrue(letters.contains(letter));
    }

    @Test
    public void spaceInTheAnswerWidensTheGapAfterItsLetter() {
        Host host = new Host();
        host.launch();
        setFirstAnswer(host, "شم س");
        cellOfRow(1).performClick();
        host.follow();
        // The space takes no box of its own.
        assertEquals(3, boxes().getChildCount());
        float step1 = boxes().getChildAt(0).getX() - boxes().getChildAt(1).getX();
        float step2 = boxes().getChildAt(1).getX() - boxes().getChildAt(2).getX();
        // Boxes step right to left, so both steps are positive; the gap after the second letter is
        // 6 px wider, e.g. steps of 40 and 46.
        assertEquals(6, step2 - step1, 0);
        type("شمس");
        // Typing the letters without the space still solves the row.
        assertTrue(setmod._pyrslove[1]);
    }

    @Test
    public void letterOutsideTheTableShowsTheNeutralPictureOnTileBoxAndPyramid() throws Exception {
        Host host = new Host();
        host.launch();
        setFirstAnswer(host, "أسد");
        // a new process loads the level with the changed answer
        host = new Host();
        host.launch();
        cellOfRow(1).performClick();
        host.follow();
        // the first slot starts from picture 0 either way: build the keyboard until the letter is elsewhere
        while ("أ".equals(picquez._chrarry[1]))
            picquez._makeq();
        for (int i = 0; i < 15; i++)
            if ("أ".equals(picquez._chrarry[(Integer) tiles().getChildAt(i).getTag()]))
                assertTrue(showsLetter(tiles().getChildAt(i), "chr/b0.png"));
        tap("أ");
        assertTrue(showsLetter(boxes().getChildAt(0), "chr/a0.png"));
        type("سد");
        host.follow();
        ViewGroup root = wpyramid.mostCurrent.layout;
        String shown = "";
        for (int i = 0; i < root.getChildCount(); i++)
            for (String image : new String[] {"chr/a0.png", "chr/a8.png", "chr/a12.png"})
                if (Integer.valueOf(1).equals(root.getChildAt(i).getTag()) && showsLetter(root.getChildAt(i), image))
                    shown += image + " ";
        // Images are collected in cell order, so the row reads left to right as the answer from
        // last letter to first, with أ rightmost as picture 0.
        assertEquals("chr/a8.png chr/a12.png chr/a0.png ", shown);
    }

    @Test
    public void pictureQuestionShowsItsPictureAndHint() throws Exception {
        open(2);
        // Question 2 shows a picture and enables the hint button; its answer has four letters.
        assertEquals(View.VISIBLE, picquez.mostCurrent._imageview1.getObject().getVisibility());
        assertTrue(picquez.mostCurrent._button4.getObject().isEnabled());
        assertEquals(4, boxes().getChildCount());
        picquez.mostCurrent._button4.getObject().performClick();
        assertEquals("كلمة معبرة عن الصور الموجودة", ShadowToast.getTextOfLatestToast());
        // The hint toast has a custom view whose first child is the title.
        TextView title = (TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0);
        assertEquals("تلميحات", title.getText().toString());
    }

    @Test
    public void tapOnASolvedRowOpensNothing() throws Exception {
        Host host = new Host();
        host.launch();
        setmod._pyrslove[1] = true;
        cellOfRow(1).performClick();
        // A solved row's cell starts no activity.
        assertNull(shadowOf(host.app).getNextStartedActivity());
    }

    @Test
    public void rightAnswerSolvesTheRowAndReturnsToThePyramid() throws Exception {
        Host host = open(1);
        Activity question = picquez.mostCurrent;
        type("شمس");
        // A right answer finishes picquez at once and stores Slove1 = 1 in the settings.
        assertTrue(question.isFinishing());
        assertTrue(setmod._pyrslove[1]);
        assertEquals("1", statemanager._getsetting2(null, "Slove1", "0"));
        Activity front = host.follow();
        assertTrue(front instanceof wpyramid);
        // Back on the pyramid, row 1 shows its letters while row 2 keeps its unsolved drawable.
        assertTrue(showsLetter(cellOfRow(1), "chr/a12.png"));
        assertTrue(cellOfRow(2).getBackground() instanceof StateListDrawable);
    }

    @Test
    public void wrongAnswerLeavesTheScreenAsItIs() throws Exception {
        open(1);
        type("سمش");
        assertFalse(picquez.mostCurrent.isFinishing());
        // A wrong order fills the boxes but solves nothing; box 0 holds the first letter typed.
        assertFalse(setmod._pyrslove[1]);
        assertEquals("س", picquez._chrans[0]);
    }

    @Test
    public void undoTakesTheLastLetterBack() throws Exception {
        open(1);
        picquez.mostCurrent._button2.getObject().performClick();
        // Undo with no letter placed leaves _ansindex at 0.
        assertEquals(0, picquez._ansindex);
        tap("ش");
        View used = null;
        for (int i = 0; i < 15; i++)
            if (tiles().getChildAt(i).getVisibility() != View.VISIBLE)
                used = tiles().getChildAt(i);
        assertNotNull(used);
        picquez.mostCurrent._button2.getObject().performClick();
        assertEquals("", picquez._chrans[0]);
        assertEquals(View.VISIBLE, used.getVisibility());
        // Undo has emptied box 0, shown the used tile again and put back the empty-box picture.
        assertTrue(showsLetter(boxes().getChildAt(0), "boxempty.png"));
    }

    @Test
    public void revealPlacesTheNextLetterUntilTheHelpsAreUsedUp() throws Exception {
        open(1);
        picquez.mostCurrent._button3.getObject().performClick();
        assertEquals("ش", picquez._chrans[0]);
        // The first reveal places the answer's first letter; with _helpmax at 5, one use leaves 4.
        assertEquals("تبقى لك 4 مساعدة", ShadowToast.getTextOfLatestToast());
        // A counter of 5 equals _helpmax, so the next reveal only reports that none are left, and
        // box 1 stays empty.
        statemanager._setsetting(null, "HelpCounter", "5");
        picquez.mostCurrent._button3.getObject().performClick();
        assertEquals("لقد استنفذت جميع المساعدات", ShadowToast.getTextOfLatestToast());
        assertEquals("", picquez._chrans[1]);
        assertEquals(1, picquez._ansindex);
    }

    @Test
    public void helpFromTheMenuCoversTheScreenUntilTapped() {
        open(1);
        RoboMenu menu = new RoboMenu(picquez.mostCurrent);
        picquez.mostCurrent.onCreateOptionsMenu(menu);
        assertEquals(3, menu.size());
        ViewGroup root = picquez.mostCurrent.layout;
        int views = root.getChildCount();
        ((RoboMenuItem) menu.getItem(2)).click();
        ((RoboMenuItem) menu.getItem(2)).click();
        // Clicking the help item twice adds only one overlay, and a tap on that overlay removes
        // it.
        assertEquals(views + 1, root.getChildCount());
        root.getChildAt(views).performClick();
        assertEquals(views, root.getChildCount());
    }

    @Test
    public void everySeventhOpeningShowsAnInterstitial() throws Exception {
        Host host = open(1);
        // Each opening of picquez counts in AdsCount; the first leaves it at 1 with no dialog, and
        // the banner sits at the bottom of the layout.
        assertEquals("1", statemanager._getsetting2(null, "AdsCount", "0"));
        assertNull(ShadowDialog.getLatestDialog());
        View banner = picquez.mostCurrent._adview1.getObject();
        assertSame(picquez.mostCurrent.layout, banner.getParent());
        assertEquals(picquez.mostCurrent.layout.getHeight(), banner.getBottom());
        // From 6 the next opening reaches seven, shows the interstitial and resets the count to 0.
        statemanager._setsetting(null, "AdsCount", "6");
        host.start(new android.content.Intent(host.app, picquez.class));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0", statemanager._getsetting2(null, "AdsCount", "0"));
    }
}
