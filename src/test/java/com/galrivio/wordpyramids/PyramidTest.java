package com.galrivio.wordpyramids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PyramidTest {
    @Test
    public void startCopiesTheDatabaseAndOpensThePyramid() {
        Host host = new Host();
        File db = new File(host.app.getFilesDir(), "main.db");
        assertFalse(db.exists());
        Activity front = host.launch();
        assertTrue(db.exists());
        assertTrue(front instanceof wpyramid);
        ViewGroup root = wpyramid.mostCurrent.layout;
        assertEquals(12, root.getChildCount());
    }
}
