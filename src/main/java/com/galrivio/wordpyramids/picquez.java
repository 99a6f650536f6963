/*
 * Runs one question of an Arabic word puzzle. It loads the question from a local SQLite database
 * and shows either a text clue or a picture. Under the clue it builds a right-to-left row of empty
 * answer boxes and a 15-tile letter keyboard, and it checks the answer once every box holds a
 * letter. The lifecycle methods at the top build a process-wide BA, wait for the first real
 * layout, and then raise events such as "activity_create", "globals" and "activity_resume" through
 * processBA to the underscore-prefixed static handlers. Those handlers share state through static
 * fields and reach the views through mostCurrent. _getpictoimg fills _chrarry, _anstext and
 * _anstotal; the click, undo and reveal handlers move _ansindex and record used tiles in
 * _p4lblindex; _checkmyanswer runs when _ansindex reaches _anstotal, and _showmark stores the
 * solved flag and closes the screen.
 */
package com.galrivio.wordpyramids;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.encryption.Base64;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The activity is both the Android window and the holder of all puzzle state. Most members are
 * static, so their values outlive a single instance, and the handlers act on whichever instance
 * mostCurrent points to.
 */
@SuppressWarnings("all")
public class picquez extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. Every static handler reads view fields
	 * through it, so a handler that runs while the activity is paused finds it null.
	 */
	public static picquez mostCurrent;
	/**
	 * Reset to false in each onCreate and set once WaitForLayout sees a layout with nonzero width.
	 * This keeps afterFirstLayout from running twice for one creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first "activity_create" has been raised in this process. It decides whether
	 * onCreate builds processBA, and it is passed to _activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built only on the first onCreate and kept for the life of the process. Every activity event
	 * in this class is raised through it.
	 */
	public static BA processBA;
	/**
	 * A per-instance BA created in afterFirstLayout. It is null until then, which is the case
	 * onResume tests before posting a resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem, for example from the AddMenuItem calls in _activity_create, and read
     * when the options menu is built.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * A weak reference to an instance that was paused without finishing. The next non-first
     * onCreate finishes that instance so only one copy stays alive. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Three states are used: null until the first key press, then the cached answer to whether an
     * "activity_keypress" handler exists.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * A process global shared by all instances. It is created in _process_globals and opened on
 * main.db in _activity_create.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * All five timers are process globals created in _process_globals. Their intervals and event names
 * are set in _activity_create; QTimer and SalahTimer are the ones switched on and off in this
 * class.
 */
public static anywheresoftware.b4a.objects.Timer _checktimer = null;
public static anywheresoftware.b4a.objects.Timer _flashtimer = null;
public static anywheresoftware.b4a.objects.Timer _qtimer = null;
public static anywheresoftware.b4a.objects.Timer _qnotimer = null;
public static anywheresoftware.b4a.objects.Timer _salahtimer = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _mediaplayer1 = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _mediaplayer2 = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcover = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel3 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button4 = null;
/**
 * The trimmed answer of the current question, spaces included; _getpictoimg sets it.
 */
public static String _imgans = "";
public static String _anstext = "";
public static int _qindex = 0;
public static int _mylives = 0;
public static int _helpcounter = 0;
/**
 * The DateTime.Now value taken when _getpictoimg finishes building the board.
 */
public static long _anssttime = 0L;
public static long _anstotaltime = 0L;
public static long _lasttime = 0L;
/**
 * Counts QTimer ticks of 1000 ms, so it holds the seconds spent on the current question.
 * _getpictoimg resets it to zero.
 */
public static int _timercount = 0;
/**
 * Holds the letter expected in each answer box, indexed by box tag starting at 0.
 */
public static String[] _chrindex = null;
public anywheresoftware.b4a.objects.PanelWrapper _winpnl = null;
/**
 * The tag of the next empty answer box, which equals the number of letters placed so far. The
 * click, undo and reveal handlers move it up or down by one.
 */
public static int _ansindex = 0;
/**
 * The letter count of the answer with spaces removed, which is also the number of answer boxes.
 */
public static int _anstotal = 0;
/**
 * The base tile size in pixels, 10% of the screen height. _adjustview sets it, and _getpictoimg
 * shrinks it locally when a row would not fit.
 */
public static int _newchrdim = 0;
/**
 * The keyboard letters kept in slots 1..15 by tile tag. Slot 0 is unused, and _getpictoimg clears
 * slots 1..19 before each question.
 */
public static String[] _chrarry = null;
/**
 * The letter placed in each answer box, indexed by box tag. _checkmyanswer reads it.
 */
public static String[] _chrans = null;
/**
 * For each answer box, the tag of the keyboard tile that filled it, or 0 when no tile was used.
 * Undo reads it to show that tile again.
 */
public static int[] _p4lblindex = null;
public static boolean _answerok = false;
public static int _trials = 0;
public static String _myhint = "";
public static int _consumedcoins = 0;
public static boolean _myrestartq = false;
/**
 * The letter table in slots 1..33, filled by _fillarabicchr. The images chr/aN.png and chr/bN.png
 * are picked by this slot number N, and 0 means "not found".
 */
public static String[] _arabicchr = null;
public anywheresoftware.it.giuseppe.salvi.notification.core.library.ToastMessageShowWrapper _toast = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlhelp = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltakem = null;
public static int _takeind = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lblcontainer = null;
public b4a.score.lib.salah _mysalah = null;
/**
 * The banner ad view is created in _globals and added to the bottom of the screen in
 * _activity_create. The two fields after it drive the interstitial ad shown on a counter.
 */
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview1 = null;
public com.startapp.android.publish.b4a.StartAppSDKWrapper _sappsdk = null;
public com.startapp.android.publish.b4a.StartAppAdWrapper _startappinterstitial = null;
public b4a.score.lib.myscorepage _myscorepage = null;
public b4a.score.lib.myscoreshow _myscoreshow = null;
public b4a.score.lib.myscoremod _myscoremod = null;
public b4a.score.lib.statemanager _statemanager = null;
public b4a.score.lib.dbutils _dbutils = null;
public b4a.score.lib.multipartpost _multipartpost = null;
public b4a.score.lib.imagedownloader _imagedownloader = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.galrivio.wordpyramids.main _main = null;
public com.galrivio.wordpyramids.setmod _setmod = null;
public com.galrivio.wordpyramids.wpyramid _wpyramid = null;
public com.galrivio.wordpyramids.flevel _flevel = null;
public com.galrivio.wordpyramids.level2 _level2 = null;
public com.galrivio.wordpyramids.showendgame _showendgame = null;
public com.galrivio.wordpyramids.showhelpfrm _showhelpfrm = null;
public com.galrivio.wordpyramids.starter _starter = null;

    /**
     * On the first creation it builds processBA and sets the device scale; on later creations it
     * finishes a leftover paused instance. It then sets up a full-screen, title-less window with
     * an empty BALayout and defers all view work until the layout has a size.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.galrivio.wordpyramids", "com.galrivio.wordpyramids.picquez");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (picquez).");
                previous.finish();
            }
        }
        // Hooks run before the window is configured, so they see the activity before any content
        // is set.
        processBA.runHook("oncreate", this, null);
        // Android requires window features to be requested before setContentView; calling this
        // after it would throw.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mostCurrent = this;
        // Drops the link to the previous instance's activity BA, because the new one is built only
        // after the first layout.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // The layout wait is posted directly only when the starter helper returns true. Otherwise
        // this call does not post it.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
            BA.handler.postDelayed(wl, 5L);
    }

    /**
     * Polls every 5 ms until the layout has a nonzero width. It then pins the layout parameters to
     * the measured size and calls afterFirstLayout once. It stops quietly if the layout is already
     * done or if no instance is current, as after a pause.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Freezing the measured size means that later percentage-based sizes, such as
            // PerXToCurrent, are taken from real pixels rather than from wrap or match values.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Builds the activity BA and wrapper, sets up the process globals and then this activity's
     * globals, and raises "activity_create" followed by "activity_resume". The guard at the start
     * skips an instance that was replaced while the layout wait was pending.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.galrivio.wordpyramids", "com.galrivio.wordpyramids.picquez");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart at zero for each new layout, so views created in activity_create get
        // fresh ids.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Only in shell mode are the SHELL and CREATE events raised first and the activity wrapper
        // reinitialized for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.galrivio.wordpyramids.picquez", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals go first, then this activity's globals, so every field that
        // _activity_create uses already exists when it runs.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (picquez) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // Cleared only after "activity_create" has seen the true value, so the first-time work in
        // that handler runs once per process.
        isFirst = false;
        // If mostCurrent changed while "activity_create" ran, for example because a pause set it
        // to null, no resume event is raised for this instance.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (picquez) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The method is called by reflection, and only on Honeycomb or later, so that the menu is
        // rebuilt with the items added during "activity_create".
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            try {
                android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

/**
 * Finds the main class by package name and calls its initializeProcessGlobals by reflection. Any
 * failure, including a missing class or method, is rethrown unchecked, which stops activity
 * creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
/**
 * The list is created on first use, and items keep the order in which they were added.
 */
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
@Override
 public boolean onCreateOptionsMenu(android.view.Menu menu) {
	super.onCreateOptionsMenu(menu);
	try {
        if (processBA.subExists("activity_actionbarhomeclick")) {
	        Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
	        	getClass().getMethod("getActionBar").invoke(this), true);
        }
	} catch (Exception e) {
		e.printStackTrace();
	}
    if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
        return true;
    if (menuItems == null)
		return false;
	for (B4AMenuItem bmi : menuItems) {
        android.view.MenuItem mi = menu.add(bmi.title);
        if (bmi.drawable != null)
            mi.setIcon(bmi.drawable);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            try {
                // Items marked for the bar are shown there when room allows; the call is
                // reflective so that older API levels are not asked for it.
                if (bmi.addToBar) {
			        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Event names are lowercased to match the handler names. For example "menuTest2" becomes
        // "menutest2_click", which reaches _menutest2_click.
        mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
    }
    return true;
}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button reports android.R.id.home. It is turned into the
    // "activity_actionbarhomeclick" event, and every other item goes to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The return value of the hook is ignored, so the menu is always shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
}
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
/**
 * The focus event is raised only when a handler for it exists.
 */
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
/**
 * Raises eventName + "_click" with the item title as the sender, and always reports the click as
 * handled.
 */
private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(android.view.MenuItem item) {
		processBA.raiseEvent(item.getTitle(), eventName + "_click");
		return true;
	}
}
    public static Class<?> getObject() {
		return picquez.class;
	}
    /**
     * Sends a key to "activity_keypress". A null or true result counts as consumed. A false result
     * on the back key finishes the activity, and any other false result lets Android handle the
     * key.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
        
    }
    
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Looked up once per instance and then cached.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // Returning true right away keeps Android from also acting on the back key while the
            // posted event is still waiting.
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // the back key event is raised after the current one is handled
                HandleKeyDelayed hkd = new HandleKeyDelayed();
                hkd.kc = keyCode;
                BA.handler.post(hkd);
                return true;
            }
            if (new HandleKeyDelayed().runDirectly(keyCode))
                return true;
        }
     	return super.onKeyDown(keyCode, event);
     }
    @Override
     public boolean onKeyUp(int keyCode, KeyEvent event) {
        // As with key-down, a null or true result from "activity_keyup" consumes the key.
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
     }
    
	/**
	 * The new intent replaces the stored one so that later getIntent calls see the newest.
	 */
	public void onNewIntent(android.content.Intent intent) {
		super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		// Closes any open message box before the pause event runs.
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (picquez) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// With this instance gone there is nothing left for the next onCreate to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and drops the resume if another instance became current, or none,
     * before it ran.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (picquez) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to processBA first; the hook receives only the request and result codes,
		// not the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// The "globals" event reaches _globals, which creates this activity's view wrappers and
		// resets the question state.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        Object[] response;
        // Only the first permission is reported. An empty request reports "" and false.
        if (permissions.length > 0)
            response = new Object[] {permissions[0], grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        else
            response = new Object[] {"", false};
        // Delivered through the thread-crossing path, so the handler runs on the main thread even
        // if this callback came from elsewhere.
        processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, response);
        
    }
	
/**
 * Loads the QuzFrm layout and background, makes sure main.db exists in internal storage, opens the
 * database once, sets the timer intervals and sizes the views. It then adds the prayer-time
 * object, the menu items and the banner, and counts openings to decide on an interstitial ad. It
 * does not load a question: _getpictoimg builds the board.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _dh = 0;
int _x = 0;
mostCurrent._activity.LoadLayout("QuzFrm",mostCurrent.activityBA);
mostCurrent._activity.SetBackgroundImage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mback1.png").getObject());
mostCurrent._activity.setTitle("هرم الكلمات");
mostCurrent._winpnl.Initialize(mostCurrent.activityBA,"Winpnl");
mostCurrent._toast.Initialize(processBA,"toast");
// The asset copy runs only while no internal main.db exists, so a database already in internal
// storage is never overwritten.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"main.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"main.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"main.db");
 };
// _sql1 is a process global, so it is opened once and kept for the next creates.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"main.db",anywheresoftware.b4a.keywords.Common.False);
 };
// Intervals are in milliseconds: CheckTimer 2 s, FlashTimer 0.5 s, QTimer 1 s and QNoTimer 5 s.
// QTimer is enabled only when a question has been built.
_checktimer.Initialize(processBA,"CheckTimer",2000);
_flashtimer.Initialize(processBA,"FlashTimer",500);
_qtimer.Initialize(processBA,"QTimer",1000);
_qnotimer.Initialize(processBA,"QNoTimer",5000);
mostCurrent._mediaplayer1.Initialize2(processBA,"MediaPlayer");
mostCurrent._mediaplayer2.Initialize2(processBA,"MediaPlayer2");
mostCurrent._pnltakem.Initialize(mostCurrent.activityBA,"PnlTakeM");
mostCurrent._lblcontainer.Initialize(mostCurrent.activityBA,"");
// The letter table has to be filled before any board is built, because every tile and box image
// number is looked up in it.
_fillarabicchr();
// Sizing runs after LoadLayout, so the panels and buttons it moves already exist.
_adjustview();
mostCurrent._mysalah._initialize(mostCurrent.activityBA,mostCurrent._activity.getObject(),mostCurrent._activity,"MySalah");
// 60 * 1000 gives one tick per minute. _activity_resume enables the timer and _activity_pause
// disables it.
_salahtimer.Initialize(processBA,"SalahTimer",60*1000);
// These event names lowercase to menutest2_click, menutest3_click and mnushowhelp_click.
mostCurrent._activity.AddMenuItem("عرض مواقيت الصلاة","menuTest2");
mostCurrent._activity.AddMenuItem("الصلاة القادمة","menuTest3");
mostCurrent._activity.AddMenuItem("المساعدة","mnuShowHelp");
// The banner is set up only once; if it is already initialized, the earlier setup is kept.
if (!mostCurrent._adview1.IsInitialized()) { 
mostCurrent._adview1.Initialize2(mostCurrent.activityBA,"Ad","ca-app-pub-0000000000000000/0000000000",mostCurrent._adview1.SIZE_BANNER);};
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA)) { 
_dh = anywheresoftware.b4a.keywords.Common.DipToCurrent(32);
 }else {
_dh = anywheresoftware.b4a.keywords.Common.DipToCurrent(50);
 };
 }else {
_dh = anywheresoftware.b4a.keywords.Common.DipToCurrent(90);
 };
_dh = anywheresoftware.b4a.keywords.Common.DipToCurrent(50);
try {
// The banner is 320 dip wide at the left edge, with its top at 100%y - _dh so that it sits flush
// with the bottom. For example, with 720 px of height and _dh = 100 px its top is 620. Errors from
// adding or loading it are stored as the last exception and do not stop the creation.
mostCurrent._activity.AddView(mostCurrent._adview1.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent(0),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA)-_dh,anywheresoftware.b4a.keywords.Common.DipToCurrent(320),_dh);
mostCurrent._adview1.LoadAd();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
mostCurrent._sappsdk.init(mostCurrent.activityBA,"000000000",anywheresoftware.b4a.keywords.Common.True);
// The stored "AdsCount" string is parsed as a double and cut to int, with "0" when the setting is
// absent. Starting from 0, openings save 1 through 6; the next one gets 7, shows the interstitial
// and saves 0 again.
_x = (int)(Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"AdsCount",BA.NumberToString(0))));
_x = _x+1;
// an interstitial is shown on every seventh opening
if (_x>6) { 
mostCurrent._startappinterstitial.initialize(mostCurrent.activityBA);
mostCurrent._startappinterstitial.loadAd(mostCurrent.activityBA);
mostCurrent._startappinterstitial.showAd(mostCurrent.activityBA);
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"AdsCount",BA.NumberToString(0));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
 }else {
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"AdsCount",BA.NumberToString(_x));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
 };
return "";
}
/**
 * The prayer timer stops on any pause. Only when the user closes the screen are both players
 * stopped and released; the next creation gets new player wrappers from _globals.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_salahtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (_userclosed==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._activity.Finish();
if (mostCurrent._mediaplayer1.IsPlaying()) { 
mostCurrent._mediaplayer1.Pause();};
mostCurrent._mediaplayer1.Release();
mostCurrent._mediaplayer2.Release();
 };
return "";
}
/**
 * The prayer-time check runs only while the screen is in front.
 */
public static String  _activity_resume() throws Exception{
_salahtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * A failed banner retries at once by loading again. Any exception from that retry is stored and
 * logged, not thrown.
 */
public static String  _ad_failedtoreceivead(String _error) throws Exception{
try {
anywheresoftware.b4a.keywords.Common.Log("FailedToReceiveAd :"+_error);
mostCurrent._adview1.LoadAd();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
/**
 * Sizes every view from the screen size in pixels. The button bar takes 40% of the width, centered
 * in the left half. The question frame is a square half the screen wide, centered in the right
 * half. The answer row and the keyboard share the left half below the bar. With a 1280x720 screen
 * at density 2, the buttons are 80 px square, their margin is (512 - 240) / 4 = 68, and their left
 * edges are 68, 216 and 364.
 */
public static String  _adjustview() throws Exception{
double _p2width = 0;
int _halfwidth = 0;
double _adht = 0;
double _tg = 0;
double _g = 0;
int _butwidth = 0;
int _margini = 0;
int _b3left = 0;
int _p1size = 0;
double _p3w = 0;
int _pt = 0;
int _pt2 = 0;
double _imgw = 0;
double _imgh = 0;
_p2width = 0.4*anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA);
_adht = anywheresoftware.b4a.keywords.Common.DipToCurrent(60);
_tg = anywheresoftware.b4a.keywords.Common.DipToCurrent(5);
_halfwidth = (int) (0.5*anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA));
_g = anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA)-_adht;
// button bar on the left half
mostCurrent._panel2.setWidth((int) (_p2width));
mostCurrent._panel2.setLeft((int) ((_halfwidth-_p2width)/2));
mostCurrent._panel2.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent(5));
mostCurrent._panel2.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(40));
mostCurrent._panel2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_butwidth = mostCurrent._panel2.getHeight();
// The three square buttons use the bar height as their side, and the space left over is split into
// four equal gaps: one before each button and one after the last.
_margini = (int) ((mostCurrent._panel2.getWidth()-_butwidth*3)/(double)4);
mostCurrent._button2.setLeft(_margini);
mostCurrent._button2.setWidth(_butwidth);
mostCurrent._button2.setHeight(_butwidth);
mostCurrent._button2.setTop(0);
_b3left = _margini+_butwidth+_margini;
mostCurrent._button3.setLeft(_b3left);
mostCurrent._button3.setWidth(_butwidth);
mostCurrent._button3.setHeight(_butwidth);
mostCurrent._button3.setTop(0);
mostCurrent._button4.setLeft(_margini+(_b3left+_butwidth));
mostCurrent._button4.setWidth(_butwidth);
mostCurrent._button4.setHeight(_butwidth);
mostCurrent._button4.setTop(0);
// question frame centered in the right half
_p1size = (int) (0.5*anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA));
mostCurrent._panel1.setWidth(_p1size);
mostCurrent._panel1.setLeft((int) (_halfwidth+(_halfwidth-_p1size)/(double)2));
mostCurrent._panel1.setHeight(_p1size);
mostCurrent._panel1.setTop((int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA)-mostCurrent._panel1.getHeight())/(double)2));
mostCurrent._panel1.SetBackgroundImage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"frame.png").getObject());
// The base tile is 10% of the screen height, for example 72 px on a 720 px screen.
_newchrdim = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA)*0.1);
// Each of the two letter panels is half the width less 4 dip, starting 2 dip from the left edge.
// On 1280x720 at density 2 that is (1280 - 8) * 0.5 = 636 px.
_p3w = (anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(4))*0.5;
mostCurrent._panel3.setWidth((int) (_p3w));
mostCurrent._panel3.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent(2));
mostCurrent._panel3.setTop(mostCurrent._panel2.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent(10));
mostCurrent._panel3.setHeight(_newchrdim);
mostCurrent._panel4.setWidth((int) (_p3w));
mostCurrent._panel4.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent(2));
mostCurrent._panel4.setTop((int) (mostCurrent._panel3.getTop()+mostCurrent._panel3.getHeight()+_tg));
// The keyboard panel holds three rows of tiles plus two 4 dip row gaps, which is 8 dip in total.
mostCurrent._panel4.setHeight(3*_newchrdim+anywheresoftware.b4a.keywords.Common.DipToCurrent(8)); //3 Rows
mostCurrent._panel3.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._panel4.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The free height below the button bar is split so that both panels sit centered with 10 dip
// between them. On 1280x720 this gives (720 - 90 - 72 - 232 - 20) / 2 = 153, which puts the answer
// row at 243 and the keyboard at 335. When the result is not positive, the panels keep their
// positions from just above.
_pt = (int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA)-(mostCurrent._panel2.getTop()+mostCurrent._panel2.getHeight())-mostCurrent._panel3.getHeight()-mostCurrent._panel4.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent(10))/(double)2);
if (_pt>0) { 
mostCurrent._panel3.setTop(_pt+(mostCurrent._panel2.getTop()+mostCurrent._panel2.getHeight()));
mostCurrent._panel4.setTop(mostCurrent._panel3.getTop()+mostCurrent._panel3.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(10));
 };
_pt2 = (int) ((int) (mostCurrent._panel1.getHeight()-((anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)*0.1-anywheresoftware.b4a.keywords.Common.DipToCurrent(2))*4.0+anywheresoftware.b4a.keywords.Common.DipToCurrent(2)*5))/(double)2)+mostCurrent._panel1.getTop();
// The picture and the text label both fill 85% of the frame and are centered in it. On a 640 px
// frame they are 544 px with a 48 px inset.
_imgw = mostCurrent._panel1.getWidth()-.15*mostCurrent._panel1.getWidth();
_imgh = mostCurrent._panel1.getHeight()-.15*mostCurrent._panel1.getHeight();
mostCurrent._imageview1.setWidth((int) (_imgw));
mostCurrent._imageview1.setHeight((int) (_imgh));
mostCurrent._imageview1.setTop((int) ((mostCurrent._panel1.getHeight()-_imgh)/2));
mostCurrent._imageview1.setLeft((int) ((mostCurrent._panel1.getWidth()-_imgw)/2));
mostCurrent._imageview1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._imageview1.BringToFront();
// The label is detached before it is added to the frame, because an Android view can have only one
// parent. This lets the sizing run again without failing.
mostCurrent._lblcontainer.RemoveView();
mostCurrent._panel1.AddView(mostCurrent._lblcontainer.getObject(),(int) ((mostCurrent._panel1.getWidth()-_imgw)/2),(int) ((mostCurrent._panel1.getHeight()-_imgh)/2),(int) (_imgw),(int) (_imgh));
mostCurrent._lblcontainer.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lblcontainer.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._lblcontainer.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._lblcontainer.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf"));
// Both clue views start hidden; _getpictoimg shows the one that matches the question type.
mostCurrent._imageview1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlcover.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Handles a tap on a keyboard tile, whose tag is its slot from 1 to 15. It plays a click, finds
 * the answer box whose tag equals _ansindex, puts the tile's letter there with its image, hides
 * the tile and records its tag for undo. When every box is filled it hands over to _checkmyanswer.
 * If no box has that tag, because all are already full, only the click sound plays.
 */
public static String  _alllbl_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _sender = null;
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
int _ii = 0;
int _num = 0;
_sender = new anywheresoftware.b4a.objects.PanelWrapper();
_sender.setObject((ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._mediaplayer2.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/click.ogg");
mostCurrent._mediaplayer2.setLooping(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mediaplayer2.SetVolume(1,1);
mostCurrent._mediaplayer2.Play();
{
final int step4 = 1;
final int limit4 = (int) (mostCurrent._panel3.getNumberOfViews()-1);
_ii = (int) (0) ;
for (;_ii <= limit4 ;_ii = _ii + step4 ) {
if (mostCurrent._panel3.GetView(_ii).getObjectOrNull() instanceof ViewGroup) {
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_panel.setObject((ViewGroup)(mostCurrent._panel3.GetView(_ii).getObject()));
// the first empty answer box receives the clicked letter
if (_panel.getTag().equals(_ansindex)) { 
{
final int step8 = 1;
final int limit8 = (int) (33);
_num = (int) (1) ;
for (;_num <= limit8 ;_num = _num + step8 ) {
// The search gives the letter's table slot. For example "ب" stops at 2, so the box shows
// chr/a2.png.
if ((mostCurrent._arabicchr[_num]).equals(mostCurrent._chrarry[(int) (BA.ObjectToNumber(_sender.getTag()))])) { 
break;};
 }
};
// A letter that is not in the table leaves the loop at 34, which is turned into image 0.
if (_num > 33) { 
_num = 0;};
mostCurrent._chrans[(int) (BA.ObjectToNumber(_panel.getTag()))] = mostCurrent._chrarry[(int) (BA.ObjectToNumber(_sender.getTag()))];
_panel.SetBackgroundImage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"chr/a"+BA.NumberToString(_num)+".png").getObject());
_sender.setVisible(anywheresoftware.b4a.keywords.Common.False);
_p4lblindex[_ansindex] = (int) (BA.ObjectToNumber(_sender.getTag()));
_ansindex = _ansindex+1;
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_ansindex)+":"+BA.NumberToString(_anstotal));
// Lets the new box image draw before the answer check runs.
anywheresoftware.b4a.keywords.Common.DoEvents();
if (_ansindex==_anstotal) { 
_checkmyanswer();};
return "";
 }
 }
 }
};
return "";
}
/**
 * The first button takes back the last placed letter.
 */
public static String  _button2_click() throws Exception{
mostCurrent._mediaplayer2.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/click.ogg");
mostCurrent._mediaplayer2.setLooping(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mediaplayer2.SetVolume(1,1);
mostCurrent._mediaplayer2.Play();
_myrestart();
return "";
}
/**
 * The second button reveals one letter while the saved "HelpCounter" + 1 is not above
 * _setmod._helpmax. With a maximum of 5 and a count of 4, the press is allowed, the toast says 0
 * are left, 5 is saved and a letter is revealed. The next press gets the "used up" toast. The
 * count is a stored setting, so it carries across questions and launches.
 */
public static String  _button3_click() throws Exception{
mostCurrent._mediaplayer2.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/click.ogg");
mostCurrent._mediaplayer2.setLooping(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mediaplayer2.SetVolume(1,1);
mostCurrent._mediaplayer2.Play();
_helpcounter = (int)(Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"HelpCounter",BA.NumberToString(0))));
if (_helpcounter+1>mostCurrent._setmod._helpmax) { 
mostCurrent._toast.setLoadFontFromAssets("hand drawn shapes_0.ttf");
mostCurrent._toast.create("لقد استنفذت جميع المساعدات").withTitle("اظهار حرف").withTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black).withTextSize(20).withTitleColor(anywheresoftware.b4a.keywords.Common.Colors.Red).withGravity(81).withAnimation(android.R.style.Animation_InputMethod).withTextStyle(android.graphics.Typeface.BOLD_ITALIC).withTitleSize(20).withCornerRadius(20).withBackGroundColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow).Show();
 }else {
mostCurrent._toast.setLoadFontFromAssets("hand drawn shapes_0.ttf");
mostCurrent._toast.create("تبقى لك "+BA.NumberToString(mostCurrent._setmod._helpmax-(_helpcounter+1))+" مساعدة").withTitle("اظهار حرف").withTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black).withTextSize(20).withTitleColor(anywheresoftware.b4a.keywords.Common.Colors.Red).withGravity(81).withAnimation(android.R.style.Animation_InputMethod).withTextStyle(android.graphics.Typeface.BOLD_ITALIC).withTitleSize(20).withCornerRadius(20).withDuration(200).withBackGroundColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow).Show();
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"HelpCounter",BA.NumberToString(_helpcounter+1));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
_robochr();
 };
return "";
}
/**
 * The third button shows the hint text for the current question in a toast.
 */
public static String  _button4_click() throws Exception{
mostCurrent._mediaplayer2.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/click.ogg");
mostCurrent._mediaplayer2.setLooping(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mediaplayer2.SetVolume(1,1);
mostCurrent._mediaplayer2.Play();
_showhint();
return "";
}
/**
 * Gathers the placed letters in box order and compares them with _anstext one character at a time.
 * At the first difference it returns with no feedback, so the player can undo and try again. Only
 * a full match sets _answerok, stops QTimer and calls _showmark.
 */
public static String  _checkmyanswer() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
int _i = 0;
String[] _answer;
_answer = new String[50];
java.util.Arrays.fill(_answer,"");
anywheresoftware.b4a.keywords.Common.Log("CheckMyAnswer");
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._panel3.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if (mostCurrent._panel3.GetView(_i).getObjectOrNull() instanceof ViewGroup) {
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_panel.setObject((ViewGroup)(mostCurrent._panel3.GetView(_i).getObject()));
// The child position equals the box tag, because _getpictoimg removes all views and then adds the
// boxes in tag order starting at 0. The array of 50 starts filled with "", so a missing letter
// never matches.
_answer[_i] = mostCurrent._chrans[(int) (BA.ObjectToNumber(_panel.getTag()))];
 }
 }
};
anywheresoftware.b4a.keywords.Common.Log("anser :"+_answer[_i]);
{
final int step6 = 1;
final int limit6 = (int) ((mostCurrent._anstext.length()-1));
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
// _anstext has its spaces removed, so each character index lines up with the box of the same tag.
if ((mostCurrent._anstext.substring(_i,_i+1)).equals(_answer[_i]) == false) { 
return "";
 };
 }
};
_answerok = anywheresoftware.b4a.keywords.Common.True;
_qtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_showmark();
return "";
}
/**
 * Tries text sizes from 15 to 30. At the first size whose wrapped text height reaches the label
 * height, it steps back 3 and returns. If sizes 15 to 21 fit and 22 does not, the result is 19. If
 * 30 still fits it stays at 30, and if 15 already overflows it becomes 12.
 */
public static String  _checkmyfontsize(anywheresoftware.b4a.objects.LabelWrapper _mylbl) throws Exception{
anywheresoftware.b4a.objects.StringUtils _s = null;
int _i = 0;
int _hh = 0;
_s = new anywheresoftware.b4a.objects.StringUtils();
_hh = _mylbl.getHeight();
// grow the text until it no longer fits, then step back
{
final int step4 = 1;
final int limit4 = (int) (30);
_i = (int) (15) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_mylbl.setTextSize(_i);
if (_s.MeasureMultilineTextHeight(_mylbl.getObject(),_mylbl.getText())>=_hh) { 
_mylbl.setTextSize(_i-3);
return "";
 };
 }
};
return "";
}
public static String  _clearqmark() throws Exception{
return "";
}
/**
 * The Title and Answer columns are stored as Base64 text; this only decodes them as UTF-8, without
 * any key.
 */
public static String  _decrypt(String _exp) throws Exception{
return new Base64().DecodeStoS(_exp,"UTF8");
}
/**
 * Disables every letter box, every keyboard tile and all three buttons.
 */
public static String  _disabelall() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _i = 0;
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._panel3.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
if (mostCurrent._panel3.GetView(_i).getObjectOrNull() instanceof ViewGroup) {
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((ViewGroup)(mostCurrent._panel3.GetView(_i).getObject()));
_p.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }
 }
};
{
final int step7 = 1;
final int limit7 = (int) (mostCurrent._panel4.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
if (mostCurrent._panel4.GetView(_i).getObjectOrNull() instanceof ViewGroup) {
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((ViewGroup)(mostCurrent._panel4.GetView(_i).getObject()));
_p.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }
 }
};
mostCurrent._button2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button3.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button4.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Enables the boxes and tiles again, but only the first two buttons; the hint button keeps the
 * state that _getpictoimg set for the question type.
 */
public static String  _enabelall() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _i = 0;
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._panel3.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
if (mostCurrent._panel3.GetView(_i).getObjectOrNull() instanceof ViewGroup) {
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((ViewGroup)(mostCurrent._panel3.GetView(_i).getObject()));
_p.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }
 }
};
{
final int step7 = 1;
final int limit7 = (int) (mostCurrent._panel4.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
if (mostCurrent._panel4.GetView(_i).getObjectOrNull() instanceof ViewGroup) {
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((ViewGroup)(mostCurrent._panel4.GetView(_i).getObject()));
_p.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }
 }
};
mostCurrent._button2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button3.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Fills slots 1 to 33. Slot 0 and slots 34 to 39 stay "" from _globals, so a lookup that fails
 * uses image number 0.
 */
public static String  _fillarabicchr() throws Exception{
mostCurrent._arabicchr[1] = "ا";
mostCurrent._arabicchr[2] = "ب";
mostCurrent._arabicchr[3] = "ت";
mostCurrent._arabicchr[4] = "ث";
mostCurrent._arabicchr[5] = "ج";
mostCurrent._arabicchr[6] = "ح";
mostCurrent._arabicchr[7] = "خ";
mostCurrent._arabicchr[8] = "د";
mostCurrent._arabicchr[9] = "ذ";
mostCurrent._arabicchr[10] = "ر";
mostCurrent._arabicchr[11] = "ز";
mostCurrent._arabicchr[12] = "س";
mostCurrent._arabicchr[13] = "ش";
mostCurrent._arabicchr[14] = "ص";
mostCurrent._arabicchr[15] = "ض";
mostCurrent._arabicchr[16] = "ط";
mostCurrent._arabicchr[17] = "ظ";
mostCurrent._arabicchr[18] = "ع";
mostCurrent._arabicchr[19] = "غ";
mostCurrent._arabicchr[20] = "ف";
mostCurrent._arabicchr[21] = "ق";
mostCurrent._arabicchr[22] = "ك";
mostCurrent._arabicchr[23] = "ل";
mostCurrent._arabicchr[24] = "م";
mostCurrent._arabicchr[25] = "ن";
mostCurrent._arabicchr[26] = "ه";
mostCurrent._arabicchr[27] = "و";
mostCurrent._arabicchr[28] = "ي";
mostCurrent._arabicchr[29] = "ئ";
mostCurrent._arabicchr[30] = "ى";
mostCurrent._arabicchr[31] = "ء";
mostCurrent._arabicchr[32] = "ؤ";
mostCurrent._arabicchr[33] = "ة";
return "";
}
/**
 * Builds the board for the question whose QID is _setmod._pyqid. It reads the row, shows the
 * decoded text or the asset picture, and lays out one answer box per letter with extra gaps
 * between words. It then scatters the answer letters over the 15 keyboard slots, fills the free
 * slots with random letters, and starts QTimer.
 */
public static String  _getpictoimg() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _curs1 = null;
String _qid = "";
int _i = 0;
int _m = 0;
int _sch = 0;
String _query = "";
String _imgst = "";
String _ans = "";
int[] _indior;
int _ii = 0;
int _newsize = 0;
int _h = 0;
int _lg = 0;
int _x = 0;
int _xx = 0;
int _p2 = 0;
int _indx = 0;
int _indx1 = 0;
int _indi = 0;
int _p4inner = 0;
anywheresoftware.b4a.objects.PanelWrapper _lbl = null;
_curs1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qid = BA.NumberToString(mostCurrent._setmod._pyqid);
{
final int step5 = 1;
final int limit5 = (int) (19);
_i = (int) (1) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
// Clears slots 1 to 19 so that the previous question's letters and undo records do not leak into
// the scatter below.
mostCurrent._chrarry[_i] = "";
mostCurrent._chrans[_i] = "";
_p4lblindex[_i] = 0;
 }
};
mostCurrent._button3.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_consumedcoins = 0;
_query = "SELECT * FROM words Where QID="+_qid;
_curs1.setObject(_sql1.ExecQuery(_query));
// The first row of the result is read; QID is expected to pick one question.
_curs1.setPosition(0);
// qtype 1 is a text question, otherwise the question is a picture
if (_curs1.GetInt("qtype")==1) { 
mostCurrent._lblcontainer.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._imageview1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_imgst = _decrypt(_curs1.GetString("Title"));
_ans = _decrypt(_curs1.GetString("Answer"));
mostCurrent._lblcontainer.setText(_imgst.trim());
_checkmyfontsize(mostCurrent._lblcontainer);
_imgans = _ans.trim();
_qindex = _curs1.GetInt("QID");
// Text questions have no hint text, so the hint button is turned off for them.
mostCurrent._button4.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._lblcontainer.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imageview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The picture comes from assets under imgsource/, named by the row's "fn" value with ".jpg" added.
mostCurrent._imageview1.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"imgsource/"+_curs1.GetString("fn")+".jpg").getObject());
mostCurrent._imageview1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_ans = _decrypt(_curs1.GetString("Answer"));
_imgans = _ans.trim();
_qindex = _curs1.GetInt("QID");
_myhint = "كلمة معبرة عن الصور الموجودة";
mostCurrent._button4.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
_curs1.Close();
_timercount = 0;
mostCurrent._mediaplayer1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/s2.mp3");
mostCurrent._mediaplayer1.setLooping(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mediaplayer1.SetVolume(1,1);
mostCurrent._mediaplayer1.Play();
_ans = _imgans.trim();
// positions of the spaces in the answer, used to widen the gap between the words
_indior = new int[10];
_m = 0;
if (_ans.contains(" ")) { 
{
final int step49 = 1;
final int limit49 = (int) ((_ans.length()-1));
_i = (int) (0) ;
for (;_i <= limit49 ;_i = _i + step49 ) {
if ((_ans.substring(_i,_i+1)).equals(" ")) { 
_m = _m+1;
_indior[_m] = _i-(_m-1);
anywheresoftware.b4a.keywords.Common.Log("SP:"+BA.NumberToString(_m)+":"+BA.NumberToString(_indior[_m]));
 };
 }
};
 };
_ans = _ans.replace(" ","");
_sch = _ans.length();
_newsize = _newchrdim;
_h = _newsize;
// The row width is one box per letter, 6 dip per word gap and a 2 dip gap on each side of every
// box. On 1280x720 at density 2 with 6 letters and 2 spaces it is 432 + 24 + 28 = 484, which fits
// in 636. Otherwise the box size drops by 1 dip at a time until it fits.
_lg = _sch*_h+anywheresoftware.b4a.keywords.Common.DipToCurrent(6)*_m+(_sch+1)*anywheresoftware.b4a.keywords.Common.DipToCurrent(2);
while (_lg>=mostCurrent._panel3.getWidth()) {
_newsize = _newsize-anywheresoftware.b4a.keywords.Common.DipToCurrent(1);
_h = _newsize;
_lg = _sch*_h+(_sch+1)*anywheresoftware.b4a.keywords.Common.DipToCurrent(2)+anywheresoftware.b4a.keywords.Common.DipToCurrent(6)*_m;
 }
mostCurrent._panel3.RemoveAllViews();
// answer boxes are laid out from right to left
_x = (int) ((mostCurrent._panel3.getWidth()-(mostCurrent._panel3.getWidth()-_lg)/(double)2)-_h);
// Boxes are centered vertically in the answer panel.
_xx = (int) ((mostCurrent._panel3.getHeight()-_h)/(double)2);
{
final int step66 = 1;
final int limit66 = (int) (_sch-1);
_i = (int) (0) ;
for (;_i <= limit66 ;_i = _i + step66 ) {
_lbl = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"ChLbl");
mostCurrent._panel3.AddView(_lbl.getObject(),_x,_xx,_h,_h);
_lbl.SetBackgroundImage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"boxempty.png").getObject());
_p2 = anywheresoftware.b4a.keywords.Common.DipToCurrent(0);
if (_m>0) { 
{
final int step75 = 1;
final int limit75 = _m;
_ii = (int) (1) ;
for (;_ii <= limit75 ;_ii = _ii + step75 ) {
// An entry equal to _i + 1 means box _i ends a word, so 6 dip are added before the next box. For
// "ab cd ef" the extra gaps come after boxes 1 and 3.
if (_indior[_ii]==_i+1) { 
_p2 = anywheresoftware.b4a.keywords.Common.DipToCurrent(6);};
 }
};
 };
_x = _x-_h-anywheresoftware.b4a.keywords.Common.DipToCurrent(2)-_p2;
// The tag is the box's position, starting at 0, which the click, undo and reveal handlers compare
// with _ansindex.
_lbl.setTag(_i);
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_i)+":"+_ans.substring(_i,_i+1));
mostCurrent._chrindex[_i] = _ans.substring(_i,_i+1);
 }
};
// scatter the answer letters over the 15 keyboard slots, then fill the free slots at random
{
final int step82 = 1;
final int limit82 = (int) (_sch-1);
_i = (int) (0) ;
for (;_i <= limit82 ;_i = _i + step82 ) {
// Rnd(1, 16) gives slots 1 to 15, and the loop retries until it finds an empty slot. It needs at
// most 15 letters without spaces, since each letter takes its own slot.
_indx = anywheresoftware.b4a.keywords.Common.Rnd(1,16);
while ((mostCurrent._chrarry[_indx]).equals("") == false) {
_indx = anywheresoftware.b4a.keywords.Common.Rnd(1,16);
 }
mostCurrent._chrarry[_indx] = _ans.substring(_i,_i+1);
 }
};
{
final int step89 = 1;
final int limit89 = (int) (15);
for (_i = (int) (1) ;_i <= limit89 ;_i = _i + step89 ) {
if ((mostCurrent._chrarry[_i]).equals("")) { 
// Rnd(1, 34) covers table slots 1 to 33, so the extra letters can repeat letters of the answer.
_indx1 = anywheresoftware.b4a.keywords.Common.Rnd(1,34);
mostCurrent._chrarry[_i] = mostCurrent._arabicchr[_indx1];
 };
 }
};
_p4inner = mostCurrent._panel4.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent(2)*14;
_newsize = _newchrdim;
// Five tiles and six 4 dip gaps per row; for example 5 * 72 + 48 = 408 fits in 636. If the row is
// too wide, the tile shrinks by 1 dip until it fits.
_lg = 5*_newsize+anywheresoftware.b4a.keywords.Common.DipToCurrent(4)*6; // 5 Columns
while (_lg>=mostCurrent._panel4.getWidth()) {
_newsize = _newsize-anywheresoftware.b4a.keywords.Common.DipToCurrent(1);
anywheresoftware.b4a.keywords.Common.Log("TotalW2");
_lg = 5*_newsize+anywheresoftware.b4a.keywords.Common.DipToCurrent(4)*6;
 }
mostCurrent._panel4.RemoveAllViews();
// Each row starts at the same left offset, so all three rows line up as a centered block.
_x = (int) ((mostCurrent._panel4.getWidth()-_lg)/(double)2);
_indi = 0;
{
final int step111 = 1;
final int limit111 = (int) (5);
_i = (int) (1) ;
for (;_i <= limit111 ;_i = _i + step111 ) { //Fill first Row
_lbl = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"AllLbl");
mostCurrent._panel4.AddView(_lbl.getObject(),_x,0,_newsize,_newsize);
_x = _x+_newsize+anywheresoftware.b4a.keywords.Common.DipToCurrent(4);
_lbl.setTag(_i);
_indi = 0;
{
final int step118 = 1;
final int limit118 = (int) (33);
_ii = (int) (1) ;
for (;_ii <= limit118 ;_ii = _ii + step118 ) {
if ((mostCurrent._arabicchr[_ii]).equals(mostCurrent._chrarry[_i])) { 
_indi = _ii;
break;
 };
 }
};
// Tile images use the chr/b set, while filled boxes use chr/a, both numbered by the table slot; a
// letter that is not found gets 0.
_lbl.SetBackgroundImage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"chr/b"+BA.NumberToString(_indi)+".png").getObject());
 }
};
_x = (int) ((mostCurrent._panel4.getWidth()-_lg)/(double)2);
{
final int step127 = 1;
final int limit127 = (int) (10);
_i = (int) (6) ;
for (;_i <= limit127 ;_i = _i + step127 ) { //Fill Second Row
_lbl = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"AllLbl");
// The second row sits one tile size plus 4 dip down, with tags 6 to 10.
mostCurrent._panel4.AddView(_lbl.getObject(),_x,anywheresoftware.b4a.keywords.Common.DipToCurrent(4)+_newsize,_newsize,_newsize);
_x = _x+_newsize+anywheresoftware.b4a.keywords.Common.DipToCurrent(4);
_lbl.setTag(_i);
_indi = 0;
{
final int step134 = 1;
final int limit134 = (int) (33);
_ii = (int) (1) ;
for (;_ii <= limit134 ;_ii = _ii + step134 ) {
if ((mostCurrent._arabicchr[_ii]).equals(mostCurrent._chrarry[_i])) { 
_indi = _ii;
break;
 };
 }
};
_lbl.SetBackgroundImage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"chr/b"+BA.NumberToString(_indi)+".png").getObject());
 }
};
_x = (int) ((mostCurrent._panel4.getWidth()-_lg)/(double)2);
{
final int step143 = 1;
final int limit143 = (int) (15);
_i = (int) (11) ;
for (;_i <= limit143 ;_i = _i + step143 ) { //Fill Third Row
_lbl = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"AllLbl");
// The third row sits two tile sizes plus 8 dip down, with tags 11 to 15.
mostCurrent._panel4.AddView(_lbl.getObject(),_x,_newsize+_newsize+anywheresoftware.b4a.keywords.Common.DipToCurrent(8),_newsize,_newsize);
_x = _x+_newsize+anywheresoftware.b4a.keywords.Common.DipToCurrent(4);
_lbl.setTag(_i);
_indi = 0;
{
final int step150 = 1;
final int limit150 = (int) (33);
_ii = (int) (1) ;
for (;_ii <= limit150 ;_ii = _ii + step150 ) {
if ((mostCurrent._arabicchr[_ii]).equals(mostCurrent._chrarry[_i])) { 
_indi = _ii;
break;
 };
 }
};
_lbl.SetBackgroundImage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"chr/b"+BA.NumberToString(_indi)+".png").getObject());
 }
};
// Progress starts again at the first box. _anstext gets the answer without spaces that the check
// and the reveal read.
_ansindex = 0;
_anstotal = _sch;
mostCurrent._anstext = _ans;
_anssttime = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_qtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Runs through the "globals" event on each creation. It makes new view and player wrappers and
 * resets all question state, so nothing from the previous instance is kept. The database and the
 * timers are not touched here, because they are process globals.
 */
public static String  _globals() throws Exception{
mostCurrent._mediaplayer1 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mostCurrent._mediaplayer2 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mostCurrent._cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pnlcover = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
_imgans = "";
mostCurrent._anstext = "";
_qindex = 0;
_mylives = 0;
_helpcounter = 0;
_anssttime = 0L;
_anstotaltime = 0L;
_lasttime = 0L;
_timercount = 0;
// Letter arrays start filled with "" so that equals checks on unused slots compare safely; the
// tables have 100, 40 and 20 slots.
mostCurrent._chrindex = new String[100];
java.util.Arrays.fill(mostCurrent._chrindex,"");
mostCurrent._panel3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel4 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._arabicchr = new String[40];
java.util.Arrays.fill(mostCurrent._arabicchr,"");
_ansindex = 0;
_anstotal = 0;
mostCurrent._anstext = "";
mostCurrent._button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button4 = new anywheresoftware.b4a.objects.ButtonWrapper();
_newchrdim = 0;
mostCurrent._chrarry = new String[20];
java.util.Arrays.fill(mostCurrent._chrarry,"");
mostCurrent._chrans = new String[20];
java.util.Arrays.fill(mostCurrent._chrans,"");
_p4lblindex = new int[20];
mostCurrent._winpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_answerok = false;
_trials = 0;
_myhint = "";
_consumedcoins = 0;
_myrestartq = false;
mostCurrent._toast = new anywheresoftware.it.giuseppe.salvi.notification.core.library.ToastMessageShowWrapper();
mostCurrent._pnlhelp = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnltakem = new anywheresoftware.b4a.objects.PanelWrapper();
_takeind = 0;
mostCurrent._lblcontainer = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mysalah = new b4a.score.lib.salah();
mostCurrent._adview1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._sappsdk = new com.startapp.android.publish.b4a.StartAppSDKWrapper();
mostCurrent._startappinterstitial = new com.startapp.android.publish.b4a.StartAppAdWrapper();
return "";
}
public static String  _makeq() throws Exception{
// Building a question means building the board through _getpictoimg.
_getpictoimg();
return "";
}
public static String  _menutest2_click() throws Exception{
mostCurrent._mysalah._showsalahr(mostCurrent._activity);
return "";
}
public static String  _menutest3_click() throws Exception{
mostCurrent._mysalah._checkforsalah(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Adds the help image as a full-height panel that is 88% as wide as it is tall, centered on
 * screen. It is removed first so that repeated menu taps do not stack panels, and tapping it runs
 * _pnlhelp_click, which removes it.
 */
public static String  _mnushowhelp_click() throws Exception{
int _height = 0;
int _width = 0;
mostCurrent._pnlhelp.RemoveView();
mostCurrent._pnlhelp.Initialize(mostCurrent.activityBA,"PnlHelp");
_height = anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA);
_width = (int) (_height*0.88);
mostCurrent._activity.AddView(mostCurrent._pnlhelp.getObject(),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA)-_width)/(double)2),(int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA)-_height)/(double)2),_width,_height);
mostCurrent._pnlhelp.SetBackgroundImage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/help.png").getObject());
return "";
}
public static String  _modifyqrecord() throws Exception{
return "";
}
/**
 * Takes back the most recent letter. At _ansindex 0 it does nothing. Otherwise it steps back one
 * box, empties that box and its _chrans entry, and shows again the keyboard tile whose tag is
 * recorded for that box.
 */
public static String  _myrestart() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
int _ii = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
if (_ansindex==0) { 
return "";};
// take back the last placed letter
_ansindex = _ansindex-1;
{
final int step5 = 1;
final int limit5 = (int) (mostCurrent._panel3.getNumberOfViews()-1);
_ii = (int) (0) ;
for (;_ii <= limit5 ;_ii = _ii + step5 ) {
if (mostCurrent._panel3.GetView(_ii).getObjectOrNull() instanceof ViewGroup) {
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_panel.setObject((ViewGroup)(mostCurrent._panel3.GetView(_ii).getObject()));
if (_panel.getTag().equals(_ansindex)) { 
_panel.SetBackgroundImage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"boxempty.png").getObject());
mostCurrent._chrans[(int) (BA.ObjectToNumber(_panel.getTag()))] = "";
 };
 }
 }
};
{
final int step13 = 1;
final int limit13 = (int) (mostCurrent._panel4.getNumberOfViews()-1);
_ii = (int) (0) ;
for (;_ii <= limit13 ;_ii = _ii + step13 ) {
if (mostCurrent._panel4.GetView(_ii).getObjectOrNull() instanceof ViewGroup) {
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((ViewGroup)(mostCurrent._panel4.GetView(_ii).getObject()));
// A record of 0 matches no tile, because tile tags run from 1 to 15.
if (_p.getTag().equals(_p4lblindex[_ansindex])) { 
_p.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 }
 }
};
// The record is cleared with the box, so a later hint finds no tile to show again.
_p4lblindex[_ansindex] = 0;
return "";
}
public static String  _pnlhelp_click() throws Exception{
mostCurrent._pnlhelp.RemoveView();
return "";
}
/**
 * Creates the database handle and the timer objects once per process; they are opened and
 * configured later in _activity_create.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_checktimer = new anywheresoftware.b4a.objects.Timer();
_flashtimer = new anywheresoftware.b4a.objects.Timer();
_qtimer = new anywheresoftware.b4a.objects.Timer();
_qnotimer = new anywheresoftware.b4a.objects.Timer();
_salahtimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * While QTimer is enabled this counts seconds on the current question; _checkmyanswer stops it on
 * a correct answer.
 */
public static String  _qtimer_tick() throws Exception{
_timercount = _timercount+1;
return "";
}
/**
 * Puts the correct letter into the next empty box, taken from _anstext, and hides a matching
 * keyboard tile for it. It then advances _ansindex and checks the answer when the last box is
 * filled. If no box has the tag _ansindex, nothing changes.
 */
public static String  _robochr() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
int _ii = 0;
int _num = 0;
int _jj = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
{
final int step5 = 1;
final int limit5 = (int) (mostCurrent._panel3.getNumberOfViews()-1);
_ii = (int) (0) ;
for (;_ii <= limit5 ;_ii = _ii + step5 ) {
if (mostCurrent._panel3.GetView(_ii).getObjectOrNull() instanceof ViewGroup) {
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_panel.setObject((ViewGroup)(mostCurrent._panel3.GetView(_ii).getObject()));
// fill the next answer box with the correct letter
if (_panel.getTag().equals(_ansindex)) { 
{
final int step8 = 1;
final int limit8 = (int) (33);
_num = (int) (1) ;
for (;_num <= limit8 ;_num = _num + step8 ) {
if ((mostCurrent._arabicchr[_num]).equals(mostCurrent._anstext.substring(_ansindex,_ansindex+1))) { 
break;};
 }
};
if (_num > 33) { 
_num = 0;};
// The letter comes from the answer itself, so a revealed box always matches during the check.
mostCurrent._chrans[(int) (BA.ObjectToNumber(_panel.getTag()))] = mostCurrent._anstext.substring(_ansindex,_ansindex+1);
_panel.SetBackgroundImage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"chr/a"+BA.NumberToString(_num)+".png").getObject());
{
final int step14 = 1;
final int limit14 = (int) (mostCurrent._panel4.getNumberOfViews()-1);
_jj = (int) (0) ;
for (;_jj <= limit14 ;_jj = _jj + step14 ) {
if (mostCurrent._panel4.GetView(_jj).getObjectOrNull() instanceof ViewGroup) {
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((ViewGroup)(mostCurrent._panel4.GetView(_jj).getObject()));
// First shows again any tile already recorded for this box. After an undo the record is 0, so no
// tile is affected.
if (_p.getTag().equals(_p4lblindex[_ansindex])) { 
_p.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
// The first shown tile carrying the needed letter is hidden and recorded for undo.
if (_p.getVisible() && (mostCurrent._chrarry[(int) (BA.ObjectToNumber(_p.getTag()))]).equals(mostCurrent._anstext.substring(_ansindex,_ansindex+1))) { 
_p.setVisible(anywheresoftware.b4a.keywords.Common.False);
_p4lblindex[_ansindex] = (int) (BA.ObjectToNumber(_p.getTag()));
break;
 };
 }
 }
};
_ansindex = _ansindex+1;
anywheresoftware.b4a.keywords.Common.DoEvents();
if (_ansindex==_anstotal) { 
_checkmyanswer();
 };
return "";
 };
 }
 }
};
return "";
}
/**
 * Exceptions from the prayer check are stored and not thrown, so the timer keeps ticking.
 */
public static String  _salahtimer_tick() throws Exception{
try {
mostCurrent._mysalah._checkforsalahnow(anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
return "";
}
/**
 * Gives a panel a pressed and a normal background from two asset images.
 */
public static String  _setpanelback(anywheresoftware.b4a.objects.PanelWrapper _panel,String _img1,String _img2) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _stl = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmdOn = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmdOff = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpOn = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpOff = null;
_stl = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_bmdOn = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bmdOff = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bmpOn = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmpOff = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmpOn.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_img1);
_bmpOff.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_img2);
// img1 is the normal background, img2 the pressed one
_bmdOff.Initialize(_bmpOn.getObject());
_bmdOn.Initialize(_bmpOff.getObject());
_stl.Initialize();
// A state list uses the first state that matches, so the pressed state has to be added before the
// catch-all one.
_stl.AddState(android.R.attr.state_pressed,_bmdOn.getObject());
_stl.AddCatchAllState(_bmdOff.getObject());
_panel.setBackground(_stl.getObject());
return "";
}
/**
 * For picture questions the hint is the fixed text set in _getpictoimg; for text questions _myhint
 * keeps its previous value, but the button that opens this is disabled.
 */
public static String  _showhint() throws Exception{
mostCurrent._toast.setLoadFontFromAssets("hand drawn shapes_0.ttf");
mostCurrent._toast.create(_myhint).withTitle("تلميحات").withTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black).withTextSize(20).withTitleColor(anywheresoftware.b4a.keywords.Common.Colors.Red).withGravity(81).withAnimation(android.R.style.Animation_InputMethod).withTextStyle(android.graphics.Typeface.BOLD_ITALIC).withTitleSize(20).withCornerRadius(20).withDuration(500).withBackGroundColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow).Show();
return "";
}
/**
 * Acts only after a full match. It plays the correct sound, clears the clue and both letter
 * panels, marks the question solved in memory and in settings, sends the QID to the pyramid screen
 * and closes this activity.
 */
public static String  _showmark() throws Exception{
if (_answerok) { 
mostCurrent._mediaplayer1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/correct.mp3");
mostCurrent._mediaplayer1.setLooping(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mediaplayer1.SetVolume(1,1);
mostCurrent._mediaplayer1.Play();
// Errors while clearing views are stored and not thrown, so the solved state is still saved below.
try {
mostCurrent._lblcontainer.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imageview1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel3.RemoveAllViews();
mostCurrent._panel4.RemoveAllViews();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
// mark the question as solved and let the pyramid screen update
mostCurrent._setmod._pyrslove[mostCurrent._setmod._pyqindex] = anywheresoftware.b4a.keywords.Common.True;
// The key joins "Slove" with the question index; index 4 stores "Slove4" = "1". Settings are saved
// at once so that the state survives a restart.
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"Slove"+BA.NumberToString(mostCurrent._setmod._pyqindex),BA.NumberToString(1));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
// The call is delayed, so SloveMe runs on the pyramid screen after it comes to the front and not
// inside this handler.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,mostCurrent._wpyramid.getObject(),"SloveMe",mostCurrent._setmod._pyqid);
mostCurrent._activity.Finish();
 };
return "";
}
}
