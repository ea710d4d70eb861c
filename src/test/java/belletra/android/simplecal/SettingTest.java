/*
 * Robolectric tests of the Setting preference screen and its effect on NipponCal: the screen is
 * reached from the calendar's setting button, tapping its rows writes the shared preferences and
 * updates each row's summary, the theme and week rows open list dialogs, and the back key restarts
 * the calendar, which then draws with the chosen week start and theme colours. Other tests drive
 * the custom background image picker both ways, the calendar loading a picked image file, and the
 * buttons that open store pages. The helpers click a list row and then idle the main looper so
 * work posted by the click has run before anything is asserted.
 */
package belletra.android.simplecal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import devicestub.contacts.ContactsProvider;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	/**
	 * The same preference file the app writes; tests read and seed it directly instead of going
	 * through the screen.
	 */
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
		// The file name must match the one the app uses, or every assertion would read an empty
		// file and only see the defaults.
		prefs = RuntimeEnvironment.getApplication()
				.getSharedPreferences("belletra.android.simplecal.settings", Activity.MODE_PRIVATE);
	}

	// Taps the preference screen's row, as a user would.
	static void tapRow(Setting s, int row) {
		// Row numbers are adapter positions of the preference list, in screen order: 0 is
		// check_birthday, 1 the custom background, 3 list_week and 4 list_theme.
		ListView list = s.getListView();
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		// Runs the work the click posted, such as showing a dialog or saving a value, before the
		// caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Taps a row of the list dialog the preference opened; returns the row's view.
	static View tapDialogRow(int row) {
		// Takes the most recently shown alert dialog, so a tapRow that opens a list dialog must
		// come first.
		ListView list = ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView();
		// A fresh view built by the adapter for that row; it is returned so the caller can check
		// the row's image and text.
		View v = list.getAdapter().getView(row, null, list);
		list.performItemClick(v, row, row);
		shadowOf(Looper.getMainLooper()).idle();
		return v;
	}

	private String summary(Setting s, String key) {
		// The preference must have a summary, or toString would throw on null.
		return s.findPreference(key).getSummary().toString();
	}

	@Test
	public void openFromCalendarChooseThemeAndWeekThenBack() throws Exception {
		NipponCal cal = Robolectric.buildActivity(NipponCal.class).setup().get();
		cal.findViewById(R.id.btn_setting).performClick();
		// Takes the intent the setting button started off the shadow's queue, so later calls see
		// only newer ones.
		Intent open = shadowOf(cal).getNextStartedActivity();
		assertEquals(Setting.class.getName(), open.getComponent().getClassName());
		Setting s = Robolectric.buildActivity(Setting.class, open).setup().get();

		// A fresh preference file gives the defaults: birthday check off, weeks starting on
		// Sunday, theme 00.
		assertEquals(s.getString(R.string.setting_check_off), summary(s, "check_birthday"));
		assertEquals(s.getString(R.string.list_week_name_sun), summary(s, "list_week"));
		assertEquals(s.getString(R.string.list_item_theme_name_00), summary(s, "list_theme"));
		String version = s.getPackageManager().getPackageInfo(s.getPackageName(), 0).versionName;
		// The version label is the app_version string followed directly by the package's
		// versionName.
		assertEquals(s.getString(R.string.app_version) + version,
				((TextView) s.findViewById(R.id.tv_preference_appinfo_version)).getText().toString());

		tapRow(s, 0);
		assertTrue(prefs.getBoolean("check_birthday", false));
		assertEquals(s.getString(R.string.setting_check_on), summary(s, "check_birthday"));
		// Theme: the preference's own dialog, whose rows show the theme's image and name.
		tapRow(s, 4);
		View row = tapDialogRow(3);
		assertEquals(s.getString(R.string.list_item_theme_name_03),
				((TextView) row.findViewById(R.id.text_theme)).getText().toString());
		assertEquals(R.drawable.cal_themes03_bg, shadowOf(
				((ImageView) row.findViewById(R.id.image_theme)).getDrawable()).getCreatedFromResId());
		// The theme is stored as a string matching the dialog row: row 3 gives "3".
		assertEquals("3", prefs.getString("list_theme", null));
		assertEquals(s.getString(R.string.list_item_theme_name_03), summary(s, "list_theme"));
		tapRow(s, 3);
		tapDialogRow(1);
		// Week values do not follow the row: dialog row 1 stores "2", shown as Monday.
		assertEquals("2", prefs.getString("list_week", null));
		assertEquals(s.getString(R.string.list_week_name_mon), summary(s, "list_week"));

		// Back makes Setting start NipponCal itself with INTENT_SETTING set to true and finish,
		// rather than only finishing.
		s.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent back = shadowOf(s).getNextStartedActivity();
		assertEquals(NipponCal.class.getName(), back.getComponent().getClassName());
		assertTrue(back.getBooleanExtra("INTENT_SETTING", false));
		assertTrue(s.isFinishing());

		cal = Robolectric.buildActivity(NipponCal.class, back).setup().get();
		View month = ((ExtendGallery) cal.findViewById(R.id.gallery_cal)).getSelectedView();
		// The day headers of the shown month carry view ids 1 to 7; with Monday first, id 1 is
		// Monday and id 7 is Sunday.
		TextView mon = (TextView) month.findViewById(1);
		TextView sun = (TextView) month.findViewById(7);
		assertEquals(cal.getString(R.string.s_mon), mon.getText().toString());
		assertEquals(cal.getString(R.string.s_sun), sun.getText().toString());
		assertEquals(cal.getResources().getColor(R.color.themes03_week_color), mon.getCurrentTextColor());
		assertEquals(cal.getResources().getColor(R.color.themes03_sun_color), sun.getCurrentTextColor());
	}

	@Test
	public void customBackgroundPickerBothWays() {
		Setting s = Robolectric.buildActivity(Setting.class).setup().get();
		ShadowActivity sh = shadowOf(s);
		tapRow(s, 1);
		// Row 1 opens the system image picker for a result instead of toggling at once.
		ShadowActivity.IntentForResult pick = sh.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		assertEquals("image/*", pick.intent.getType());
		sh.receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		// The default of true in this read proves false was written, not merely left absent.
		assertFalse(prefs.getBoolean("check_custom_bg", true));
		assertEquals(s.getString(R.string.setting_check_off), summary(s, "check_custom_bg"));

		tapRow(s, 1);
		pick = sh.getNextStartedActivityForResult();
		// A picked image arrives as the result's data URI, which is stored as a string and turns
		// the checkbox on.
		sh.receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		assertEquals("content://media/external/images/media/7", prefs.getString("custom_image_path", null));
		assertTrue(prefs.getBoolean("check_custom_bg", false));
	}

	@Test
	public void calendarShowsPickedImageFile() throws Exception {
		File png = File.createTempFile("custom_bg", ".png");
		png.deleteOnExit();
		// A 40 by 60 pixel image; its width is checked after the calendar loads it.
		ImageIO.write(new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB), "png", png);
		// commit writes at once, so the calendar built next reads these values.
		prefs.edit().putBoolean("check_custom_bg", true)
				.putString("custom_image_path", Uri.fromFile(png).toString()).commit();
		NipponCal cal = Robolectric.buildActivity(NipponCal.class).setup().get();
		ImageView bg = (ImageView) cal.findViewById(R.id.img_background);
		assertTrue(bg.getDrawable() instanceof BitmapDrawable);
		// A width of 40 shows the bitmap came from the written file.
		assertEquals(40, ((BitmapDrawable) bg.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void otherAppButtonsOpenStorePages() {
		Setting s = Robolectric.buildActivity(Setting.class).setup().get();
		s.findViewById(R.id.btn_preference_other_memo_download).performClick();
		Intent memo = shadowOf(s).getNextStartedActivity();
		s.findViewById(R.id.btn_preference_other_belletra_download).performClick();
		Intent more = shadowOf(s).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, memo.getAction());
		assertEquals("market://details?id=belletra.android.countmemo", memo.getDataString());
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		// Only the scheme is checked for the second button, unlike the memo link, whose full URI
		// is fixed.
		assertEquals("market", more.getData().getScheme());
	}
}
