/*
 * Robolectric tests of the month grid built by NipponCal. Static helpers open the activity with a
 * chosen first weekday, move its gallery to a month, and read a cell's text, colour or background
 * by view id; BirthdayTest reuses moveTo. Id 1000 is the title, 1..7 the weekday header, and ids
 * from 8 on are day cells in row order, seven per row, including days of the neighbouring months.
 */
package belletra.android.simplecal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import devicestub.contacts.ContactsProvider;

/** The month grid, browsing months, and Today. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

	/**
	 * Writes list_week before the activity is built; "1" starts weeks on Sunday and "2" on Monday.
	 */
	static NipponCal open(String firstDayOfWeek) {
		Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
		RuntimeEnvironment.getApplication().getSharedPreferences("belletra.android.simplecal.settings", Context.MODE_PRIVATE)
				.edit().putString("list_week", firstDayOfWeek).commit();
		return Robolectric.buildActivity(NipponCal.class).setup().get();
	}

	static ViewGroup shown(NipponCal cal) {
		// Runs the main looper for two seconds of fake time, so the gallery's pending selection
		// and layout finish before the selected grid is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return (ViewGroup) ((Gallery) cal.findViewById(R.id.gallery_cal)).getSelectedView();
	}

	static ViewGroup moveTo(NipponCal cal, int year, int month) {
		((Gallery) cal.findViewById(R.id.gallery_cal)).setSelection((year - NipponCal.YEAR_MIN) * 12 + month - 1);
		return shown(cal);
	}

	static String text(ViewGroup grid, int id) {
		return ((TextView) grid.findViewById(id)).getText().toString();
	}

	static int textColor(ViewGroup grid, int id) {
		return ((TextView) grid.findViewById(id)).getCurrentTextColor();
	}

	static int color(int id) {
		// Resolves the colour resource to the ARGB int that getCurrentTextColor reports.
		return RuntimeEnvironment.getApplication().getResources().getColor(id);
	}

	@Test
	public void leapFebruaryWeekFromSunday() {
		NipponCal cal = open("1");
		// 1 February 2024 is a Thursday: cells 8..14 are Sunday..Saturday of the first week.
		ViewGroup grid = moveTo(cal, 2024, 2);
		assertEquals("February. 2024", text(grid, 1000));
		assertEquals("Sun", text(grid, 1));
		assertEquals(color(R.color.themes00_sun_color), textColor(grid, 1));
		// Cell 8 holds Sunday 28 January in the other-month colour; 1 February falls four cells
		// later, at 12.
		assertEquals("28", text(grid, 8));
		assertEquals(color(R.color.themes00_other_color), textColor(grid, 8));
		assertEquals("1", text(grid, 12));
		assertEquals(color(R.color.themes00_week_color), textColor(grid, 12));
		// 29 February sits at 12 + 28 = 40, so the next cell, 41, is 1 March.
		assertEquals("29", text(grid, 40));
		assertEquals("1", text(grid, 41));
		assertEquals(color(R.color.themes00_other_color), textColor(grid, 41));
		// 1900 is no leap year: 1 February 1900 is a Thursday too, and the 28th is the last day.
		grid = moveTo(cal, 1900, 2);
		// With 28 days the 28th sits at 12 + 27 = 39, and 1 March at 40.
		assertEquals("28", text(grid, 39));
		assertEquals("1", text(grid, 40));
	}

	@Test
	public void weekFromMondayWhenTheMonthStartsOnSunday() {
		NipponCal cal = open("2");
		// 1 September 2024 is a Sunday, the last column when the week starts on Monday.
		ViewGroup grid = moveTo(cal, 2024, 9);
		assertEquals("Mon", text(grid, 1));
		assertEquals("Sun", text(grid, 7));
		assertEquals(color(R.color.themes00_sun_color), textColor(grid, 7));
		// With a Monday start, cells 8..13 are 26..31 August and 1 September lands at 14, still in
		// the Sunday colour.
		assertEquals("26", text(grid, 8));
		assertEquals("31", text(grid, 13));
		assertEquals("1", text(grid, 14));
		assertEquals(color(R.color.themes00_sun_color), textColor(grid, 14));
		// 30 September sits at 14 + 29 = 43.
		assertEquals("30", text(grid, 43));
		assertEquals("1", text(grid, 44));
	}

	@Test
	public void todayIsMarkedAndSwipeAndTodayButtonMoveTheMonth() {
		NipponCal cal = open("1");
		Calendar now = Calendar.getInstance();
		Calendar first = Calendar.getInstance();
		first.set(Calendar.DAY_OF_MONTH, 1);
		ViewGroup grid = shown(cal);
		assertEquals(title(now), text(grid, 1000));
		// Same id rule as in BirthdayTest: day + DAY_OF_WEEK of the 1st + 6, with weeks starting
		// on Sunday.
		int todayId = now.get(Calendar.DAY_OF_MONTH) + first.get(Calendar.DAY_OF_WEEK) + 6;
		assertEquals(String.valueOf(now.get(Calendar.DAY_OF_MONTH)), text(grid, todayId));
		assertEquals(R.drawable.cal_themes00_today, background(grid, todayId));
		// Another first-row cell, chosen so it is never today, must keep the plain cell
		// background.
		assertEquals(R.drawable.cal_themes00_cell, background(grid, todayId == 8 ? 9 : 8));

		// A leftward swipe shows the next month, one month only.
		Gallery gallery = (Gallery) cal.findViewById(R.id.gallery_cal);
		long t = SystemClock.uptimeMillis();
		float y = gallery.getHeight() / 2f;
		// Down at x 300, then moves left to x 20 within 30 ms: a fast leftward fling, which
		// ExtendGallery turns into a single step.
		gallery.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
		gallery.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, y, 0));
		gallery.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, y, 0));
		gallery.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 20, y, 0));
		Calendar next = (Calendar) now.clone();
		// The day is set to 1 before the month is added, so e.g. 31 January does not roll past
		// February.
		next.set(Calendar.DAY_OF_MONTH, 1);
		next.add(Calendar.MONTH, 1);
		assertEquals(title(next), text(shown(cal), 1000));

		// btn_return brings the gallery back to the current month.
		cal.findViewById(R.id.btn_return).performClick();
		assertEquals(title(now), text(shown(cal), 1000));
	}

	static String title(Calendar c) {
		// Title form: the full US month name, a period, then the year, e.g. "February. 2024".
		return String.format(java.util.Locale.US, "%tB. %d", c, c.get(Calendar.YEAR));
	}

	static int background(ViewGroup grid, int id) {
		return shadowOf(grid.findViewById(id).getBackground()).getCreatedFromResId();
	}
}
