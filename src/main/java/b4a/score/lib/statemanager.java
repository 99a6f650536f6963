/*
 * Holds the settings in one static Properties that every accessor fills lazily through
 * _loadsettings, so getters and setters may be called in any order once _process_globals has set
 * the file name. _setsetting only changes memory; nothing reaches the file until _savesettings
 * rewrites it whole.
 */
package b4a.score.lib;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Code module: the app's settings, read from a file in the internal folder on first use and written
 * back by _savesettings, so that they outlive the process.
 */
public class statemanager {
public static Properties _settings = null;
public static String _settingsfilename = "";
public static String  _process_globals() throws Exception{
_settings = null;
_settingsfilename = "settings.properties";
return "";
}
public static String  _loadsettings(BA _ba) throws Exception{
// Loads at most once per process; _process_globals sets _settings back to null, which makes the
// next call read the file again.
if (_settings != null) {
return "";
}
_settings = new Properties();
// A missing file leaves an empty Properties, so _getsetting2 returns each default.
if (File.Exists(File.getDirInternal(),_settingsfilename)) {
try (InputStream _in = new FileInputStream(new java.io.File(File.getDirInternal(),_settingsfilename))) {
_settings.load(_in);
}
}
return "";
}
public static String  _getsetting2(BA _ba,String _key,String _defaultvalue) throws Exception{
_loadsettings(_ba);
return _settings.getProperty(_key,_defaultvalue);
}
public static String  _setsetting(BA _ba,String _key,String _value) throws Exception{
_loadsettings(_ba);
_settings.setProperty(_key,_value);
return "";
}
public static String  _savesettings(BA _ba) throws Exception{
_loadsettings(_ba);
try (OutputStream _out = new FileOutputStream(new java.io.File(File.getDirInternal(),_settingsfilename))) {
_settings.store(_out,null);
}
return "";
}
}
