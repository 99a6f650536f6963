// Stand-in for the B4A runtime's StateListDrawable (outside code that can't be had): a drawable
// for each state, the first that matches being drawn.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.Drawable;

public class StateListDrawable {
    private android.graphics.drawable.StateListDrawable drawable;

    public void Initialize() {
        drawable = new android.graphics.drawable.StateListDrawable();
    }

    public void AddState(int state, Drawable stateDrawable) {
        drawable.addState(new int[] {state}, stateDrawable);
    }

    public void AddCatchAllState(Drawable stateDrawable) {
        drawable.addState(new int[0], stateDrawable);
    }

    public Drawable getObject() {
        return drawable;
    }
}
