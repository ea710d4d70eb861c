/*
 * Robolectric tests for the birthday markers on the month grid. setUp registers a contacts content
 * provider and turns check_birthday on. Each test inserts birthday rows through contact(), opens
 * NipponCal and reads the grid its gallery shows. buttons() maps every birthday Button to the day
 * number of the cell it is aligned to, checking that cell's text, so tests can assert on a day's
 * background drawable or open its CustomDialog and read the text.
 */
package belletra.android.simplecal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Event;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import devicestub.contacts.ContactsProvider;

/** Contacts' birthdays as buttons on the month grid (check_birthday on). */
@RunWith(RobolectricTestRunner.class)
public class BirthdayTest {

	private final Context ctx = RuntimeEnvironment.getApplication();
	// The calendar opens on the current month; birthdays are placed relative to it.
	private final Calendar now = Calendar.getInstance();
	private final int year = now.get(Calendar.YEAR);
	/**
	 * Calendar months are 0-based; adding 1 gives the 1-12 month used in the date strings.
	 */
	private final int month = now.get(Calendar.MONTH) + 1;
	/**
	 * Incremented on each insert, so every contact gets a distinct contact_id.
	 */
	private int contactId;

	@Before
	public void setUp() {
		Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
		// Uses the same preferences file and key that the app reads for the birthday option.
		ctx.getSharedPreferences("belletra.android.simplecal.settings", Context.MODE_PRIVATE).edit()
				.putBoolean("check_birthday", true).commit();
	}

	private void contact(String name, String date) {
		contact(ctx, name, ++contactId, date);
	}

	/** A contact's birthday row, inserted through the contacts stand-in. */
	static void contact(Context ctx, String name, int id, String date) {
		ContentValues v = new ContentValues();
		v.put("display_name", name);
		v.put("contact_id", id);
		v.put("mimetype", Event.CONTENT_ITEM_TYPE);
		v.put("data1", date);
		v.put("data2", Event.TYPE_BIRTHDAY);
		ctx.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, v);
	}

	private String date(int y, int m, int d) {
		// Formats as yyyy-MM-dd with zero padding, e.g. 1990, 3, 5 gives 1990-03-05; Locale.US
		// keeps the digits ASCII.
		return String.format(Locale.US, "%04d-%02d-%02d", y, m, d);
	}

	private Map<Integer, Button> buttons() {
		Calendar first = Calendar.getInstance();
		first.set(Calendar.DAY_OF_MONTH, 1);
		// setup() takes the activity through create, start and resume, so the grid for the current
		// month exists.
		return buttons(Robolectric.buildActivity(NipponCal.class).setup().get(), first);
	}

	/** The birthday buttons on the grid of the month that starts on first, by the day their cell shows. */
	private Map<Integer, Button> buttons(Activity a, Calendar first) {
		RelativeLayout grid = (RelativeLayout) ((Gallery) a.findViewById(R.id.gallery_cal)).getSelectedView();
		// Week starts on Sunday: day 1 sits in row 1 (ids 8..14) under its weekday.
		int firstId = 7 + first.get(Calendar.DAY_OF_WEEK);
		Map<Integer, Button> found = new HashMap<Integer, Button>();
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (grid.getChildAt(i) instanceof Button) {
				Button b = (Button) grid.getChildAt(i);
				// A birthday button lies over its cell through ALIGN_LEFT and ALIGN_TOP rules
				// naming the cell's id, and the two rules must agree.
				int[] rules = ((RelativeLayout.LayoutParams) b.getLayoutParams()).getRules();
				int cell = rules[RelativeLayout.ALIGN_LEFT];
				assertEquals(cell, rules[RelativeLayout.ALIGN_TOP]);
				// Turns the cell id back into a day; the assert below catches a button placed on a
				// cell whose number is not that day.
				int day = cell - firstId + 1;
				assertEquals(String.valueOf(day), ((TextView) grid.findViewById(cell)).getText().toString());
				found.put(day, b);
			}
		}
		return found;
	}

	private int background(Button b) {
		// Compares the resource id that Robolectric records as the source of the background
		// drawable.
		return shadowOf(b.getBackground()).getCreatedFromResId();
	}

	private String dialogText(Button b) {
		b.performClick();
		// performClick shows the dialog at once, so the latest dialog is the one this button
		// opened.
		CustomDialog d = (CustomDialog) ShadowDialog.getLatestDialog();
		return ((TextView) d.findViewById(R.id.custom_dialog_text)).getText().toString();
	}

	@Test
	public void oneBirthdayGivesButtonOnItsDayAndDialog() {
		contact("Taro", date(1990, month, 15));
		Map<Integer, Button> b = buttons();
		assertEquals(1, b.size());
		assertEquals(R.drawable.btn_birthday_1, background(b.get(15)));
		String monthName = new DateFormatSymbols(Locale.US).getMonths()[month - 1];
		// Expected text: a space, the name and this year's age, then the birth date in US long
		// form, each line ending in a newline; e.g. born 1990 and viewed in 2025 shows (35).
		assertEquals(" Taro(" + (year - 1990) + ")\n " + monthName + " 15, 1990\n", dialogText(b.get(15)));
	}

	@Test
	public void twoOnOneDayShareOneButton() {
		// Inserted out of day order: the query's sort must bring the 10th's two together.
		contact("Aiko", date(1980, month, 10));
		contact("Ben", date(1985, month, 20));
		contact("Chie", date(2000, month, 10));
		Map<Integer, Button> b = buttons();
		assertEquals(2, b.size());
		// btn_birthday_2 marks a day with two birthdays, and both names go into one dialog.
		assertEquals(R.drawable.btn_birthday_2, background(b.get(10)));
		assertEquals(R.drawable.btn_birthday_1, background(b.get(20)));
		String text = dialogText(b.get(10));
		assertTrue(text, text.contains(" Aiko(" + (year - 1980) + ")") && text.contains(" Chie(" + (year - 2000) + ")"));
	}

	@Test
	public void calendarsOwnQueryTakesEachContactOnceAndJoinsTheirDays() {
		// Next month lies whole in one of the two month-day ranges; this query leaves it unsorted.
		Calendar next = Calendar.getInstance();
		next.set(Calendar.DAY_OF_MONTH, 1);
		next.add(Calendar.MONTH, 1);
		int m = next.get(Calendar.MONTH) + 1;
		contact("Aiko", date(1980, m, 10));
		contact("Ben", date(1985, m, 20));
		contact("Chie", date(2000, m, 10));
		// A date with a time suffix must still count as the 20th, which the second background
		// check proves.
		contact("Dan", date(1995, m, 20) + "T00:00:00");
		NipponCal cal = Robolectric.buildActivity(NipponCal.class).setup().get();
		// Replaces the list loaded at startup with a fresh call of the calendar's own query, which
		// must return each of the four contacts once.
		cal.allBirthday = cal.upcomingBirthday(ctx);
		assertEquals(4, cal.allBirthday.size());
		CalendarTest.moveTo(cal, next.get(Calendar.YEAR), m);
		Map<Integer, Button> b = buttons(cal, next);
		assertEquals(R.drawable.btn_birthday_2, background(b.get(10)));
		assertEquals(R.drawable.btn_birthday_2, background(b.get(20)));
	}

	@Test
	public void otherMonthOrLaterBirthYearGivesNoButton() {
		// month % 12 + 1 is next month, wrapping December to January.
		contact("Next", date(1990, month % 12 + 1, 15));
		// A birth year after this one must not produce a button.
		contact("Unborn", date(year + 1, month, 15));
		assertTrue(buttons().isEmpty());
	}

	@Test
	public void malformedFirstBirthdayTurnsOptionOff() {
		// This month (January in December), so the query's month-day ranges find "MM/15".
		contact("Slash", String.format(Locale.US, "1990/%02d/15", month == 12 ? 1 : month));
		assertTrue(buttons().isEmpty());
		// A malformed date makes the app show a toast and clear check_birthday in preferences.
		assertEquals(ctx.getString(R.string.toast_no_birthday), ShadowToast.getTextOfLatestToast());
		assertFalse(ctx.getSharedPreferences("belletra.android.simplecal.settings", Context.MODE_PRIVATE)
				.getBoolean("check_birthday", true));
	}
}
