package com.fenbetra.mbzj.xg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.fenbetra.mbzj.AppTestBase;
import com.fenbetra.mbzj.GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Tests local notifications scheduled through GameActivity's static push methods, reading results
 * from Robolectric's shadow AlarmManager and NotificationManager, which are captured after launch
 * in start.
 */
public class XgPushSdkTest extends AppTestBase {
	private ShadowAlarmManager alarms;
	private ShadowNotificationManager shown;

	@Before
	public void start() {
		GameActivity activity = launch();
		alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		shown = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/**
	 * Formats the i-th posted notification as title/text, for example "Title/Now".
	 */
	private String text(int i) {
		Notification n = shown.getAllNotifications().get(i);
		return n.extras.getCharSequence(Notification.EXTRA_TITLE) + "/" + n.extras.getCharSequence(Notification.EXTRA_TEXT);
	}

	/**
	 * Allows less than 2000 ms of difference, covering test run time and the milliseconds lost
	 * when a time is formatted as H:m:s.
	 */
	private static void near(long expected, long actual) {
		assertTrue(actual + " vs " + expected, Math.abs(actual - expected) < 2000);
	}

	@Test
	public void notificationNow() {
		GameActivity.pushNotificationFromCpp("Title", "Now", "");
		assertEquals(1, shown.size());
		assertEquals("Title/Now", text(0));
	}

	@Test
	public void notificationOnceLaterIsPostedWhenItsAlarmFires() throws Exception {
		// The delay "90" is in seconds. The alarm must fire about 90000 ms from now and not
		// repeat, and nothing is posted until its PendingIntent is sent and the main looper runs.
		GameActivity.pushNotificationFromCppOnceLater("Title", "Later", "", "90");
		ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		near(System.currentTimeMillis() + 90000, alarm.getTriggerAtMs());
		assertEquals(0, alarm.getIntervalMs());
		assertEquals(0, shown.size());
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Title/Later", text(0));
	}

	@Test
	public void everyDayAtTodaysTimeIfAheadElseTomorrows() {
		long now = System.currentTimeMillis(), hour = 3600000;
		// One clock time is an hour ahead and one an hour behind. The first must fire today at now
		// + 1 h; the second must fire tomorrow at now − 1 h + 24 h = now + 23 h and repeat daily.
		for (long at : new long[] {now + hour, now - hour}) {
			String[] hms = new SimpleDateFormat("H:m:s").format(new Date(at)).split(":");
			GameActivity.pushNotificationRepeatEveryDay("Title", "Daily", "", hms[0], hms[1], hms[2]);
		}
		assertEquals(2, alarms.getScheduledAlarms().size());
		ScheduledAlarm ahead = alarms.getNextScheduledAlarm(), behind = alarms.getNextScheduledAlarm();
		near(now + hour, ahead.getTriggerAtMs());
		near(now + 23 * hour, behind.getTriggerAtMs());
		assertEquals(AlarmManager.INTERVAL_DAY, behind.getIntervalMs());
	}

	@Test
	public void cancelAllRemovesAlarmsAndNotifications() {
		GameActivity.pushNotificationFromCpp("Title", "Now", "");
		GameActivity.pushNotificationFromCppOnceLater("Title", "Later", "", "60");
		GameActivity.pushNotificationRepeatEveryDay("Title", "Daily", "", "8", "0", "0");
		// After an immediate, a delayed and a daily notification, cancelling all must leave no
		// alarm and no shown notification.
		GameActivity.cancelAllLocalNotificationsFromCpp();
		assertEquals(0, alarms.getScheduledAlarms().size());
		assertEquals(0, shown.size());
	}
}
