/*
 * Runs on each launch: builds processBA, resets every module's process globals once per process,
 * then copies main.db from the assets to the internal folder only when it is missing and starts
 * wpyramid. Skipping an existing file keeps the progress saved in that database across launches.
 */
package com.galrivio.wordpyramids;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.score.lib.statemanager;

/**
 * The launcher: sets up the process globals of every module, copies the bundled database to the
 * internal folder when it is not there yet, and opens the pyramid screen.
 */
public class main extends Activity {
    public static BA processBA;
    /**
     * Set before the globals run, so a second onCreate in the same process skips them; Host clears
     * it to act as a new process.
     */
    static boolean processGlobalsRun = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        processBA = new BA(this, null, null, "com.galrivio.wordpyramids", "com.galrivio.wordpyramids.main");
        initializeProcessGlobals();
        try {
            _activity_create(true);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs _process_globals of every module that has one, once per process. */
    public static void initializeProcessGlobals() {
        if (processGlobalsRun)
            return;
        processGlobalsRun = true;
        try {
            setmod._process_globals();
            wpyramid._process_globals();
            picquez._process_globals();
            // This step sets the settings file name, which is empty until it runs.
            statemanager._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public static String  _activity_create(boolean _firsttime) throws Exception{
if (Common.File.Exists(Common.File.getDirInternal(),"main.db")==Common.False) {
Common.File.Copy(Common.File.getDirAssets(),"main.db",Common.File.getDirInternal(),"main.db");
}
Common.StartActivity(processBA,wpyramid.getObject());
processBA.activity.finish();
return "";
}
}
