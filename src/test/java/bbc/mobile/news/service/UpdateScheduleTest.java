/*
 * Drives the older app's background update scheduling through the default SharedPreferences and
 * Robolectric's shadow AlarmManager. Writing the frequency and enabled preferences is what
 * schedules or cancels the alarm, since the test makes no scheduling call itself. The test then
 * checks that the boot receiver starts the update service.
 */
package bbc.mobile.news.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import bbc.mobile.news.R;
import bbc.mobile.news.uk.app.BBCNewsUkApp;
import bbc.mobile.news.uk.receiver.AlarmReceiverUk;
import bbc.mobile.news.uk.receiver.BootReceiverUk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The older app's background updates: the update settings schedule or cancel the repeating alarm,
 * and after a boot the receiver starts the update service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BBCNewsUkApp.class)
public class UpdateScheduleTest {

    @Test
    public void updatesRepeatAtTheChosenIntervalOnlyAboveHalfAnHour() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

        // After these two writes exactly one alarm exists. It repeats every 3600000 ms, one hour,
        // and is aimed at AlarmReceiverUk.
        prefs.edit().putString(app.getString(R.string.pref_key_update_frequency), "3600000").apply();
        prefs.edit().putBoolean(app.getString(R.string.pref_key_updates_enabled), true).apply();

        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(3600000L, alarm.interval);
        assertEquals(AlarmReceiverUk.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Lowering the frequency to 1800000 ms, half an hour, leaves no alarm scheduled at all
        // rather than a shorter one.
        prefs.edit().putString(app.getString(R.string.pref_key_update_frequency), "1800000").apply();
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // The boot intent is delivered straight to onReceive, and the next service the shadow
        // application records as started must be UpdateService.
        new BootReceiverUk().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(bbc.mobile.news.uk.service.UpdateService.class.getName(), started.getComponent().getClassName());
    }
}
