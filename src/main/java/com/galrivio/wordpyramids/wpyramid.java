/*
 * Runs a word-pyramid puzzle screen on the B4A runtime, where Android lifecycle, key and menu
 * callbacks are forwarded as named events through the process-wide processBA. Once the first
 * layout has a real size, afterFirstLayout builds activityBA and raises globals, activity_create
 * and activity_resume in that order. A level is read from main.db: one leveldata row lists
 * question ids, each is paired with a Base64-decoded answer from the words table, and both are
 * kept in setmod's parallel arrays before being drawn as centred rows of square panels that slide
 * down into view. Tapping an unsolved row hands control to picquez. Once every row is solved,
 * _checkall plays a sound and an animation and marks the level solved, and the timer then loads
 * the next unsolved level or opens showendgame.
 */
package com.galrivio.wordpyramids;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.encryption.Base64;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import anywheresoftware.b4a.sql.SQL;

import b4a.score.lib.dbutils;
import b4a.score.lib.imagedownloader;
import b4a.score.lib.multipartpost;
import b4a.score.lib.myscoremod;
import b4a.score.lib.myscorepage;
import b4a.score.lib.myscoreshow;
import b4a.score.lib.statemanager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class wpyramid extends Activity implements B4AActivity{
    /**
     * The instance that is currently shown. onCreate and onResume set it and onPause clears it.
     * The static subs reach every view through it, so they work only while it is non-null.
     */
    public static wpyramid mostCurrent;
	/**
	 * Set once WaitForLayout has run the post-layout setup. onCreate resets it so that each new
	 * instance runs that setup again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has run. It decides whether
	 * onCreate builds processBA, and it is passed as the firsttime flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created on the first onCreate and kept for the life of the process, so events raised through
	 * it keep working across recreated instances.
	 */
	public static BA processBA;
    /**
     * Looked up lazily on the first key press and then cached. A value of null means the lookup
     * has not been done yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Set in onPause when the activity is not finishing. The next onCreate finishes that older
     * instance if it still exists and is not the new one.
     */
    public static WeakReference<Activity> previousOne;

public Common __c = null;
/**
 * Created in _process_globals and opened on main.db in internal storage only on the first create,
 * so it is shared by every later instance.
 */
public static SQL _sql1 = null;
/**
 * Ticks every 200 ms once initialized, and each tick steps one frame of the win animation in
 * _giftimer_tick.
 */
public static Timer _giftimer = null;
/**
 * Holds 40 slots, of which _fillarabicchr fills indices 1..33. Slot 0 and slots 34..39 keep the
 * empty string that _globals writes.
 */
public static String[] _arabicchr = null;
/**
 * Frame number 0..7 used to pick anim/mN.png. _animcounter2 counts how many times this number has
 * wrapped.
 */
public static int _animcounter = 0;
public static int _animcounter2 = 0;
public ImageViewWrapper _animimg = null;
public MediaPlayerWrapper _media1 = null;
public MediaPlayerWrapper _mediaplayer1 = null;
/**
 * One wrapper that is re-initialized for every cell before that cell is added, so afterwards it
 * refers only to the most recently added panel.
 */
public PanelWrapper _pnl = null;
public myscorepage _myscorepage = null;
public myscoreshow _myscoreshow = null;
public myscoremod _myscoremod = null;
public statemanager _statemanager = null;
public dbutils _dbutils = null;
public multipartpost _multipartpost = null;
public imagedownloader _imagedownloader = null;
public httputils2service _httputils2service = null;
public com.galrivio.wordpyramids.main _main = null;
public com.galrivio.wordpyramids.picquez _picquez = null;
public com.galrivio.wordpyramids.setmod _setmod = null;
public com.galrivio.wordpyramids.flevel _flevel = null;
public com.galrivio.wordpyramids.level2 _level2 = null;
public com.galrivio.wordpyramids.showendgame _showendgame = null;
public com.galrivio.wordpyramids.showhelpfrm _showhelpfrm = null;
public com.galrivio.wordpyramids.starter _starter = null;

 @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Only the first creation in a process builds processBA, loads its table of subs and sets
        // the device scale. Later creations reuse all of these.
        if (isFirst) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.galrivio.wordpyramids", "com.galrivio.wordpyramids.wpyramid");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);

        }
        else if (previousOne != null) {
			// An earlier instance that paused without finishing is finished here, so at most this
			// one stays alive.
			Activity p = previousOne.get();
			if (p != null && p != this) {
               BA.LogInfo("Killing previous instance (wpyramid).");
               p.finish();
			}
        }
        processBA.runHook("oncreate", this, null);
        // Android requires window features and flags to be set before setContentView, which comes
        // later in this method.
        if (!includeTitle) {
            this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen){
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mostCurrent = this;
        // The old activity BA is cleared until afterFirstLayout creates a new one for this
        // instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted, 5 ms later, only when the starter helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width. It then fixes the layout params to
	 * the measured size and runs afterFirstLayout exactly once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            // When the activity has already paused, mostCurrent is null and polling stops without
            // any setup.
            if (mostCurrent == null)
                return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current during the layout wait. In that case this one
        // does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.galrivio.wordpyramids", "com.galrivio.wordpyramids.wpyramid");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.galrivio.wordpyramids.wpyramid", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // The order matters here. Process globals, through main, come first, then the per-activity
        // globals, then activity_create with isFirst, and only then is isFirst cleared.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (wpyramid) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create runs game code that can start another activity or
		// pause this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (wpyramid) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called by reflection so the options menu is rebuilt with any items added during create.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Items are only collected here. They become real menu entries when onCreateOptionsMenu
		// runs.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. Reflection failures are printed and otherwise ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);                
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no collected items, returning false shows no menu.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, so a click raises "<name>_click" with the
			// item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
    @Override
     public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Only the home button is consumed here. Every other item goes to the platform default.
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
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        // Always returns true, so the menu is shown whatever the hook does.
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
    	private final String eventName;
    	public B4AMenuItemsClickListener(String eventName) {
    		this.eventName = eventName;
    	}
		public boolean onMenuItemClick(MenuItem item) {
			// Every click is consumed, whatever the event sub does.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
    }
    public static Class<?> getObject() {
		return wpyramid.class;
	}
    private class HandleKeyDelayed implements Runnable {
    	int keyCode;
		public void run() {
			 runDirectly(keyCode);
		}

		/**
		 * A null or true result from activity_keypress consumes the key. A false result for BACK
		 * finishes the activity, and a false result for any other key falls through to the default
		 * handling.
		 */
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
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On JELLY_BEAN_MR2 and later, BACK is reported as handled at once and the event is
            // raised on a later message. Any finish then happens inside that posted run.
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            	HandleKeyDelayed hk = new HandleKeyDelayed();
            	hk.keyCode = keyCode;
            	BA.handler.post(hk);
            	return true;
            }
            else {
            	if (new HandleKeyDelayed().runDirectly(keyCode))
            		return true;
            }
        }
		return super.onKeyDown(keyCode, event);
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// As with key down, a null or true result consumes the key-up.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stored so that a later getIntent returns this newest intent rather than the launch
		// intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // When pause comes before afterFirstLayout, no activity exists yet, so no pause event is
        // raised.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // UserClosed is simply isFinishing at the moment of pausing.
        BA.LogInfo("** Activity (wpyramid) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Cleared so that any pending WaitForLayout or ResumeMessage for this instance does
        // nothing.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Dropped so the next onCreate has no old instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised here, so it runs after the platform
        	// resume has finished.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Dropped when another instance became current or when a pause came first.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (wpyramid) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result is forwarded to processBA, and the hook receives only the request and result
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	
    private static void initializeGlobals() {
        // Raises the globals sub, which re-creates the per-activity objects before activity_create
        // uses them.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        Object[] o;
        // Only the first permission is reported, and an empty array reports "" and false.
        if (permissions.length > 0)
            o = new Object[] {permissions[0], grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        else
            o = new Object[] {"", false};
        // Raised through the different-thread path and handled on the main message loop.
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }

    public static void initializeProcessGlobals() {
        try {
            // Finds main's initializeProcessGlobals by reflection on the package name. Any failure
            // is rethrown unchecked and stops the create.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public static String _activity_create(boolean _firsttime) throws Exception{
// The background, the letter table and the media player are set up again on every create. The
// database and the timer are opened or initialized only when they are not already.
mostCurrent._activity.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"mback1.png").getObject());
_fillarabicchr();
if (!_sql1.IsInitialized()) {
_sql1.Initialize(File.getDirInternal(),"main.db",false);
}
if (!_giftimer.IsInitialized()) {
_giftimer.Initialize(processBA,"GifTimer",200L);
}
// Disabled until _checkall starts the win animation.
_giftimer.setEnabled(false);
mostCurrent._media1.Initialize2(processBA,"Media1");
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
_newpyr();
return "";
}
public static String  _checkall() throws Exception{
Common.Log("Check:"+BA.NumberToString(setmod._pyrcount));
final int limit = setmod._pyrcount;
// Stops at the first unsolved row among 1..pyrcount, so everything below runs only when every row
// is solved.
for (int _i = 1; _i <= limit; _i++) {
Common.Log(BA.ObjectToString(setmod._pyrslove[_i]));
if (!setmod._pyrslove[_i]) {
return "";
}
}
Common.Log("i check all");
// The animation square is 70% of the screen height and is centred. For example, a height of 1000
// px gives a 700 px square whose top is at 150 px.
int _scsize = (int) (Common.PerYToCurrent(100.0F,mostCurrent.activityBA)*0.7);
mostCurrent._media1.Load(File.getDirAssets(),"sound/clap.mp3");
mostCurrent._media1.setLooping(false);
mostCurrent._media1.Play();
mostCurrent._animimg.Initialize(mostCurrent.activityBA,"");
mostCurrent._animimg.RemoveView();
mostCurrent._activity.AddView(mostCurrent._animimg.getObject(),(int) ((Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-_scsize)/2.0),(int) ((Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-_scsize)/2.0),_scsize,_scsize);
mostCurrent._animimg.setGravity(Gravity.FILL);
mostCurrent._animimg.setBitmap(Common.LoadBitmap(File.getDirAssets(),"anim/m0.png").getObject());
// Reset so that the timer stops after two full wraps of the frame counter.
_animcounter2 = 0;
_giftimer.setEnabled(true);
// mark the current level as solved
Map _leveldata = new Map();
_leveldata.Initialize();
_leveldata.Clear();
// Updates leveldata, setting sloved to 1 on the row whose id is the current level.
_leveldata.Put("id",setmod._qtargetid);
dbutils._updaterecord(mostCurrent.activityBA,_sql1,"leveldata","sloved",1,_leveldata);
return "";
}
public static String  _decrypt(String _text) throws Exception{
// Answers are stored as Base64 and decoded as UTF-8 text.
return new Base64().DecodeStoS(_text,"UTF8");
}
/**
 * Redraws the pyramid from the current setmod arrays without reading the database or the saved
 * settings.
 */
public static String  _drawpyr() throws Exception{
mostCurrent._activity.RemoveAllViews();
int _cwidth = setmod._pyrmaxcell;
int _allwidth = (int) (Common.PerXToCurrent(100.0F,mostCurrent.activityBA)*0.95);
int _margin = (int) (Common.PerXToCurrent(100.0F,mostCurrent.activityBA)*0.05/2.0);
int _spec = Common.DipToCurrent(2);
// Cell size is the usable width minus the gaps, divided by the widest row. For example, with a
// width of 720 px and a 2 px gap, allwidth is 684, margin is 18, and 6 cells give (684-10)/6 = 112
// px.
int _csun = (int) ((double) (_allwidth-(_cwidth-1)*_spec)/_cwidth);
// shrink the cells until all rows fit on the screen
while (setmod._pyrcount*_csun+(setmod._pyrcount-1)*_spec>=Common.PerYToCurrent(100.0F,mostCurrent.activityBA)) {
// Each pass shrinks the cells by 4 dip until the rows and gaps are shorter than the screen height.
// Eight 112 px rows need 910 px, which fits a 1280 px height with no shrinking.
_csun = _csun-Common.DipToCurrent(4);
}
int _ypos = Common.DipToCurrent(5);
// Cells are first placed one full screen height above their target, and the final loop moves them
// down by this same amount.
int _a = Common.PerYToCurrent(100.0F,mostCurrent.activityBA);
final int limitRows = setmod._pyrcount;
for (int _i = 1; _i <= limitRows; _i++) {
// Centres each row within allwidth. A row of 3 cells is 3*112+2*2 = 340 px wide, so it starts at
// 18+(684-340)/2 = 190.
int _xpos = (int) (_margin+(_allwidth-(setmod._pyrdim[_i]*_csun+(setmod._pyrdim[_i]-1)*_spec))/2.0);
final int limitCells = setmod._pyrdim[_i];
for (int _ii = 1; _ii <= limitCells; _ii++) {
mostCurrent._pnl.Initialize(mostCurrent.activityBA,"Pnl");
mostCurrent._pnl.setTag(setmod._pyrqdata[_i]);
// cells start above the screen and slide in
mostCurrent._activity.AddView(mostCurrent._pnl.getObject(),_xpos,_ypos-_a,_csun,_csun);
_setpanelback(mostCurrent._pnl,"boxempty.png","boxempty-p.png");
_xpos = _xpos+_csun+_spec;
}
_ypos = _ypos+_csun+_spec;
}
final int limitSolved = setmod._pyrcount;
for (int _i = 1; _i <= limitSolved; _i++) {
if (setmod._pyrslove[_i]) {
int _letterindex = 0;
int _iii = 0;
final int limitViews = mostCurrent._activity.getNumberOfViews()-1;
for (int _ii = 0; _ii <= limitViews; _ii++) {
// Only ViewGroup children are cells. A cell belongs to a row when its tag equals that row's
// question id.
if (mostCurrent._activity.GetView(_ii).getObjectOrNull() instanceof ViewGroup) {
PanelWrapper _cell = new PanelWrapper();
_cell.setObject((ViewGroup) mostCurrent._activity.GetView(_ii).getObject());
if (_cell.getTag().equals(setmod._pyrqdata[_i])) {
_iii = _iii+1;
Common.Log(setmod._pyrtext[_i]+":"+BA.NumberToString(_iii));
// letters are placed from the end of the word
String _letterwmust = BA.ObjectToString(setmod._pyrtext[_i].charAt(setmod._pyrtext[_i].length()-_iii));
_letterindex = 0;
// A letter found in the table gives its index 1..33. If it is not found, the index stays 0.
for (int _uu = 1; _uu <= 33; _uu++) {
if (_arabicchr[_uu].equals(_letterwmust)) {
_letterindex = _uu;
break;
}
}
_cell.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"chr/a"+BA.NumberToString(_letterindex)+".png").getObject());
}
}
}
}
}
final int limitAnim = mostCurrent._activity.getNumberOfViews()-1;
for (int _ii = 0; _ii <= limitAnim; _ii++) {
if (mostCurrent._activity.GetView(_ii).getObjectOrNull() instanceof ViewGroup) {
PanelWrapper _cell = new PanelWrapper();
_cell.setObject((ViewGroup) mostCurrent._activity.GetView(_ii).getObject());
// Each cell slides down by one screen height over 400 ms to its target position.
_cell.SetLayoutAnimated(400,_cell.getLeft(),_cell.getTop()+_a,_cell.getWidth(),_cell.getHeight());
}
}
return "";
}
public static String  _fillarabicchr() throws Exception{
_arabicchr[1] = "\u0627";
_arabicchr[2] = "\u0628";
_arabicchr[3] = "\u062a";
_arabicchr[4] = "\u062b";
_arabicchr[5] = "\u062c";
_arabicchr[6] = "\u062d";
_arabicchr[7] = "\u062e";
_arabicchr[8] = "\u062f";
_arabicchr[9] = "\u0630";
_arabicchr[10] = "\u0631";
_arabicchr[11] = "\u0632";
_arabicchr[12] = "\u0633";
_arabicchr[13] = "\u0634";
_arabicchr[14] = "\u0635";
_arabicchr[15] = "\u0636";
_arabicchr[16] = "\u0637";
_arabicchr[17] = "\u0638";
_arabicchr[18] = "\u0639";
_arabicchr[19] = "\u063a";
_arabicchr[20] = "\u0641";
_arabicchr[21] = "\u0642";
_arabicchr[22] = "\u0643";
_arabicchr[23] = "\u0644";
_arabicchr[24] = "\u0645";
_arabicchr[25] = "\u0646";
_arabicchr[26] = "\u0647";
_arabicchr[27] = "\u0648";
_arabicchr[28] = "\u064a";
_arabicchr[29] = "\u0626";
_arabicchr[30] = "\u0649";
_arabicchr[31] = "\u0621";
_arabicchr[32] = "\u0624";
_arabicchr[33] = "\u0629";
return "";
}
public static String  _giftimer_tick() throws Exception{
// The frame counter wraps after 7, so the frames run through m0..m7. Each wrap increments
// _animcounter2.
_animcounter = _animcounter+1;
if (_animcounter>7) {
_animcounter = 0;
_animcounter2 = _animcounter2+1;
}
mostCurrent._animimg.setBitmap(Common.LoadBitmap(File.getDirAssets(),"anim/m"+BA.NumberToString(_animcounter)+".png").getObject());
// After two wraps, which is 16 ticks or about 3.2 s when the counter starts at 0, the animation
// stops and the next step is chosen.
if (_animcounter2>=2) {
_animcounter2 = 0;
SQL.CursorWrapper _leveldata = new SQL.CursorWrapper();
_giftimer.setEnabled(false);
mostCurrent._animimg.RemoveView();
_leveldata.setObject(_sql1.ExecQuery("SELECT * FROM leveldata WHERE sloved=0"));
// When no level is left with sloved=0, the end screen is opened and this activity finishes.
if (_leveldata.getRowCount()<1) {
Common.StartActivity(mostCurrent.activityBA,showendgame.getObject());
mostCurrent._activity.Finish();
}else {
// Setting both values to zero makes _newpyr reload from the database and pick the lowest unsolved
// level.
setmod._worklevel = 0;
setmod._pyrcount = 0;
_newpyr();
}
_leveldata.Close();
}
return "";
}
public static String  _globals() throws Exception{
// The table is filled with empty strings so that lookups compare strings and never hit null.
_arabicchr = new String[40];
Arrays.fill(_arabicchr,"");
mostCurrent._animimg = new ImageViewWrapper();
_animcounter = 0;
_animcounter2 = 0;
mostCurrent._media1 = new MediaPlayerWrapper();
mostCurrent._mediaplayer1 = new MediaPlayerWrapper();
mostCurrent._pnl = new PanelWrapper();
return "";
}
/**
 * Always reloads the level data and redraws the board. Unlike _newpyr, it does not reset or read
 * the saved solved flags.
 */
public static String  _makepyr() throws Exception{
SQL.CursorWrapper _leveldata = new SQL.CursorWrapper();
try {
mostCurrent._activity.RemoveAllViews();
} 
       catch (Exception e11) {
			// A failure while clearing the views is recorded in processBA and not thrown.
			processBA.setLastException(e11);	 }
mostCurrent._mediaplayer1.Initialize();
mostCurrent._mediaplayer1.Load(File.getDirAssets(),"sound/won.ogg");
mostCurrent._mediaplayer1.setLooping(false);
mostCurrent._mediaplayer1.SetVolume(1.0F,1.0F);
mostCurrent._mediaplayer1.Play();
// A worklevel of 0 means the lowest unsolved level id is used. Any other value picks that level
// directly.
if (setmod._worklevel==0) {
_leveldata.setObject(_sql1.ExecQuery("SELECT MIN(id) FROM leveldata WHERE sloved=0"));
_leveldata.setPosition(0);
setmod._qtargetid = _leveldata.GetInt2(0);
_leveldata.Close();
}else {
setmod._qtargetid = setmod._worklevel;
}
Common.Log("Level:"+BA.NumberToString(setmod._qtargetid));
setmod._pyrcount = 0;
int _pyrmaxcell = 0;
// All 20 slots are cleared, including slot 0, which the row loop never fills.
for (int _i = 0; _i <= 19; _i++) {
setmod._pyrqdata[_i] = 0;
setmod._pyrdim[_i] = 0;
setmod._pyrslove[_i] = false;
setmod._pyrtext[_i] = "";
}
SQL.CursorWrapper _ldata = new SQL.CursorWrapper();
SQL.CursorWrapper _words = new SQL.CursorWrapper();
_ldata.setObject(_sql1.ExecQuery("SELECT * FROM leveldata WHERE id="+BA.NumberToString(setmod._qtargetid)));
_ldata.setPosition(0);
// columns 3..10 hold the question ids of rows with that many cells
for (int _i = 3; _i <= 10; _i++) {
Common.Log(BA.NumberToString(_ldata.GetInt2(_i)));
if (_ldata.GetInt2(_i)!=0) {
setmod._pyrcount = setmod._pyrcount+1;
// Rows are appended in column order, so the widths rise from top to bottom. For example, non-zero
// columns 3, 5 and 6 give pyrcount 3, widths 3, 5 and 6, and a widest row of 6.
setmod._pyrdim[setmod._pyrcount] = _i;
setmod._pyrqdata[setmod._pyrcount] = _ldata.GetInt2(_i);
setmod._pyrslove[setmod._pyrcount] = false;
if (_i>_pyrmaxcell) {
_pyrmaxcell = _i;
}
setmod._pyrmaxcell = _pyrmaxcell;
// The question id is concatenated into the SQL text, and the first matching row's Answer is
// decoded and trimmed.
_words.setObject(_sql1.ExecQuery("SELECT * FROM words Where QID="+BA.NumberToString(_ldata.GetInt2(_i))));
_words.setPosition(0);
setmod._pyrtext[setmod._pyrcount] = _decrypt(_words.GetString("Answer")).trim();
_words.Close();
}
}
_ldata.Close();
int _cwidth = _pyrmaxcell;
int _allwidth = (int) (Common.PerXToCurrent(100.0F,mostCurrent.activityBA)*0.95);
int _margin = (int) (Common.PerXToCurrent(100.0F,mostCurrent.activityBA)*0.05/2.0);
int _spec = Common.DipToCurrent(2);
int _csun = (int) ((double) (_allwidth-(_cwidth-1)*_spec)/_cwidth);
// shrink the cells until all rows fit on the screen
while (setmod._pyrcount*_csun+(setmod._pyrcount-1)*_spec>=Common.PerYToCurrent(100.0F,mostCurrent.activityBA)) {
_csun = _csun-Common.DipToCurrent(4);
}
int _ypos = Common.DipToCurrent(5);
int _a = Common.PerYToCurrent(100.0F,mostCurrent.activityBA);
final int limitRows = setmod._pyrcount;
for (int _i = 1; _i <= limitRows; _i++) {
int _xpos = (int) (_margin+(_allwidth-(setmod._pyrdim[_i]*_csun+(setmod._pyrdim[_i]-1)*_spec))/2.0);
final int limitCells = setmod._pyrdim[_i];
for (int _ii = 1; _ii <= limitCells; _ii++) {
mostCurrent._pnl.Initialize(mostCurrent.activityBA,"Pnl");
mostCurrent._pnl.setTag(setmod._pyrqdata[_i]);
// cells start above the screen and slide in
mostCurrent._activity.AddView(mostCurrent._pnl.getObject(),_xpos,_ypos-_a,_csun,_csun);
_setpanelback(mostCurrent._pnl,"boxempty.png","boxempty-p.png");
_xpos = _xpos+_csun+_spec;
}
_ypos = _ypos+_csun+_spec;
}
final int limitAnim = mostCurrent._activity.getNumberOfViews()-1;
for (int _ii = 0; _ii <= limitAnim; _ii++) {
if (mostCurrent._activity.GetView(_ii).getObjectOrNull() instanceof ViewGroup) {
PanelWrapper _cell = new PanelWrapper();
_cell.setObject((ViewGroup) mostCurrent._activity.GetView(_ii).getObject());
_cell.SetLayoutAnimated(400,_cell.getLeft(),_cell.getTop()+_a,_cell.getWidth(),_cell.getHeight());
}
}
return "";
}
/**
 * Reloads level data and resets the saved flags only when pyrcount is 0. Otherwise it redraws the
 * level already in setmod.
 */
public static String  _newpyr() throws Exception{
SQL.CursorWrapper _leveldata = new SQL.CursorWrapper();
try {
mostCurrent._activity.RemoveAllViews();
} 
       catch (Exception e10) {
			processBA.setLastException(e10);	 }
if (setmod._pyrcount==0) {
mostCurrent._mediaplayer1.Initialize();
mostCurrent._mediaplayer1.Load(File.getDirAssets(),"sound/won.ogg");
mostCurrent._mediaplayer1.setLooping(false);
mostCurrent._mediaplayer1.SetVolume(1.0F,1.0F);
mostCurrent._mediaplayer1.Play();
if (setmod._worklevel==0) {
_leveldata.setObject(_sql1.ExecQuery("SELECT MIN(id) FROM leveldata WHERE sloved=0"));
_leveldata.setPosition(0);
setmod._qtargetid = _leveldata.GetInt2(0);
_leveldata.Close();
}else {
setmod._qtargetid = setmod._worklevel;
}
setmod._pyrcount = 0;
int _pyrmaxcell = 0;
for (int _i = 0; _i <= 19; _i++) {
setmod._pyrqdata[_i] = 0;
setmod._pyrdim[_i] = 0;
setmod._pyrslove[_i] = false;
setmod._pyrtext[_i] = "";
// Every saved flag Slove0..Slove19 is written as "0", and the settings are saved on each pass.
statemanager._setsetting(mostCurrent.activityBA,"Slove"+BA.NumberToString(_i),BA.NumberToString(0));
statemanager._savesettings(mostCurrent.activityBA);
}
SQL.CursorWrapper _ldata = new SQL.CursorWrapper();
SQL.CursorWrapper _words = new SQL.CursorWrapper();
_ldata.setObject(_sql1.ExecQuery("SELECT * FROM leveldata WHERE id="+BA.NumberToString(setmod._qtargetid)));
_ldata.setPosition(0);
// columns 3..10 hold the question ids of rows with that many cells
for (int _i = 3; _i <= 10; _i++) {
Common.Log(BA.NumberToString(_ldata.GetInt2(_i)));
if (_ldata.GetInt2(_i)!=0) {
setmod._pyrcount = setmod._pyrcount+1;
setmod._pyrdim[setmod._pyrcount] = _i;
setmod._pyrqdata[setmod._pyrcount] = _ldata.GetInt2(_i);
setmod._pyrslove[setmod._pyrcount] = false;
if (_i>_pyrmaxcell) {
_pyrmaxcell = _i;
}
setmod._pyrmaxcell = _pyrmaxcell;
_words.setObject(_sql1.ExecQuery("SELECT * FROM words Where QID="+BA.NumberToString(_ldata.GetInt2(_i))));
_words.setPosition(0);
setmod._pyrtext[setmod._pyrcount] = _decrypt(_words.GetString("Answer")).trim();
_words.Close();
}
}
_ldata.Close();
}
Common.Log("Level:"+BA.NumberToString(setmod._qtargetid));
// The current level is saved as LastLevel on every call, including redraws.
statemanager._setsetting(mostCurrent.activityBA,"LastLevel",BA.NumberToString(setmod._qtargetid));
statemanager._savesettings(mostCurrent.activityBA);
for (int _i = 0; _i <= 19; _i++) {
// Solved flags are restored from the saved settings. A key that has never been stored reads as
// "1".
if (statemanager._getsetting2(mostCurrent.activityBA,"Slove"+BA.NumberToString(_i),BA.NumberToString(1)).equals(BA.NumberToString(1))) {
setmod._pyrslove[_i] = true;
}
}
// From here on the code draws the board the same way _drawpyr does.
int _cwidth = setmod._pyrmaxcell;
int _allwidth = (int) (Common.PerXToCurrent(100.0F,mostCurrent.activityBA)*0.95);
int _margin = (int) (Common.PerXToCurrent(100.0F,mostCurrent.activityBA)*0.05/2.0);
int _spec = Common.DipToCurrent(2);
int _csun = (int) ((double) (_allwidth-(_cwidth-1)*_spec)/_cwidth);
// shrink the cells until all rows fit on the screen
while (setmod._pyrcount*_csun+(setmod._pyrcount-1)*_spec>=Common.PerYToCurrent(100.0F,mostCurrent.activityBA)) {
_csun = _csun-Common.DipToCurrent(4);
}
int _ypos = Common.DipToCurrent(5);
int _a = Common.PerYToCurrent(100.0F,mostCurrent.activityBA);
final int limitRows = setmod._pyrcount;
for (int _i = 1; _i <= limitRows; _i++) {
int _xpos = (int) (_margin+(_allwidth-(setmod._pyrdim[_i]*_csun+(setmod._pyrdim[_i]-1)*_spec))/2.0);
final int limitCells = setmod._pyrdim[_i];
for (int _ii = 1; _ii <= limitCells; _ii++) {
mostCurrent._pnl.Initialize(mostCurrent.activityBA,"Pnl");
mostCurrent._pnl.setTag(setmod._pyrqdata[_i]);
// cells start above the screen and slide in
mostCurrent._activity.AddView(mostCurrent._pnl.getObject(),_xpos,_ypos-_a,_csun,_csun);
_setpanelback(mostCurrent._pnl,"boxempty.png","boxempty-p.png");
_xpos = _xpos+_csun+_spec;
}
_ypos = _ypos+_csun+_spec;
}
final int limitSolved = setmod._pyrcount;
for (int _i = 1; _i <= limitSolved; _i++) {
if (setmod._pyrslove[_i]) {
int _letterindex = 0;
int _iii = 0;
final int limitViews = mostCurrent._activity.getNumberOfViews()-1;
for (int _ii = 0; _ii <= limitViews; _ii++) {
if (mostCurrent._activity.GetView(_ii).getObjectOrNull() instanceof ViewGroup) {
PanelWrapper _cell = new PanelWrapper();
_cell.setObject((ViewGroup) mostCurrent._activity.GetView(_ii).getObject());
if (_cell.getTag().equals(setmod._pyrqdata[_i])) {
_iii = _iii+1;
Common.Log(setmod._pyrtext[_i]+":"+BA.NumberToString(_iii));
// letters are placed from the end of the word
String _letterwmust = BA.ObjectToString(setmod._pyrtext[_i].charAt(setmod._pyrtext[_i].length()-_iii));
// A letter not in the table shows "chr/a0.png".
_letterindex = 0;
for (int _uu = 1; _uu <= 33; _uu++) {
if (_arabicchr[_uu].equals(_letterwmust)) {
_letterindex = _uu;
break;
}
}
_cell.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(),"chr/a"+BA.NumberToString(_letterindex)+".png").getObject());
}
}
}
}
}
final int limitAnim = mostCurrent._activity.getNumberOfViews()-1;
for (int _ii = 0; _ii <= limitAnim; _ii++) {
if (mostCurrent._activity.GetView(_ii).getObjectOrNull() instanceof ViewGroup) {
PanelWrapper _cell = new PanelWrapper();
_cell.setObject((ViewGroup) mostCurrent._activity.GetView(_ii).getObject());
_cell.SetLayoutAnimated(400,_cell.getLeft(),_cell.getTop()+_a,_cell.getWidth(),_cell.getHeight());
}
}
return "";
}
public static String  _pnl_click() throws Exception{
PanelWrapper _pl = new PanelWrapper();
// The tapped panel's tag is the question id of its row.
_pl.setObject((ViewGroup)(Common.Sender(mostCurrent.activityBA)));
Common.Log(BA.ObjectToString(_pl.getTag()));
setmod._pyqid = (int) (BA.ObjectToNumber(_pl.getTag()));
final int limitIndex = setmod._pyrcount;
// Records the row index for the tapped id. If two rows share an id, the last one wins.
for (int _ii = 1; _ii <= limitIndex; _ii++) {
if (_pl.getTag().equals(setmod._pyrqdata[_ii])) {
setmod._pyqindex = _ii;
}
}
final int limitSolved = setmod._pyrcount;
// Taps on a solved row are ignored and do not open the question screen.
for (int _i = 1; _i <= limitSolved; _i++) {
if (setmod._pyrqdata[_i]==BA.ObjectToNumber(_pl.getTag()) && setmod._pyrslove[_i]) {
return "";
}
}
// Asks for MakeQ in picquez to run once that activity is available.
Common.CallSubDelayed(mostCurrent.activityBA,picquez.getObject(),"MakeQ");
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process, which is why _activity_create only checks whether these objects are
// initialized.
_sql1 = new SQL();
_giftimer = new Timer();
return "";
}
public static String  _setpanelback(PanelWrapper _target,String _fname1,String _fname2) throws Exception{
StateListDrawable _stl = new StateListDrawable();
BitmapDrawable _bpress = new BitmapDrawable();
BitmapDrawable _bcommon = new BitmapDrawable();
CanvasWrapper.BitmapWrapper _bmcommon = new CanvasWrapper.BitmapWrapper();
CanvasWrapper.BitmapWrapper _bmpress = new CanvasWrapper.BitmapWrapper();
_bmcommon.Initialize(File.getDirAssets(),_fname1);
_bmpress.Initialize(File.getDirAssets(),_fname2);
_bcommon.Initialize(_bmcommon.getObject());
_bpress.Initialize(_bmpress.getObject());
_stl.Initialize();
// The pressed state is added before the catch-all, so a pressed cell shows the second image and
// every other state shows the first.
_stl.AddState(android.R.attr.state_pressed,_bpress.getObject());
_stl.AddCatchAllState(_bcommon.getObject());
_target.setBackground(_stl.getObject());
return "";
}
public static String  _showpyr() throws Exception{
// Rebuilds the board from the database through _makepyr.
_makepyr();
return "";
}
public static String  _sloveme(int _qid) throws Exception{
// Checks whether the whole level is solved using the flags in setmod.
_checkall();
return "";
}
}
