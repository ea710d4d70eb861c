/*
 * Shows a calendar that swipes one month at a time through a Gallery, where position p is month p
 * % 12 (zero-based) of year YEAR_MIN + p / 12. onCreate reads the screen size and the stored
 * settings (first weekday, theme, custom background, birthday marks, ongoing notification, paid
 * flag) into fields that CalAdapter.getView reads each time it builds a page. Each page is a 7×7
 * grid of a weekday header and six weeks, plus buttons on days that carry contact birthdays. A
 * year wheel dialog and a today button move the gallery. When the window gains focus and the
 * setting allows it, an ongoing notification shows today's date, and an alarm is set for the next
 * midnight. The class also holds its own contacts-provider queries that list birthdays from today
 * to year's end and then from January 1 to yesterday.
 */
package belletra.android.simplecal;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import braverex.android.mycorelib.AdManager;
import braverex.android.mycorelib.Anime;
import braverex.wheel.widget.WheelView;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import belletra.android.simplecal.InAppBilling.BillingService;

public class NipponCal extends Activity {

	public static final String TAG = "NipponCal";
	/**
	 * Set from the default display in onCreate and read by fitDisplaySize and the cell sizes, so
	 * every page uses the size captured at creation; being static, it is shared by all instances.
	 */
	public static int displayWidth; // 画面の幅
	public static int displayHeight; // 画面の高さ
	/**
	 * With YEAR_MAX this gives 220 years; both bounds feed mMaxIndex, yearLabels and the wheel's
	 * index offset, so changing one shifts all position arithmetic.
	 */
	public static int YEAR_MIN = 1868; // カレンダーの最小年
	public static int YEAR_MAX = 2087; // カレンダーの最大年
	public final int MONTH_OF_YEAR = 12;
	/**
	 * Row 0 holds weekday names and rows 1..6 hold days, so six weeks fit any month whatever its
	 * first weekday.
	 */
	public static int CAL_ROW = 7; // カレンダーの行数
	public static int CAL_COL = 7; // カレンダーの列数
	/**
	 * CELL_W and TEXT_TITLE_HEIGHT are in units of a 320-pixel-wide screen and pass through
	 * fitDisplaySize; the TEXT_*_SIZE values go to setTextSize unscaled.
	 */
	public static int CELL_W = 40; // カレンダーの列幅
	public static int TEXT_TITLE_SIZE = 22; // カレンダーのタイトルのフォントサイズ
	public static int TEXT_TITLE_HEIGHT = 54; // カレンダーのタイトルの高さ
	public static int TEXT_WEEK_SIZE = 14; // カレンダーの曜日のフォントサイズ
	public static int TEXT_THIS_SIZE = 22; // カレンダーの日のフォントサイズ（当月）
	public static int TEXT_OTHER_SIZE = 18; // カレンダーの日のフォントサイズ（前後の月）
	/**
	 * 49 cells; views with ids 1..49 are these cells, and layout rules and birthday buttons refer
	 * to them by those ids.
	 */
	public static int CAL_CELLS = CAL_COL * CAL_ROW;// カレンダーのセル

	/**
	 * Captured when the activity object is built, so the year, month and day below stay fixed for
	 * its lifetime, even past midnight.
	 */
	private final Calendar c = Calendar.getInstance();
	public final int mYear = c.get(Calendar.YEAR); // 現在の日時（年）
	/**
	 * Zero-based as Calendar gives it, while getPositionMonth returns 1-based months, so code
	 * comparing the two subtracts one.
	 */
	public final int mMonth = c.get(Calendar.MONTH); // 現在の日時（月）
	public final int mDay = c.get(Calendar.DAY_OF_MONTH); // 現在の日時（日）
	/**
	 * 220 × 12 = 2640 gallery positions, from January of YEAR_MIN to December of YEAR_MAX.
	 */
	public final int mMaxIndex = (YEAR_MAX - YEAR_MIN + 1) * MONTH_OF_YEAR; // 表示カレンダーの総月数
	/**
	 * Under the same mapping, e.g. March (mMonth 2) of YEAR_MIN + 10 is 10 × 12 + 2 = 122.
	 */
	public final int mNowIndex = (mYear - YEAR_MIN) * MONTH_OF_YEAR + mMonth; // 今月のIndex
	/**
	 * Indexed by 1-based month minus one; the February slot is never read because
	 * getDaysOfYearMonth handles month 2 itself.
	 */
	public int[] daysOfMonth = { 31, 0, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };// 各月の日数

	/**
	 * A Calendar weekday constant (1 = Sunday … 7 = Saturday) from the list_week preference; it
	 * picks the weekday of the first column.
	 */
	private int firstDayOfWeek; // 最初の曜日
	/**
	 * Written by every getView call, so it holds the last page the adapter built, which the
	 * Gallery may build ahead of the one in view.
	 */
	public int mPosition; // 最後に描画した月のポジション
	private ImageView imgBack; // 背景画像
	private ExtendGallery gallery; // カレンダー表示用のギャラリー
	/**
	 * One label per year in range, index 0 = YEAR_MIN, matching the wheel index the year dialog
	 * returns.
	 */
	public String[] yearLabels; // 年選択Dialogの表示データ
	private Themes theme; // カレンダーのテーマ情報
	private int themeNumber; // テーマのナンバー
	private boolean flgBirthday; // 誕生日から年齢チェク用フラグ
	private boolean flgCustomBg; // ユーザ選択の画像フラグ
	private boolean flgNotyIcon; // 常駐状態チェック用フラグ
	private String strCustomImagePath = ""; // ユーザ指定の画像パス
	private boolean isFromSetting = false; // 設定画面から呼び出し
	private Bitmap customBitmap = null; // ユーザ指定の背景画像
	public List<BContact> allBirthday; // 連絡先の誕生日
	/**
	 * Caps how many birthdays upcomingBirthday returns across both of its queries together.
	 */
	private static final int UPCOMING_COUNT = 999;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// タイトルバー非表示
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Must run after requestWindowFeature, which Android requires before content is added, and
		// before every findViewById below.
		setContentView(R.layout.main);

		// 表示サイズ取得
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		displayWidth = display.getWidth();
		displayHeight = display.getHeight();

		// 設定で選択した各種データ取得
		SharedPreferences sharedPreferences = getSharedPreferences(
				"belletra.android.simplecal.settings", MODE_PRIVATE);
		flgBirthday = sharedPreferences.getBoolean("check_birthday", false);
		flgCustomBg = sharedPreferences.getBoolean("check_custom_bg", false);
		flgNotyIcon = sharedPreferences.getBoolean("check_noty_icon", false);
		// The path is read only when the custom background is on; otherwise it stays empty and
		// setCustomBg never parses it.
		if (flgCustomBg) {
			strCustomImagePath = sharedPreferences.getString("custom_image_path",
					"");
		}
		// The preference holds the number as a string; a non-numeric value would throw
		// NumberFormatException here.
		firstDayOfWeek = Integer.parseInt(sharedPreferences.getString("list_week",
				getResources().getString(R.string.list_week_value_sun)));
		themeNumber = Integer.parseInt(sharedPreferences.getString(
				getString(R.string.setting_theme_key),
				getString(R.string.list_item_theme_value_00)));

		// 設定画面から呼び出した場合の判別
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			isFromSetting = extras.getBoolean("INTENT_SETTING");
		}

		// 第一回起動なら購入履歴を復元する
		boolean isFirst = sharedPreferences.getBoolean("is_first", true);
		// The flag is cleared and committed before purchases are restored, so the restore request
		// is sent only on the launch that finds no stored flag, even if it fails.
		if (isFirst) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putBoolean("is_first", false);
			editor.commit();

			BillingService mBillingService = new BillingService();
			mBillingService.setContext(this);
			mBillingService.restoreTransactions();

		}

		Boolean flgPaid = sharedPreferences.getBoolean("paid_app", false);
		if (flgPaid) {
			// プレミアム版の場合、広告枠を消します
			ImageView ivDummy = (ImageView) findViewById(R.id.iv_main_ad_dummy);
			// Zero height on the placeholder plus GONE on the ad view removes the ad's space from
			// the layout.
			ivDummy.getLayoutParams().height = 0;
			AdManager ad = (AdManager) findViewById(R.id.ad_main);
			ad.setVisibility(View.GONE);
			ad.closeAllAd();
		}

		// 連絡先の誕生日を取得
		allBirthday = AndroidWidgetProvider.upcomingBirthday(this.getBaseContext());

		// 西暦の各年の「年齢」データを作成
		yearLabels = new String[YEAR_MAX - YEAR_MIN + 1];
		for (int i = 0; i < yearLabels.length; i++) {
			int year = YEAR_MIN + i;
			// Age is counted from the current year, so years after it give negative numbers, e.g.
			// mYear + 3 shows "-3 years".
			yearLabels[i] = year + "  ( " + (mYear - year) + " years )";
		}

		// テーマ情報取得
		if (flgCustomBg) {
			// A custom background uses the custom theme instead of the chosen theme number.
			theme = new Themes(Themes.CUSTOM_THEME);
		} else {
			theme = new Themes(themeNumber);
		}

		// カレンダー背景画像のビューを取得
		imgBack = (ImageView) findViewById(R.id.img_background);

		// 曜日をセット
		TextView tvTodayM = (TextView) findViewById(R.id.tv_today_m);
		tvTodayM.setText(getFullStringWeek(c.get(Calendar.DAY_OF_WEEK)));

		// 日付をセット
		TextView tvTodayD = (TextView) findViewById(R.id.tv_today_d);
		tvTodayD.setText(Html.fromHtml(String.valueOf(mDay)));

		// 年リストを表示
		Button btnYear = (Button) findViewById(R.id.btn_year);
		btnYear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The wheel's static text size is set before each dialog so it follows the screen
				// width: 22 on a 320-wide screen, 33 on a 480-wide one.
				WheelView.TEXT_SIZE = (int) fitDisplaySize(22f);

				// Dialog表示
				final WheelDialog dialog = new WheelDialog(NipponCal.this,
						getString(R.string.dialog_btn_title),
						getPositionYear(gallery.getSelectedItemPosition()) - YEAR_MIN, yearLabels);
				dialog.iButtonOK.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Keeps the month shown (the gallery's selection, not the page getView
						// built last) and moves to the chosen year: wheel index × 12 plus the
						// zero-based month.
						gallery.setSelection(dialog.iWheelNow * MONTH_OF_YEAR
								+ getPositionMonth(gallery.getSelectedItemPosition()) - 1);
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});

		// 「今日」ボタンをセット
		Button btnReturn = (Button) findViewById(R.id.btn_return);
		btnReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rebuilds the adapter through setCalendar and selects the month fixed as current
				// at creation.
				setCalendar(mNowIndex);
			}
		});

		// 「設定」ボタンをセット
		Button btnSetting = (Button) findViewById(R.id.btn_setting);
		btnSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing this activity means changed settings take effect only when NipponCal
				// is created again and onCreate rereads the preferences.
				Intent intent = new Intent(NipponCal.this, Setting.class);
				intent.putExtra("main", 0);
				startActivity(intent);
				finish();
			}

		});

		// カレンダーを表示
		setCalendar(mNowIndex);

		// 背景写真を更新
		imgBack.setBackgroundResource(theme.getIdBg());

		// ユーザ指定の写真をセット
		setCustomBg();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// 常駐設定がオンなら通知を表示する（設定画面からの呼び出し時は除く）
		if (hasFocus) {
			// isFromSetting comes from the launching intent's extra, so a launch from the settings
			// screen neither posts nor refreshes the notification here.
			if ((flgNotyIcon) && (!isFromSetting)) {
				notyIcon();
			}
		}
	}

	/*******************************************
	 * カレンダーのセット
	 ******************************************/
	// カレンダーを生成
	private void setCalendar(int nowIndex) {
		// Each call installs a fresh adapter, so all pages are rebuilt from the current fields;
		// the two listeners below have empty bodies.
		gallery = (ExtendGallery) findViewById(R.id.gallery_cal);
		CalAdapter adapter = new CalAdapter(this);
		gallery.setAdapter(adapter);
		gallery.setSelection(nowIndex);

		AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		};
		AdapterView.OnItemSelectedListener selectedListener = new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v,
					int position, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		};
		gallery.setOnItemClickListener(listener);
		gallery.setOnItemSelectedListener(selectedListener);
	}

	// ユーザ指定の画像を背景にセット
	private void setCustomBg() {
		if (flgCustomBg) {
			ContentResolver cr = getContentResolver();
			Uri uri = Uri.parse(strCustomImagePath);

			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// First pass fills only outWidth and outHeight, without keeping pixels.
				options.inJustDecodeBounds = true;
				// The previous custom bitmap is recycled before decoding another, so two full
				// images are not held at once.
				recycleCustomBmp();
				BitmapFactory.Options options2 = new BitmapFactory.Options();
				try {
					try (InputStream in = cr.openInputStream(uri)) {
						customBitmap = BitmapFactory.decodeStream(in, null, options);
					}
					// Takes the smaller of the two integer shrink ratios so the image still covers
					// the screen on its tighter side: 2000×3000 on 480×800 gives 4 and 3, so
					// inSampleSize is 3; ratios under 1 give 0, which decodes at full size.
					if (options.outWidth / displayWidth > options.outHeight
							/ displayHeight) {
						options2.inSampleSize = options.outHeight
								/ displayHeight;
					} else {
						options2.inSampleSize = options.outWidth / displayWidth;
					}

					// The stream is opened again because the size pass consumed the first one.
					try (InputStream in = cr.openInputStream(uri)) {
						customBitmap = BitmapFactory.decodeStream(in, null, options2);
					}

				} catch (OutOfMemoryError e) { // if happen OutOfMemory
					// On OutOfMemoryError it asks for garbage collection and retries once with the
					// same sample size; a second error is not caught.
					System.gc();
					try (InputStream in = cr.openInputStream(uri)) {
						customBitmap = BitmapFactory.decodeStream(in, null, options2);
					}
				}
			} catch (IOException e) {
				// Failures to open or read the image are only logged.
				e.printStackTrace();
			}
			// set image background
			if (customBitmap != null) {
				imgBack.setImageBitmap(customBitmap);
			}
		}
	}

	private void recycleCustomBmp() {
		// The isRecycled check keeps a second call from recycling the same bitmap twice.
		if (customBitmap != null && !customBitmap.isRecycled())
			customBitmap.recycle();
	}

	/*******************************************
	 * カレンダーの各種データを取得
	 *******************************************
	 **/
	// 曜日を取得
	private int getWeekNum(int dayOfWeek) {
		// Folds 8..13 back to 1..6, so firstDayOfWeek plus a column (0..6) becomes a Calendar
		// weekday: Monday start (2) + column 6 = 8 → 1, Sunday.
		while (dayOfWeek > 7) {
			dayOfWeek -= 7;
		}
		return dayOfWeek;
	}

	// 文字列化された曜日を取得（短縮）
	private CharSequence getStringWeek(int dayOfWeek) {
		String week = "";
		// Any value outside Calendar's weekday constants returns an empty string; the same holds
		// for the two lookups below.
		switch (dayOfWeek) {
		case Calendar.SUNDAY:
			week = getString(R.string.s_sun);
			break;
		case Calendar.MONDAY:
			week = getString(R.string.s_mon);
			break;
		case Calendar.TUESDAY:
			week = getString(R.string.s_tue);
			break;
		case Calendar.WEDNESDAY:
			week = getString(R.string.s_wed);
			break;
		case Calendar.THURSDAY:
			week = getString(R.string.s_thu);
			break;
		case Calendar.FRIDAY:
			week = getString(R.string.s_fri);
			break;
		case Calendar.SATURDAY:
			week = getString(R.string.s_sat);
			break;
		}
		return week;
	}

	// 文字列化された曜日を取得（正式）
	private CharSequence getFullStringWeek(int dayOfWeek) {
		String week = "";
		switch (dayOfWeek) {
		case Calendar.SUNDAY:
			week = getString(R.string.list_week_name_sun);
			break;
		case Calendar.MONDAY:
			week = getString(R.string.list_week_name_mon);
			break;
		case Calendar.TUESDAY:
			week = getString(R.string.list_week_name_tue);
			break;
		case Calendar.WEDNESDAY:
			week = getString(R.string.list_week_name_wed);
			break;
		case Calendar.THURSDAY:
			week = getString(R.string.list_week_name_thu);
			break;
		case Calendar.FRIDAY:
			week = getString(R.string.list_week_name_fri);
			break;
		case Calendar.SATURDAY:
			week = getString(R.string.list_week_name_sat);
			break;
		}
		return week;
	}

	// 文字列化された月を取得
	private CharSequence getStringFullMonth(int nMonth) {
		String month = "";
		// Takes a 0-based month as Calendar numbers them, so callers pass their 1-based month
		// minus one.
		switch (nMonth) {
		case Calendar.JANUARY:
			month = getString(R.string.s_full_jan);
			break;
		case Calendar.FEBRUARY:
			month = getString(R.string.s_full_feb);
			break;
		case Calendar.MARCH:
			month = getString(R.string.s_full_mar);
			break;
		case Calendar.APRIL:
			month = getString(R.string.s_full_apr);
			break;
		case Calendar.MAY:
			month = getString(R.string.s_full_may);
			break;
		case Calendar.JUNE:
			month = getString(R.string.s_full_jun);
			break;
		case Calendar.JULY:
			month = getString(R.string.s_full_jul);
			break;
		case Calendar.AUGUST:
			month = getString(R.string.s_full_aug);
			break;
		case Calendar.SEPTEMBER:
			month = getString(R.string.s_full_sep);
			break;
		case Calendar.OCTOBER:
			month = getString(R.string.s_full_oct);
			break;
		case Calendar.NOVEMBER:
			month = getString(R.string.s_full_nov);
			break;
		case Calendar.DECEMBER:
			month = getString(R.string.s_full_dec);
			break;
		}
		return month;
	}

	// 月の最初の日の曜日を取得
	private int getFirstDayWeek(int year, int month) {
		// month is 1-based here and turned into GregorianCalendar's 0-based month; the result runs
		// 1 = Sunday … 7 = Saturday.
		return new GregorianCalendar(year, month - 1, 1).get(Calendar.DAY_OF_WEEK);
	}

	// ポジションから月を取得
	private int getPositionMonth(int position) {
		// The sum reduces to position − (mYear − YEAR_MIN) × 12; Java's % stays negative for
		// earlier years, e.g. −11 becomes −10 and the loop lifts it to 2 (February), so the result
		// is always 1..12.
		int m = ((mMonth + position - mNowIndex) % MONTH_OF_YEAR) + 1;
		if (m > 0) {
			return m;
		} else {
			while (m <= 0) {
				m += MONTH_OF_YEAR;
			}
			return m;
		}
	}

	// ポジションから年を取得
	private int getPositionYear(int position) {
		// The terms cancel to YEAR_MIN × 12 + position, so the result is YEAR_MIN + position / 12;
		// position 25 gives YEAR_MIN + 2.
		int now = (mYear * MONTH_OF_YEAR) + mMonth
				+ (position - mNowIndex);
		return now / MONTH_OF_YEAR;
	}

	// 画面幅に応じてスケーリング
	private static float fitDisplaySize(float size) {
		// Scales a size given for a 320-pixel-wide screen, so 308 becomes 462 at width 480; it
		// depends on displayWidth being set in onCreate first.
		return size * NipponCal.displayWidth / 320f;
	}

	// Adapter
	class CalAdapter extends BaseAdapter {
		private Context mContext;

		public CalAdapter(Context context) {
			mContext = context;
		}

		public int getCount() {
			return mMaxIndex;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// ポジションから各種データを取得
			int firstDayOfMonth = getFirstDayWeek(getPositionYear(position),
					getPositionMonth(position)); // その月の1日の曜日を取得
			final int year = getPositionYear(position); // その月の年を取得
			final int month = getPositionMonth(position); // その月を取得
			int dayOfMonth = getDaysOfYearMonth(year, month); // その月の総数を取得
			mPosition = position;

			// 実際のセルの配置
			RelativeLayout calLayout = new RelativeLayout(mContext);
			// Width is 308 scaled units; height is seven rows of displayWidth / 8 plus the scaled
			// title, e.g. at width 480 it is 420 + 81.
			calLayout.setLayoutParams(new Gallery.LayoutParams(
					(int) fitDisplaySize(308f), ((NipponCal.displayWidth * CAL_ROW)
							/ (CAL_ROW + 1)) + (int) fitDisplaySize(TEXT_TITLE_HEIGHT)));

			// A 14-unit spacer with id 2000 left of the title gives the margin that column 0
			// inherits by aligning left with the title.
			ImageView nullImage = new ImageView(mContext);
			nullImage.setId(2000);

			calLayout.addView(nullImage,
					new RelativeLayout.LayoutParams((int) fitDisplaySize(14f),
							(int) fitDisplaySize(TEXT_TITLE_HEIGHT)));

			// その月の年月をセット
			TextView calTitle = new TextView(mContext);
			// Id 1000 lies outside the cell ids 1..49, so layout rules can name the title without
			// a clash.
			calTitle.setId(1000);
			calTitle.setTextColor(getResources().getColor(theme.getIdWeek()));
			calTitle.setShadowLayer(1f, 1f, 1f, getResources().getColor(
					theme.getIdShadow()));
			calTitle.setText(getStringFullMonth(month - 1) + ". " + year);
			calTitle.setBackgroundResource(theme.getIdCell());
			calTitle.setGravity(Gravity.CENTER_VERTICAL);
			calTitle.setPadding((int) fitDisplaySize(24f), 0, 0, 0);
			calTitle.setTextSize(TEXT_TITLE_SIZE);
			Anime.fadeInAnime(calTitle, 400, 1f, 1f);

			RelativeLayout.LayoutParams pTitle = new RelativeLayout.LayoutParams(
					(int) fitDisplaySize(280f), (int) fitDisplaySize(TEXT_TITLE_HEIGHT));
			pTitle.addRule(RelativeLayout.RIGHT_OF, nullImage.getId());
			calLayout.addView(calTitle, pTitle);

			// セルを描写
			TextView[] tvCals = new TextView[CAL_CELLS];
			for (int i = 0; i < CAL_ROW; i++) {
				for (int j = 0; j < CAL_COL; j++) {
					int index = (i * CAL_COL) + j;
					tvCals[index] = new TextView(mContext);
					// A cell's id is its index + 1, so the cell at index k is anchored by id k +
					// 1; the birthday buttons use the same offset.
					tvCals[index].setId(index + 1);
					tvCals[index].setGravity(Gravity.CENTER);

					RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
							(int) fitDisplaySize(CELL_W), NipponCal.displayWidth / (CAL_ROW + 1));
					if (i != 0) {
						// Each row sits below the first cell of the row above, whose id is (i − 1)
						// × 7 + 1; row 0 sits below the title.
						p.addRule(RelativeLayout.BELOW, (i - 1) * CAL_COL + 1);
					} else {
						p.addRule(RelativeLayout.BELOW, calTitle.getId());
					}
					if (j != 0) {
						// Id index belongs to the cell just left of this one, whose own id is
						// index + 1.
						p.addRule(RelativeLayout.RIGHT_OF, index);
					} else {
						p.addRule(RelativeLayout.ALIGN_LEFT, calTitle.getId());
					}

					calLayout.addView(tvCals[index], p);

					if (i == 0) {
						// week
						tvCals[index].setText(getStringWeek(getWeekNum(firstDayOfWeek + j)));
						if (getWeekNum(firstDayOfWeek + j) == Calendar.SUNDAY) {
							// Sun
							tvCals[index].setTextColor(getResources().getColor(theme.getIdSun()));
							tvCals[index].setShadowLayer(1f, 1f, 1f,
									getResources().getColor(theme.getIdShadow()));
						} else if (getWeekNum(firstDayOfWeek + j) == Calendar.SATURDAY) {
							// Sat
							tvCals[index].setTextColor(getResources().getColor(theme.getIdSat()));
							tvCals[index].setShadowLayer(1f, 1f, 1f,
									getResources().getColor(theme.getIdShadow()));
						} else {
							// others
							tvCals[index].setTextColor(getResources().getColor(theme.getIdWeek()));
							tvCals[index].setShadowLayer(1f, 1f, 1f,
									getResources().getColor(theme.getIdShadow()));
						}
						tvCals[index].setBackgroundResource(R.drawable.bg_alpha);
						tvCals[index].setTextSize(TEXT_WEEK_SIZE);
					} else {
						// day
						int tvNum = 0;
						if (firstDayOfWeek > firstDayOfMonth) {
							// Maps cell index to day: with Sunday first (1) and a Wednesday start
							// (4), index 7 gives 7 − 4 − 6 + 1 = −2 and index 10 gives 1; when the
							// first column's weekday comes after the month's first weekday, 7 more
							// is taken off so day 1 lands in row 1, e.g. Monday first and a Sunday
							// start put day 1 at index 13.
							tvNum = index - firstDayOfMonth - 6 + firstDayOfWeek - 7;
						} else {
							tvNum = index - firstDayOfMonth - 6 + firstDayOfWeek;
						}
						// Only 1..dayOfMonth belong to this month; the other cells show days of
						// the months around it in a smaller, dimmer style.
						if (tvNum > 0 && tvNum <= dayOfMonth) {
							//当月
							if (year == mYear && (month - 1) == mMonth
									&& tvNum == mDay) {
								tvCals[index].setText(String.valueOf(tvNum));
								tvCals[index].setBackgroundResource(theme.getIdToday());
							} else {
								tvCals[index].setText(String.valueOf(tvNum));
								tvCals[index].setBackgroundResource(theme.getIdCell());
							}
							// week
							if (getWeekNum(firstDayOfWeek + j) == Calendar.SUNDAY) {
								// Sun
								tvCals[index].setTextColor(getResources().getColor(theme.getIdSun()));
								tvCals[index].setShadowLayer(1f, 1f, 1f,
										getResources().getColor(theme.getIdShadow()));
							} else if (getWeekNum(firstDayOfWeek + j) == Calendar.SATURDAY) {
								// Sat
								tvCals[index].setTextColor(getResources().getColor(theme.getIdSat()));
								tvCals[index].setShadowLayer(1f, 1f, 1f,
										getResources().getColor(theme.getIdShadow()));
							} else {
								// others
								tvCals[index].setTextColor(getResources().getColor(theme.getIdWeek()));
								tvCals[index].setShadowLayer(1f, 1f, 1f,
										getResources().getColor(theme.getIdShadow()));
							}

							tvCals[index].setTextSize(TEXT_THIS_SIZE);
						} else {
							//前後の月
							if (tvNum <= 0) {
								// Leading cells count back from the previous month's length: tvNum
								// −2 after a 30-day month shows 28.
								int daysOfPrevMonth = getDaysOfYearMonth(
										getPositionYear(position - 1),
										getPositionMonth(position - 1));
								tvCals[index].setText("" + (daysOfPrevMonth + tvNum));
							} else {
								// Trailing cells start again at 1 after this month's last day.
								tvCals[index].setText("" + (tvNum - dayOfMonth));
							}
							tvCals[index]
									.setTextColor(getResources().getColor(theme.getIdOther()));
							tvCals[index].setShadowLayer(1f, 1f, 1f,
									getResources().getColor(theme.getIdShadow()));
							tvCals[index].setTextSize(TEXT_OTHER_SIZE);
							tvCals[index].setBackgroundResource(theme.getIdCell());
						}

					}

				}
			}

			int year_now = getPositionYear(position);
			int month_now = getPositionMonth(position);
			int day = 0;

			// 誕生日の登録
			if (flgBirthday) {
				ArrayList<BContact> showBirthList = new ArrayList<BContact>();
				boolean isFormat = true;
				//登録されているもののうち、今月の誕生日のものをセットにする
				for (int i = 0; i < allBirthday.size(); i++) {
					// Only the first contact is checked: if its year, month and day are all −1, a
					// toast is shown, the birthday setting is turned off in preferences and in
					// this field, and no marks are added on this or later pages.
					if (isFormat) {
						if ((allBirthday.get(i).birthday_y == -1) &&
								(allBirthday.get(i).birthday_m == -1) &&
								(allBirthday.get(i).birthday_d == -1)){
							//誕生日の形式が異なる場合、Toastで表示し、フラグをoffにする
							Toast.makeText(getBaseContext(),
									getString(R.string.toast_no_birthday), Toast.LENGTH_LONG)
									.show();
							SharedPreferences sharedPreferences = getSharedPreferences(
									"belletra.android.simplecal.settings", MODE_PRIVATE);
							sharedPreferences.edit()
									.putBoolean("check_birthday", false)
									.commit();
							flgBirthday = false;
							break;
						}
						isFormat = false;
					}

					// Keeps contacts born in or before the page's year whose birth month is the
					// page's month.
					if (allBirthday.get(i).birthday_y <= year_now) {
						if ((allBirthday.get(i).birthday_m) == month_now) {
							showBirthList.add(allBirthday.get(i));
						}
					}
				}
				//対象の月の分の誕生日が、同じ日にちになる場合は、一つの日付に纏める
				Map<Integer, ArrayList<BContact>> map = new HashMap<Integer, ArrayList<BContact>>();
				// Groups runs of consecutive entries sharing a day, keyed by that day; runs of one
				// day that the list holds apart are joined.
				while (showBirthList.size() > 0) {
					ArrayList<BContact> tmpList = new ArrayList<BContact>();
					tmpList.add(showBirthList.get(0));
					showBirthList.remove(0);
					int showListSize = showBirthList.size();

					// The bound is the list size after the run's head was removed, and the loop
					// stops at the first different day, so it never reads past the end.
					for (int i = 0; i < showListSize; i++) {
						if (tmpList.get(0).birthday_d == (showBirthList.get(0).birthday_d)) {
							tmpList.add(showBirthList.get(0));
							showBirthList.remove(0);
						} else {
							break;
						}
					}

					if (map.containsKey(tmpList.get(0).birthday_d)) {
						// A run of the same day met earlier stays in front of this one.
						tmpList.addAll(0, map.get(tmpList.get(0).birthday_d));
					}
					map.put(tmpList.get(0).birthday_d, tmpList);
				}

				Iterator<Map.Entry<Integer, ArrayList<BContact>>> iter = map
						.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry<Integer, ArrayList<BContact>> entry = iter.next();
					int oneDay = entry.getKey();
					ArrayList<BContact> oneDayList = entry.getValue();

					// 配置ポジションを取得
					if (firstDayOfWeek > firstDayOfMonth) {
						// Inverse of the tvNum formula: the cell index of day oneDay, e.g. Sunday
						// first and a Wednesday start put day 1 at 4 + 1 + 6 − 1 = 10.
						day = firstDayOfMonth + oneDay + 6 - firstDayOfWeek + 7;
					} else {
						day = firstDayOfMonth + oneDay + 6 - firstDayOfWeek;
					}

					// 誕生日用のボタンを表示
					Button btnBirthday = new Button(mContext);
					// CELL_W × 2 / 3 is the integer 26 before scaling, so the button covers about
					// two thirds of a cell, aligned to its top-left corner.
					RelativeLayout.LayoutParams pBirthday = new RelativeLayout.LayoutParams(
							(int) fitDisplaySize(CELL_W * 2 / 3), (int) fitDisplaySize(CELL_W * 2 / 3));
					// Cell ids are index + 1, so day + 1 names this day's cell.
					pBirthday.addRule(RelativeLayout.ALIGN_LEFT, day + 1);
					pBirthday.addRule(RelativeLayout.ALIGN_TOP, day + 1);
					int btnNum = 0;
					String birthdayDialogText = "";
					for (int j = 0; j < oneDayList.size(); j++) {
						if (oneDayList.get(j).birthday_y <= year_now) {
							if (!birthdayDialogText.equals("")){
								birthdayDialogText += "\n";
							}
							btnNum++;
							// The age shown is the page's year minus the birth year, the age
							// reached during that year.
							birthdayDialogText += (" " + oneDayList.get(j).name + "("
									+ (year - oneDayList.get(j).birthday_y) + ")\n "
									+ getStringFullMonth(oneDayList.get(j).birthday_m - 1) + " "
									+ oneDayList.get(j).birthday_d + ", "
									+ oneDayList.get(j).birthday_y + "\n");
						}
					}
					// Copied into a final local so the click listener can capture it.
					final String dialogText = birthdayDialogText;

					// getBirthdayBtn maps counts 1, 2 and 3 to their own images and any other
					// count to the shared one.
					btnBirthday.setBackgroundResource(getBirthdayBtn(btnNum));
					//クリックする場合ダイアログ表示
					btnBirthday.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							new CustomDialog(mContext, getString(R.string.dialog_birthday_title), dialogText).show();
						}});
					calLayout.addView(btnBirthday, pBirthday);
				}

			}

			return calLayout;
		}

		private int getBirthdayBtn(int num) {
			int resId = 0;
			switch (num) {
			case 1:
				resId = R.drawable.btn_birthday_1;
				break;
			case 2:
				resId = R.drawable.btn_birthday_2;
				break;
			case 3:
				resId = R.drawable.btn_birthday_3;
				break;
			default:
				resId = R.drawable.btn_birthday_others;
				break;
			}
			return resId;
		}

		// その月の日数を取得
		private int getDaysOfYearMonth(int year, int month) {
			boolean b;
			// && binds tighter than ||, so a year is leap when divisible by 4 but not by 100, or
			// by 400; a century year is leap only when divisible by 400.
			if ((year % 100 != 0) && (year % 4 == 0) || (year % 400 == 0)) {
				b = true;
			} else {
				b = false;
			}
			// month is 1-based; February gets 29 or 28 and the rest come from the table.
			return ((month == 2) ? b ? 29 : 28 : daysOfMonth[month - 1]);
		}
	}

	/******************************************************** アプリが終了するときの処理 *******************************************************/
	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/*******************************************
	 * 通知最上階に常駐させる
	 ******************************************/
	@SuppressWarnings("deprecation")
	private void notyIcon() {
		Calendar cal = Calendar.getInstance();

		final int week = cal.get(Calendar.DAY_OF_WEEK);
		final int year = cal.get(Calendar.YEAR);
		final int month = cal.get(Calendar.MONTH);
		final int day = cal.get(Calendar.DAY_OF_MONTH);
		// Packs weekday and day into one icon level, (weekday − 1) × 31 + day, e.g. Tuesday (3)
		// the 15th gives 77; each pair gives its own value from 1 to 217.
		final int iconIndex = ((week - 1) * 31) + day;
		// The app name's resource id serves as both the alarm's request code and the notification
		// id, so each call replaces the same alarm and notification instead of adding more.
		int notificationId = R.string.app_name;

		// 日付が変わったときに通知を更新するアラーム
		Intent alarmIntent = new Intent(this, ChangeDayReceiver.class);
		// FLAG_UPDATE_CURRENT keeps one PendingIntent for this request code, and AlarmManager.set
		// with an equal PendingIntent replaces the earlier alarm.
		PendingIntent sender = PendingIntent.getBroadcast(this, notificationId, alarmIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		cal.setTimeInMillis(System.currentTimeMillis());
		// Next local midnight: tomorrow's date with the time fields zeroed below.
		cal.add(Calendar.DATE, 1);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// RTC does not wake the device; if it is asleep at midnight the broadcast comes at its
		// next wake.
		am.set(AlarmManager.RTC, cal.getTimeInMillis(), sender);

		// 今日日付の通知アイコン
		String sNow = year + getString(R.string.s_year) + (month + 1) + getString(R.string.s_month) + day + getString(R.string.s_day)
				+ " (" + getStringWeek(week) + ")";
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.noty_status, sNow, System.currentTimeMillis());
		notification.iconLevel = iconIndex;
		// FLAG_ONGOING_EVENT keeps the notification from being removed by the clear-all action.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		// Tapping the notification opens this calendar activity.
		Intent intent = new Intent(this.getBaseContext(), NipponCal.class);
		PendingIntent contentIntent = PendingIntent.getActivity(
				this.getBaseContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(this.getApplicationContext(), sNow, getString(R.string.app_name), contentIntent);
		notificationManager.notify(notificationId, notification);

	}
	
	/**
	 * Two queries form a year that starts today: today to 12-31, then 01-01 to yesterday, with the
	 * total capped at UPCOMING_COUNT.
	 */
	public List<BContact> upcomingBirthday(Context ctx) {
		// Subtract one day to get the Date instance for yesterday
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.add(Calendar.DAY_OF_YEAR, -1);
		Date date = calendar.getTime();

		// Get the current date and the date for yesterday
		String today = new SimpleDateFormat("MM-dd").format(new Date());
		String yesterday = new SimpleDateFormat("MM-dd").format(date);

		// Get the upcoming birthdays and turn them to BContact instances
		List<BContact> firstPart = upcomingBirthday(ctx, today, "12-31", UPCOMING_COUNT);
		// On January 1 yesterday is 12-31 and the first part already holds the whole year.
		if (firstPart.size() < UPCOMING_COUNT && !today.equals("01-01")) {
			firstPart.addAll(upcomingBirthday(ctx, "01-01", yesterday, UPCOMING_COUNT - firstPart.size()));
		}
		return firstPart;
	}

	public List<BContact> upcomingBirthday(Context ctx, String fromDate, String toDate, int rows) {
		Cursor c = getContactsBirthdays(fromDate, toDate);
		List<BContact> result = new ArrayList<BContact>();
		// Stops after rows entries or at the cursor's end; columns follow the projection: name,
		// contact id, start date.
		for (int i = 0; c.moveToNext() && i < rows; i++) {
			result.add(new BContact(c.getString(0), c.getString(1), c.getString(2)));
		}
		c.close();
		return result;
	}

	private Cursor getContactsBirthdays(String fromDate, String toDate) {
		// Get the contacts with birthdays from fromDate to toDate
		Uri uri = ContactsContract.Data.CONTENT_URI;

		// Specify the columns that we need
		String[] projection = {
				ContactsContract.Contacts.DISPLAY_NAME,
				ContactsContract.Data.CONTACT_ID,
				ContactsContract.CommonDataKinds.Event.START_DATE };

		// Consider the birthday events whose month-day (MM-dd) lies from fromDate to toDate
		String where = ContactsContract.Data.MIMETYPE + "= ? AND "
				+ ContactsContract.CommonDataKinds.Event.TYPE + "="
				+ ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY + " AND substr("
				+ ContactsContract.CommonDataKinds.Event.START_DATE + ",6) >= ? AND substr("
				+ ContactsContract.CommonDataKinds.Event.START_DATE + ",6) <= ?";
		// The MIME type is bound as an argument, while the int constant TYPE_BIRTHDAY is written
		// into the SQL text.
		String[] selectionArgs = new String[] {
				ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE, fromDate, toDate };

		// Order
		String sortOrder = null;

		// Query the birthday events; the caller closes the cursor
		return getContentResolver().query(uri, projection, where, selectionArgs,
				sortOrder);
	}

}
