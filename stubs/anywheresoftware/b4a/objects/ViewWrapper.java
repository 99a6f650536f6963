// Stand-in for the B4A runtime's ViewWrapper (outside code that can't be had): wraps a view, raises
// "<event>_click" when it is tapped, and reads its place back from the layout parameters, which
// hold what was set or given to AddView before any layout pass.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> {
    public static int lastId;
    private T view;

    public T getObject() {
        if (view == null)
            throw new RuntimeException("Object should first be initialized (" + getClass().getSimpleName() + ").");
        return view;
    }

    public T getObjectOrNull() {
        return view;
    }

    public void setObject(T view) {
        this.view = view;
    }

    public boolean IsInitialized() {
        return view != null;
    }

    public void Initialize(BA ba, String eventName) {
        setObject(newView(ba.context));
        setEvents(view, ba, eventName);
    }

    /** The view that Initialize makes; each wrapper that the app initializes gives its own. */
    protected T newView(Context context) {
        throw new UnsupportedOperationException();
    }

    public static void setEvents(View view, final BA ba, String eventName) {
        final String event = eventName.toLowerCase(BA.cul) + "_click";
        // Only a click listener is set. B4A views also raise <event>_LongClick, which this stub
        // never wires up.
        if (ba.subExists(event)) {
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ba.raiseEvent(v, event);
                }
            });
        }
    }

    private BALayout.LayoutParams params() {
        return (BALayout.LayoutParams) getObject().getLayoutParams();
    }

    public int getLeft() {
        return params().left;
    }

    public int getTop() {
        return params().top;
    }

    public int getWidth() {
        return params().width;
    }

    public int getHeight() {
        return params().height;
    }

    public void setLeft(int left) {
        params().left = left;
        view.requestLayout();
    }

    public void setTop(int top) {
        params().top = top;
        view.requestLayout();
    }

    public void setWidth(int width) {
        params().width = width;
        view.requestLayout();
    }

    public void setHeight(int height) {
        params().height = height;
        view.requestLayout();
    }

    /** Moves the view to its new place at once; it is drawn sliding there from the old one. */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        BALayout.LayoutParams lp = params();
        view.setTranslationX(lp.left - left);
        view.setTranslationY(lp.top - top);
        lp.left = left;
        lp.top = top;
        lp.width = width;
        lp.height = height;
        view.requestLayout();
        view.animate().translationX(0).translationY(0).setDuration(duration);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void setBackground(Drawable drawable) {
        getObject().setBackground(drawable);
    }

    public void SetBackgroundImage(Bitmap bitmap) {
        getObject().setBackground(new android.graphics.drawable.BitmapDrawable(view.getResources(), bitmap));
    }

    public void BringToFront() {
        getObject().bringToFront();
    }

    public void RemoveView() {
        if (view != null && view.getParent() instanceof ViewGroup)
            ((ViewGroup) view.getParent()).removeView(view);
    }
}
