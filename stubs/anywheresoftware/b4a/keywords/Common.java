// Stand-in for the B4A runtime's keywords (outside code that can't be had): the members this app
// calls, written from its calls.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.util.Random;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static float Density = 1;
    public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
    private static final Random random = new Random();

    public static class Colors {
        public static final int Black = 0xFF000000;
        public static final int Blue = 0xFF0000FF;
        public static final int Red = 0xFFFF0000;
        public static final int Yellow = 0xFFFFFF00;
        public static final int Transparent = 0;
    }

    public static class Gravity {
        public static final int FILL = android.view.Gravity.FILL;
        public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
        public static final int CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL;
    }

    public static class Bit {
        public static int Or(int a, int b) {
            return a | b;
        }
    }

    public static class DateTime {
        public static long getNow() {
            return System.currentTimeMillis();
        }
    }

    public static class Typeface {
        public static android.graphics.Typeface LoadFromAssets(String fileName) {
            return android.graphics.Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName);
        }
    }

    public static class LayoutValues {
        final DisplayMetrics metrics;

        LayoutValues(DisplayMetrics metrics) {
            this.metrics = metrics;
        }

        /** The diagonal in inches. */
        public double getApproximateScreenSize() {
            return Math.hypot(metrics.widthPixels / metrics.xdpi, metrics.heightPixels / metrics.ydpi);
        }
    }

    public static void Log(String message) {
        Log.i("B4A", message);
    }

    public static int DipToCurrent(int length) {
        return (int) (Density * length);
    }

    public static int PerXToCurrent(float percentage, BA ba) {
        return (int) (ba.vg.getWidth() * percentage / 100);
    }

    public static int PerYToCurrent(float percentage, BA ba) {
        return (int) (ba.vg.getHeight() * percentage / 100);
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        return new LayoutValues(ba.context.getResources().getDisplayMetrics());
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
        bitmap.Initialize(dir, fileName);
        return bitmap;
    }

    /** Returns a random integer from min (inclusive) to max (exclusive). */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static Object Sender(BA ba) {
        return ba.getSender();
    }

    public static Exception LastException(BA ba) {
        return ba.getLastException();
    }

    /** Android offers no way to run the pending messages from inside one; the views are redrawn
     * when the event returns. */
    public static void DoEvents() {
    }

    /**
     * Only a Class works here. The cast throws ClassCastException when given the activity's name
     * as a string or an Intent, though B4A's StartActivity accepts both.
     */
    public static void StartActivity(BA ba, Object activity) {
        ba.startActivity((Class<?>) activity);
    }

    /**
     * The component must be a Class in this stub. B4A also accepts the module's name as a string,
     * which fails the cast here.
     */
    public static void CallSubDelayed(BA ba, Object component, String sub) {
        BA.callSubDelayed(ba, (Class<?>) component, sub, null);
    }

    /**
     * The same cast as in CallSubDelayed, so a component given by its string name fails here too.
     */
    public static void CallSubDelayed2(BA ba, Object component, String sub, Object argument) {
        BA.callSubDelayed(ba, (Class<?>) component, sub, new Object[] {argument});
    }

    public static void Msgbox(String message, String title, BA ba) {
        anywheresoftware.b4a.Msgbox.show(ba, message, title);
    }

    public static void ToastMessageShow(String message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
