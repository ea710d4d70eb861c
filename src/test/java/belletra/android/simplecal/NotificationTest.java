/*
 * Robolectric tests for the ongoing date notification and its midnight alarm. setUp reads the
 * month and weekday names from resources, so the expected text follows the app's strings.
 * assertPosted checks the notification with id R.string.app_name and removes the single alarm,
 * which must be an RTC broadcast to ChangeDayReceiver at the next midnight. The tests cover
 * posting from NipponCal on window focus and from a Setting row, renewal by the receiver,
 * cancelling, and the option turned off.
 */
package belletra.android.simplecal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import devicestub.contacts.ContactsProvider;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

	private Context ctx;
	private ShadowNotificationManager notes;
	private ShadowAlarmManager alarms;
	private final String[] months = new String[12];
	/**
	 * Indexed by Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7, so index 0 stays unused.
	 */
	private final String[] weeks = new String[8];

	@Before
	public void setUp() {
		Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
		ctx = RuntimeEnvironment.getApplication();
		notes = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE));
		alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
		int[] m = { R.string.s_full_jan, R.string.s_full_feb, R.string.s_full_mar, R.string.s_full_apr,
				R.string.s_full_may, R.string.s_full_jun, R.string.s_full_jul, R.string.s_full_aug,
				R.string.s_full_sep, R.string.s_full_oct, R.string.s_full_nov, R.string.s_full_dec };
		for (int i = 0; i < 12; i++) {
			months[i] = ctx.getString(m[i]);
		}
		int[] w = { R.string.list_week_name_sun, R.string.list_week_name_mon, R.string.list_week_name_tue,
				R.string.list_week_name_wed, R.string.list_week_name_thu, R.string.list_week_name_fri,
				R.string.list_week_name_sat };
		for (int i = 0; i < 7; i++) {
			weeks[i + 1] = ctx.getString(w[i]);
		}
	}

	private void notyOption(boolean on) {
		// check_noty_icon is the option that the receiver and the calendar's focus handling check
		// before posting.
		ctx.getSharedPreferences("belletra.android.simplecal.settings", Context.MODE_PRIVATE).edit()
				.putBoolean("check_noty_icon", on).commit();
	}

	// Today as Setting and ChangeDayReceiver write it: "January 5, 2025 (Sunday)".
	private String longDate(Calendar c) {
		return months[c.get(Calendar.MONTH)] + " " + c.get(Calendar.DATE) + ", " + c.get(Calendar.YEAR)
				+ " (" + weeks[c.get(Calendar.DAY_OF_WEEK)] + ")";
	}

	// Checks the date notification and the alarm at the next midnight; consumes and returns it.
	private ShadowAlarmManager.ScheduledAlarm assertPosted(Calendar now, String ticker, int content, Class<?> opens) {
		Notification n = notes.getNotification(R.string.app_name);
		assertEquals(ticker, n.tickerText.toString());
		assertEquals(ticker, n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(ctx.getString(content), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// iconLevel packs weekday and date as (DAY_OF_WEEK - 1) * 31 + date; e.g. a Wednesday the
		// 15th gives 3 * 31 + 15 = 108.
		assertEquals((now.get(Calendar.DAY_OF_WEEK) - 1) * 31 + now.get(Calendar.DATE), n.iconLevel);
		assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals(opens.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

		// getNextScheduledAlarm removes the alarm, and the peek after it proves exactly one was
		// set.
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertNull(alarms.peekNextScheduledAlarm());
		// Expected trigger time: 00:00:00.000 local time on the day after the now the caller
		// captured before acting.
		Calendar midnight = (Calendar) now.clone();
		midnight.add(Calendar.DATE, 1);
		midnight.set(Calendar.HOUR_OF_DAY, 0);
		midnight.set(Calendar.MINUTE, 0);
		midnight.set(Calendar.SECOND, 0);
		midnight.set(Calendar.MILLISECOND, 0);
		assertEquals(AlarmManager.RTC, alarm.type);
		assertEquals(midnight.getTimeInMillis(), alarm.triggerAtTime);
		assertTrue(shadowOf(alarm.operation).isBroadcastIntent());
		assertEquals(ChangeDayReceiver.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		return alarm;
	}

	@Test
	public void calendarPostsOnFocusUnlessOpenedFromSetting() {
		notyOption(true);
		Intent fromSetting = new Intent(ctx, NipponCal.class).putExtra("INTENT_SETTING", true);
		// Opened with INTENT_SETTING, the calendar must post nothing even when it gains focus.
		Robolectric.buildActivity(NipponCal.class, fromSetting).setup().get().onWindowFocusChanged(true);
		assertEquals(0, notes.size());
		assertNull(alarms.peekNextScheduledAlarm());

		Calendar now = Calendar.getInstance();
		Robolectric.buildActivity(NipponCal.class).setup().get().onWindowFocusChanged(true);
		String[] shortWeeks = { "", ctx.getString(R.string.s_sun), ctx.getString(R.string.s_mon),
				ctx.getString(R.string.s_tue), ctx.getString(R.string.s_wed), ctx.getString(R.string.s_thu),
				ctx.getString(R.string.s_fri), ctx.getString(R.string.s_sat) };
		// Short ticker built from resource strings: year and s_year, month and s_month, day and
		// s_day, then the short weekday name in parentheses.
		String ticker = now.get(Calendar.YEAR) + ctx.getString(R.string.s_year) + (now.get(Calendar.MONTH) + 1)
				+ ctx.getString(R.string.s_month) + now.get(Calendar.DATE) + ctx.getString(R.string.s_day)
				+ " (" + shortWeeks[now.get(Calendar.DAY_OF_WEEK)] + ")";
		assertPosted(now, ticker, R.string.app_name, NipponCal.class);
	}

	@Test
	public void settingCheckPostsAlarmRenewsUncheckCancels() throws Exception {
		Setting s = Robolectric.buildActivity(Setting.class).setup().get();
		Calendar now = Calendar.getInstance();
		// Tapping row 2 of the settings list turns the option on, which posts at once with Setting
		// as the notification's target.
		SettingTest.tapRow(s, 2);
		ShadowAlarmManager.ScheduledAlarm alarm = assertPosted(now, longDate(now), R.string.hello, Setting.class);

		// The alarm's broadcast reaches ChangeDayReceiver, which renews both.
		s.getSystemService(NotificationManager.class).cancelAll();
		// now is read again because the receiver dates the notification at the moment it runs.
		now = Calendar.getInstance();
		// Sending the alarm's PendingIntent delivers the broadcast once the main looper idles.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		// The notification renewed by the receiver opens NipponCal rather than Setting.
		assertPosted(now, longDate(now), R.string.hello, NipponCal.class);

		// A second tap turns the option off and removes the notification.
		SettingTest.tapRow(s, 2);
		assertNull(notes.getNotification(R.string.app_name));
	}

	@Test
	public void receiverWithOptionOffDoesNothing() {
		notyOption(false);
		// Calls the receiver directly; with the option off it must neither post nor schedule.
		new ChangeDayReceiver().onReceive(ctx, new Intent(ctx, ChangeDayReceiver.class));
		assertEquals(0, notes.size());
		assertNull(alarms.peekNextScheduledAlarm());
	}
}
