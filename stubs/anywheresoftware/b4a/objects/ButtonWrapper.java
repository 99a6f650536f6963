// Stand-in for the B4A runtime's ButtonWrapper (outside code that can't be had); the app's buttons
// come from its layout.
package anywheresoftware.b4a.objects;

import android.widget.Button;

/**
 * Initialize throws here, unlike B4A, where it creates a new button.
 */
public class ButtonWrapper extends ViewWrapper<Button> {
}
