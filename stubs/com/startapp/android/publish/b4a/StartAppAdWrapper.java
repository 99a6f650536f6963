// Stand-in for the StartApp interstitial (an ad service, not rebuilt): showAd opens a plain box
// over the screen that the player closes.
package com.startapp.android.publish.b4a;

import android.app.AlertDialog;

import anywheresoftware.b4a.BA;

public class StartAppAdWrapper {
    public void initialize(BA ba) {
    }

    /**
     * Loads nothing, unlike StartApp, which fetches an ad first.
     */
    public void loadAd(BA ba) {
    }

    public void showAd(BA ba) {
        new AlertDialog.Builder(ba.context).setMessage("إعلان").setPositiveButton("×", null).show();
    }
}
