package belletra.android.simplecal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import devicestub.contacts.ContactsProvider;

/** The home-screen widget, updated as the system does (APPWIDGET_UPDATE to onReceive). */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Captured once per test, so the expected labels and the contacts' birthdays use the same day.
	 */
	private final Calendar today = Calendar.getInstance();

	@Before
	public void setUp() {
		Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
	}

	/** A contact born in year y on the month and day of md. */
	private void contact(String name, int y, Calendar md) {
		// Builds "year-MM-DD" from y and md's two-digit month and day; Locale.US keeps the digits
		// ASCII.
		BirthdayTest.contact(app, name, 0, String.format(Locale.US, "%1$d-%2$tm-%2$td", y, md));
	}

	/** Adds a widget; the shadow sends APPWIDGET_UPDATE with its id through onReceive. */
	private View addWidget() {
		ShadowAppWidgetManager m = shadowOf(AppWidgetManager.getInstance(app));
		// createWidget returns the new widget's id, and getViewFor gives the views built for that
		// id.
		return m.getViewFor(m.createWidget(AndroidWidgetProvider.class, R.layout.widget));
	}

	@Test
	public void showsTodayWithBirthdayIconAndTapOpensCalendar() {
		contact("Taro", 1990, today);
		View w = addWidget();
		// DAY_OF_WEEK runs from 1 for Sunday, matching the weekdays array, whose index 0 is empty;
		// the expected name uses US symbols.
		assertEquals(new DateFormatSymbols(Locale.US).getWeekdays()[today.get(Calendar.DAY_OF_WEEK)],
				((TextView) w.findViewById(R.id.tv_widget_today_m)).getText().toString());
		assertEquals(String.valueOf(today.get(Calendar.DAY_OF_MONTH)),
				((TextView) w.findViewById(R.id.tv_widget_today_d)).getText().toString());
		assertEquals(View.VISIBLE, w.findViewById(R.id.iv_widget_birthday).getVisibility());

		// Both date labels must start NipponCal, each click adding its own intent.
		for (int id : new int[] { R.id.tv_widget_today_m, R.id.tv_widget_today_d }) {
			w.findViewById(id).performClick();
			Intent started = shadowOf(app).getNextStartedActivity();
			assertEquals(NipponCal.class.getName(), started.getComponent().getClassName());
		}
	}

	@Test
	public void birthdaysWithATimeOrNoYearLeaveTheIcon() {
		contact("Taro", 1990, today);
		// Month-day 01-01 or 01-02 with a time, and day 02 or 03 with no year: one of each pair
		// falls in the query's ranges whatever today is.
		for (String date : new String[] { "1990-01-01T00:00:00", "1990-01-02T00:00:00", "--01-02", "--01-03" }) {
			BirthdayTest.contact(app, date, 0, date);
		}
		// The icon shows because of Taro; the other rows must neither break the query nor hide it.
		assertEquals(View.VISIBLE, addWidget().findViewById(R.id.iv_widget_birthday).getVisibility());
	}

	@Test
	public void noBirthdayTodayHidesIcon() {
		Calendar tomorrow = (Calendar) today.clone();
		tomorrow.add(Calendar.DATE, 1);
		// A birthday tomorrow must not count as today.
		contact("Tomorrow", 1990, tomorrow);
		// Birthday today, but born in a later year than this one.
		contact("Later", today.get(Calendar.YEAR) + 1, today);
		// Neither contact matches, so the icon is gone, not merely invisible.
		assertEquals(View.GONE, addWidget().findViewById(R.id.iv_widget_birthday).getVisibility());
	}
}
