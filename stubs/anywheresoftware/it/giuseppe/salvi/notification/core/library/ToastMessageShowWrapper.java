// Stand-in for the styled toast library (outside code that can't be had): shows the title and the
// text in a toast with the colours, sizes, style, font and gravity that were given.
package anywheresoftware.it.giuseppe.salvi.notification.core.library;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import anywheresoftware.b4a.BA;

public class ToastMessageShowWrapper {
    private BA ba;
    private Typeface font;
    private String text, title = "";
    private int textColor, titleColor, backgroundColor, gravity, textStyle, duration = Toast.LENGTH_SHORT;
    private float textSize = 14, titleSize = 14, cornerRadius;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
    }

    public void setLoadFontFromAssets(String fileName) {
        font = Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName);
    }

    public ToastMessageShowWrapper create(String text) {
        this.text = text;
        return this;
    }

    public ToastMessageShowWrapper withTitle(String title) {
        this.title = title;
        return this;
    }

    public ToastMessageShowWrapper withTextColor(int color) {
        textColor = color;
        return this;
    }

    public ToastMessageShowWrapper withTitleColor(int color) {
        titleColor = color;
        return this;
    }

    public ToastMessageShowWrapper withBackGroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public ToastMessageShowWrapper withTextSize(float size) {
        textSize = size;
        return this;
    }

    public ToastMessageShowWrapper withTitleSize(float size) {
        titleSize = size;
        return this;
    }

    public ToastMessageShowWrapper withGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** A toast's window animation can't be set through Android's API; the default one is kept. */
    public ToastMessageShowWrapper withAnimation(int animation) {
        return this;
    }

    public ToastMessageShowWrapper withTextStyle(int style) {
        textStyle = style;
        return this;
    }

    public ToastMessageShowWrapper withCornerRadius(float radius) {
        cornerRadius = radius;
        return this;
    }

    /** In milliseconds: up to two seconds is a short toast, more a long one. */
    public ToastMessageShowWrapper withDuration(int milliseconds) {
        duration = milliseconds > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        return this;
    }

    public void Show() {
        LinearLayout box = new LinearLayout(ba.context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(24, 16, 24, 16);
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(cornerRadius);
        box.setBackground(background);
        box.addView(label(title, titleColor, titleSize));
        box.addView(label(text, textColor, textSize));
        Toast toast = Toast.makeText(ba.context, text, duration);
        toast.setView(box);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    private TextView label(String s, int color, float size) {
        TextView label = new TextView(ba.context);
        label.setText(s);
        label.setTextColor(color);
        label.setTextSize(size);
        label.setTypeface(font, textStyle);
        return label;
    }
}
