// Stand-in for the B4A runtime's BA (outside code that can't be had): written from the calls in
// this app. It maps a module's "_name" methods and raises them by event name, keeps the sender of
// the running event, and runs CallSubDelayed calls once their activity is resumed.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    /** CallSubDelayed calls waiting for their activity, by the activity's class name. */
    private static final HashMap<String, ArrayList<Object[]>> delayedSubs = new HashMap<String, ArrayList<Object[]>>();

    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final String className;
    public final SharedProcessBA sharedProcessBA;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        final HashMap<String, Method> htSubs = new HashMap<String, Method>();
        boolean isActivityPaused = true;
        Object sender;
        Exception lastException;
    }

    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        // A new application object is a new process: calls queued and dialogs open in the old one
        // are gone.
        if (applicationContext != context.getApplicationContext()) {
            delayedSubs.clear();
            Msgbox.visibleDialog = null;
        }
        applicationContext = context.getApplicationContext();
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.className = className;
        this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
    }

    public void loadHtSubs(Class<?> cls) {
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_"))
                sharedProcessBA.htSubs.put(m.getName().toLowerCase(cul), m);
        }
    }

    public boolean subExists(String sub) {
        return sharedProcessBA.htSubs.containsKey("_" + sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        if (sharedProcessBA.isActivityPaused && !allowDuringPause)
            return null;
        Method m = sharedProcessBA.htSubs.get("_" + event.toLowerCase(cul));
        if (m == null) {
            if (throwErrorIfMissingSub)
                throw new RuntimeException("Sub " + event + " was not found.");
            return null;
        }
        Object oldSender = sharedProcessBA.sender;
        sharedProcessBA.sender = sender;
        try {
            return m.invoke(null, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            sharedProcessBA.sender = oldSender;
        }
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, true, event, throwErrorIfMissingSub, params);
            }
        });
    }

    public Object getSender() {
        return sharedProcessBA.sender;
    }

    /** The app declares no hook methods, so no hook takes over. */
    public boolean runHook(String hookName, Object target, Object[] args) {
        return false;
    }

    public void setActivityPaused(boolean value) {
        sharedProcessBA.isActivityPaused = value;
        ArrayList<Object[]> calls = value ? null : delayedSubs.remove(className);
        if (calls == null)
            return;
        // Posted, so that they run after the activity_resume that follows this call.
        for (final Object[] call : calls) {
            handler.post(new Runnable() {
                public void run() {
                    raiseEvent2(null, true, (String) call[0], true, (Object[]) call[1]);
                }
            });
        }
    }

    /** Runs the sub of the activity once it is running, starting it when it is not in front. */
    public static void callSubDelayed(BA ba, Class<?> cls, final String sub, final Object[] args) {
        try {
            final BA target = (BA) cls.getField("processBA").get(null);
            if (target != null && !target.sharedProcessBA.isActivityPaused && cls.getField("mostCurrent").get(null) != null) {
                handler.post(new Runnable() {
                    public void run() {
                        target.raiseEvent2(null, true, sub, true, args);
                    }
                });
                return;
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        ArrayList<Object[]> calls = delayedSubs.get(cls.getName());
        if (calls == null)
            delayedSubs.put(cls.getName(), calls = new ArrayList<Object[]>());
        calls.add(new Object[] {sub, args});
        ba.startActivity(cls);
    }

    public void startActivity(Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (activity == null)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
        Log.w("B4A", e);
    }

    public Exception getLastException() {
        return sharedProcessBA.lastException;
    }

    /** No activity of this app starts another for a result. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Shell mode belongs to the B4A debugger, which does not exist here. */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String message) {
        Log.i("B4A", message);
    }

    public static String NumberToString(int value) {
        return String.valueOf(value);
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }
}
