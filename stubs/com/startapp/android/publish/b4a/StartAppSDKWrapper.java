// Stand-in for the StartApp SDK (an ad service, not rebuilt): nothing to set up.
package com.startapp.android.publish.b4a;

import anywheresoftware.b4a.BA;

public class StartAppSDKWrapper {
    /**
     * Ignores its arguments, unlike StartApp, which starts its SDK here.
     */
    public void init(BA ba, String appId, boolean returnAds) {
    }
}
