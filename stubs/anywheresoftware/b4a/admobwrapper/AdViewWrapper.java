// Stand-in for the AdMob banner (an ad service, not rebuilt): a plain box where the banner goes.
package anywheresoftware.b4a.admobwrapper;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<View> {
    public final String SIZE_BANNER = "BANNER";

    /**
     * The ad unit id and ad size are ignored, unlike AdMob's banner, which requests ads for that
     * unit at that size.
     */
    public void Initialize2(BA ba, String eventName, String adUnitId, String adSize) {
        Initialize(ba, eventName);
    }

    @Override
    protected View newView(Context context) {
        TextView banner = new TextView(context);
        banner.setText("إعلان");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.DKGRAY);
        return banner;
    }

    /** No ad service is reached: the box stays as it is. */
    public void LoadAd() {
    }
}
