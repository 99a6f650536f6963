// Stand-in for the B4A runtime's ActivityWrapper (outside code that can't be had): the activity's
// root panel, its menu, and LoadLayout, which inflates res/layout/<name> and binds each view whose
// tag names a field "_<tag>" of the activity to that field, with the "<tag>_click" event.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;

public class ActivityWrapper extends PanelWrapper {
    private final BA ba;

    public ActivityWrapper(BA ba, String eventName) {
        this.ba = ba;
        setObject(ba.vg);
    }

    /** Shell mode belongs to the B4A debugger, which does not exist here. */
    public void reinitializeForShell(BA ba, String eventName) {
    }

    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        // Looks up an Android XML layout in res/layout by the lowercased name, unlike B4A, which
        // loads its own .bal layout files.
        int id = ba.context.getResources().getIdentifier(layoutFile.toLowerCase(BA.cul), "layout", ba.context.getPackageName());
        LayoutInflater.from(ba.context).inflate(id, getObject(), true);
        bind(getObject(), ba);
    }

    @SuppressWarnings("unchecked")
    private static void bind(ViewGroup parent, BA ba) throws Exception {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (view.getTag() instanceof String) {
                String name = ((String) view.getTag()).toLowerCase(BA.cul);
                Field field = ba.activity.getClass().getField("_" + name);
                ((ViewWrapper<View>) field.get(ba.activity)).setObject(view);
                setEvents(view, ba, name);
            }
            if (view instanceof ViewGroup)
                bind((ViewGroup) view, ba);
        }
    }

    public void setTitle(Object title) {
        ba.activity.setTitle(String.valueOf(title));
    }

    public void AddMenuItem(String title, String eventName) {
        ((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title, null, eventName, false));
    }

    public void Finish() {
        ba.activity.finish();
    }
}
