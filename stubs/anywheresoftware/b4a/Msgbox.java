// Stand-in for the B4A runtime's Msgbox (outside code that can't be had): the message box that is
// open, closed when its activity pauses.
package anywheresoftware.b4a;

import android.app.AlertDialog;

public class Msgbox {
    public static boolean isDismissing;
    static AlertDialog visibleDialog;

    /**
     * Returns as soon as the dialog is shown, unlike B4A's Msgbox, which waits until the user
     * closes it.
     */
    public static void show(BA ba, String message, String title) {
        dismiss(false);
        visibleDialog = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message)
            .setPositiveButton("موافق", null).show();
    }

    public static void dismiss(boolean includeAsync) {
        if (visibleDialog != null) {
            isDismissing = true;
            visibleDialog.dismiss();
            visibleDialog = null;
        }
    }
}
