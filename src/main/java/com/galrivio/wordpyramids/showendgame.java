/*
 * Full-screen closing message: one centred white TextView over the mback1.png asset is the whole
 * content view.
 */
package com.galrivio.wordpyramids;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

/** The end of the game, opened by wpyramid when no unsolved level is left. */
public class showendgame extends Activity {
    /**
     * The returned class lets callers start this screen through Common.StartActivity, as main does
     * with wpyramid.getObject().
     */
    public static Class<?> getObject() {
        return showendgame.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setText("أحسنت! لقد أنهيت جميع المستويات");
        message.setGravity(Gravity.CENTER);
        message.setTextSize(28);
        message.setTextColor(Color.WHITE);
        try {
            message.setBackground(new android.graphics.drawable.BitmapDrawable(getResources(), Common.LoadBitmap(File.getDirAssets(), "mback1.png").getObject()));
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        setContentView(message);
    }
}
