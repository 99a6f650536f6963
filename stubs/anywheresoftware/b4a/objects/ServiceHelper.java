// Stand-in for the B4A runtime's ServiceHelper (outside code that can't be had): the app's starter
// service does nothing, so an activity may go on at once.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        /** True: the caller runs its own startup. */
        public static boolean startFromActivity(BA ba, Runnable afterStarter, boolean onlyIfNotRunning) {
            return true;
        }
    }
}
