/*
 * Robolectric tests of WheelDialog, opened from NipponCal's year button. A drag moves its wheel
 * three rows on from the current year; OK closes it and makes the calendar show the same month
 * three years later, while Cancel closes it and leaves the shown month alone. One test first makes
 * the month gallery build and discard the next month with a short drag that springs back, and then
 * checks that OK still lands on the right month. The calendar is opened and read through
 * CalendarTest's helpers.
 */
package belletra.android.simplecal;

import static belletra.android.simplecal.CalendarTest.open;
import static belletra.android.simplecal.CalendarTest.shown;
import static belletra.android.simplecal.CalendarTest.text;
import static belletra.android.simplecal.CalendarTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Gallery;

import braverex.wheel.widget.WheelView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jump to a year with the wheel. */
@RunWith(RobolectricTestRunner.class)
public class WheelDialogTest {

	private final Calendar now = Calendar.getInstance();

	/** Opens the dialog from the calendar and drags its wheel up by three rows. */
	private WheelDialog openAndDrag(NipponCal cal) {
		cal.findViewById(R.id.btn_year).performClick();
		WheelDialog dialog = (WheelDialog) ShadowDialog.getLatestDialog();
		shown(cal);
		WheelView wheel = (WheelView) dialog.findViewById(R.id.wheel_year);
		// The wheel's item index is the year minus YEAR_MIN, so the dialog opens on the current
		// year.
		assertEquals(now.get(Calendar.YEAR) - NipponCal.YEAR_MIN, wheel.getCurrentItem());
		// One wheel row is taken as twice TEXT_SIZE; the finger goes from four rows down to one,
		// in three steps of one row each, so the wheel moves up three items.
		int row = WheelView.TEXT_SIZE * 2;
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 4 * row, 0));
		for (int i = 1; i <= 3; i++) {
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, 50, (4 - i) * row, 0));
		}
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 50, row, 0));
		// iWheelNow holds the index picked by the drag: the current year plus three, minus
		// YEAR_MIN.
		assertEquals(now.get(Calendar.YEAR) + 3 - NipponCal.YEAR_MIN, dialog.iWheelNow);
		return dialog;
	}

	/** Turns the wheel three years on and presses OK: this month, three years on, is shown. */
	private void okShowsThisMonthThreeYearsOn(NipponCal cal) {
		WheelDialog dialog = openAndDrag(cal);
		dialog.iButtonOK.performClick();
		assertFalse(dialog.isShowing());
		// Expected month: this month three years later, on its first day, whose title the shown
		// view's id 1000 must match.
		Calendar chosen = (Calendar) now.clone();
		chosen.set(Calendar.DAY_OF_MONTH, 1);
		chosen.add(Calendar.YEAR, 3);
		assertEquals(title(chosen), text(shown(cal), 1000));
	}

	@Test
	public void okShowsTheChosenYearInTheSameMonth() {
		okShowsThisMonthThreeYearsOn(open("1"));
	}

	@Test
	public void okAfterPeekingAtTheNextMonthKeepsTheShownMonth() {
		NipponCal cal = open("1");
		// A short drag that springs back: the gallery builds the next month, then shows this one
		// again.
		Gallery gallery = (Gallery) cal.findViewById(R.id.gallery_cal);
		long t = SystemClock.uptimeMillis();
		// Dragged 30 pixels left at half the gallery's height, held still and released: too short
		// to change month, so the gallery settles back.
		float y = gallery.getHeight() / 2f;
		gallery.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
		gallery.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 285, y, 0));
		gallery.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 270, y, 0));
		gallery.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, 270, y, 0));
		gallery.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 270, y, 0));
		// The month shown before the drag is still the one shown after it.
		assertEquals(title(now), text(shown(cal), 1000));
		okShowsThisMonthThreeYearsOn(cal);
	}

	@Test
	public void cancelLeavesTheCalendarWhereItWas() {
		NipponCal cal = open("1");
		WheelDialog dialog = openAndDrag(cal);
		dialog.iButtonCancel.performClick();
		assertFalse(dialog.isShowing());
		// Cancel discards the dragged year: the current month is still shown.
		assertEquals(title(now), text(shown(cal), 1000));
	}
}
