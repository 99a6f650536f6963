/*
 * Computes the day's five prayer times with adhan and turns them into messages: a dialog listing
 * all five, a toast naming the next prayer, or a toast when a prayer's minute has come. Every
 * method recomputes the times from the current clock through _timesof, so no times are kept
 * between calls; _initialize only stores its arguments. _format renders each time as 24-hour
 * HH:mm.
 */
package b4a.score.lib;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Class module: the five daily prayer times, computed by adhan for Makkah with the Umm al-Qura
 * method and shown in the device's time zone.
 */
public class salah {
public BA ba;
public Object _callback = null;
public ActivityWrapper _activity = null;
public String _eventname = "";
/**
 * In the same order as the array that _timesof returns, so _names[i] labels _times[i].
 */
public static final String[] _names = {"الفجر","الظهر","العصر","المغرب","العشاء"};
public static final Coordinates _makkah = new Coordinates(21.4225,39.8262);
public String  _initialize(BA _ba,Object _callback,ActivityWrapper _activity,String _eventname) throws Exception{
ba = _ba;
this._callback = _callback;
this._activity = _activity;
this._eventname = _eventname;
return "";
}
/** Fajr, Dhuhr, Asr, Maghrib and Isha of the day of _time. */
public Date[]  _timesof(long _time) throws Exception{
PrayerTimes _p = new PrayerTimes(_makkah,DateComponents.from(new Date(_time)),CalculationMethod.UMM_AL_QURA.getParameters());
return new Date[] {_p.fajr,_p.dhuhr,_p.asr,_p.maghrib,_p.isha};
}
public String  _format(Date _time) throws Exception{
return new SimpleDateFormat("HH:mm",Locale.US).format(_time);
}
public String  _showsalahr(ActivityWrapper _act) throws Exception{
Date[] _times = _timesof(Common.DateTime.getNow());
StringBuilder _sb = new StringBuilder();
for (int _i = 0; _i < 5; _i++) {
_sb.append(_names[_i]).append("  ").append(_format(_times[_i])).append("\n");
}
Common.Msgbox(_sb.toString().trim(),"مواقيت الصلاة",ba);
return "";
}
/** Tells the next prayer after now with its time; after Isha it is tomorrow's Fajr. */
public String  _checkforsalah(boolean _tell) throws Exception{
long _now = Common.DateTime.getNow();
Date[] _times = _timesof(_now);
String _msg = "";
// The loop stops at the first time still ahead of now; e.g. with now between Fajr and Dhuhr, i = 0
// fails and i = 1 sets the message, which ends the loop.
for (int _i = 0; _i < 5 && _msg.length() == 0; _i++) {
if (_times[_i].getTime() > _now) {
_msg = "الصلاة القادمة: " + _names[_i] + " " + _format(_times[_i]);
}
}
if (_msg.length() == 0) {
// No time was ahead, so Isha has passed: the times of now plus 86,400,000 ms, one day, are
// computed and their Fajr at index 0 is used.
_msg = "الصلاة القادمة: " + _names[0] + " " + _format(_timesof(_now + 24L * 60 * 60 * 1000)[0]);
}
if (_tell) {
Common.ToastMessageShow(_msg,true);
}
return _msg;
}
/** Announces the prayer whose time falls in this minute; in any other minute it says nothing. */
public String  _checkforsalahnow(boolean _tell) throws Exception{
long _now = Common.DateTime.getNow();
Date[] _times = _timesof(_now);
for (int _i = 0; _i < 5; _i++) {
// Both sides are whole minutes since the epoch, so 12:34:00 and 12:34:59 match while 12:35:00 does
// not; the first prayer that matches is announced and the method returns.
if (_times[_i].getTime() / 60000 == _now / 60000) {
String _msg = "حان الآن وقت صلاة " + _names[_i];
if (_tell) {
Common.ToastMessageShow(_msg,true);
}
return _msg;
}
}
return "";
}
}
