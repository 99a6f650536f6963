/*
 * Checks by eye rather than by assertion: it launches through Host, lets a second of looper time
 * pass so timers and animations settle, draws the front window's decor view into an ARGB bitmap
 * and writes it as PNG.
 */
package com.galrivio.wordpyramids;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the app as a device would (mvn test -Dtest=Launch) and saves a screenshot of the screen in
 * front as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        Activity front = new Host().launch();
        Host.idle(Duration.ofSeconds(1));
        View root = front.getWindow().getDecorView();
        // NATIVE graphics mode is what makes the draw produce real pixels; the output path is
        // relative to the working directory.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(front.getClass().getSimpleName() + " in front; screenshot: target/screen.png");
    }
}
