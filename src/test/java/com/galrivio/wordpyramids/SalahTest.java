/*
 * Checks salah's prayer messages through picquez's options menu and timer, with the clock fixed by
 * SystemClock.setCurrentTimeMillis before the screen opens. Expected times come from the same
 * adhan call, coordinates and method that salah uses, formatted the same way, so the checks
 * compare against the library rather than fixed times.
 */
package com.galrivio.wordpyramids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SalahTest {
    static final long NOON = 1797422400000L; // 2026-12-16 12:00 UTC

    static PrayerTimes times(long time) {
        return new PrayerTimes(new Coordinates(21.4225, 39.8262), DateComponents.from(new Date(time)), CalculationMethod.UMM_AL_QURA.getParameters());
    }

    static String hhmm(Date time) {
        return new SimpleDateFormat("HH:mm", Locale.US).format(time);
    }

    static RoboMenu menu() {
        RoboMenu menu = new RoboMenu(picquez.mostCurrent);
        picquez.mostCurrent.onCreateOptionsMenu(menu);
        return menu;
    }

    @Test
    public void menuTellsTheNextPrayer() {
        SystemClock.setCurrentTimeMillis(NOON);
        QuestionTest.open(1);
        PrayerTimes p = times(NOON);
        // The first of the five times still after NOON, falling back to Isha, is the one the toast
        // must end with.
        Date next = p.fajr.getTime() > NOON ? p.fajr : p.dhuhr.getTime() > NOON ? p.dhuhr : p.asr.getTime() > NOON ? p.asr
            : p.maghrib.getTime() > NOON ? p.maghrib : p.isha;
        ((RoboMenuItem) menu().getItem(1)).click();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith(" " + hhmm(next)));
    }

    @Test
    public void afterIshaTheNextPrayerIsTomorrowsFajr() {
        // One minute past Isha nothing is left today, so the toast names Fajr of the next day,
        // computed from late plus 86,400,000 ms.
        long late = times(NOON).isha.getTime() + 60000;
        SystemClock.setCurrentTimeMillis(late);
        QuestionTest.open(1);
        ((RoboMenuItem) menu().getItem(1)).click();
        assertEquals("الصلاة القادمة: الفجر " + hhmm(times(late + 86400000L).fajr), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuShowsTodaysFivePrayers() {
        SystemClock.setCurrentTimeMillis(NOON);
        QuestionTest.open(1);
        ((RoboMenuItem) menu().getItem(0)).click();
        PrayerTimes p = times(NOON);
        // The dialog lists the five prayers one per line, with two spaces between name and time
        // and no newline after the last.
        assertEquals("الفجر  " + hhmm(p.fajr) + "\nالظهر  " + hhmm(p.dhuhr) + "\nالعصر  " + hhmm(p.asr) + "\nالمغرب  " + hhmm(p.maghrib)
            + "\nالعشاء  " + hhmm(p.isha), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void timerAnnouncesAPrayerInItsMinuteOnly() {
        SystemClock.setCurrentTimeMillis(NOON);
        QuestionTest.open(1);
        // The clock jumps to the exact Asr time after the screen has opened.
        SystemClock.setCurrentTimeMillis(times(NOON).asr.getTime());
        int shown = ShadowToast.shownToastCount();
        // Idling advances the Robolectric clock, so the first 60 s cover Asr's minute and give one
        // toast; the next 60 s lie past it and give none.
        Host.idle(Duration.ofSeconds(60));
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals("حان الآن وقت صلاة العصر", ShadowToast.getTextOfLatestToast());
        Host.idle(Duration.ofSeconds(60));
        assertEquals(shown + 1, ShadowToast.shownToastCount());
    }
}
