// Stand-in for the B4A runtime's PanelWrapper (outside code that can't be had): a panel that holds
// views at the places they are added at.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    @Override
    protected ViewGroup newView(Context context) {
        return new BALayout(context);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }

    public int getNumberOfViews() {
        return getObject().getChildCount();
    }

    public ViewWrapper<View> GetView(int index) {
        ViewWrapper<View> wrapper = new ViewWrapper<View>();
        wrapper.setObject(getObject().getChildAt(index));
        return wrapper;
    }
}
