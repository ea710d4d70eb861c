/*
 * Drives a home-screen widget that shows today's weekday and day of month, plus a birthday icon
 * that is visible when a contact's birthday falls today. onUpdate first rebuilds the shared static
 * RemoteViews through updateAppWidget, which makes taps on the date texts open NipponCal. It then
 * reads birthdays through upcomingBirthday and edits that same RemoteViews. Those edits reach the
 * screen when onReceive, after the base class dispatch, pushes the static rv to every widget of
 * this provider. Birthdays come from the contacts Data table, ordered by month-day, starting today
 * and wrapping round the year.
 */
package belletra.android.simplecal;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Event;
import android.provider.ContactsContract.Data;
import android.view.View;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class AndroidWidgetProvider extends AppWidgetProvider {

	/**
	 * Cap on birthdays fetched across both query ranges together.
	 */
	private static final int UPCOMING_COUNT = 999;
	private static final String CLICK_NAME_ACTION = "belletra.android.simplecal.action.widget.click";
	/**
	 * Snapshot taken when the provider instance is created, so mYear, mMonth (zero-based) and mDay
	 * hold the date at construction.
	 */
	private final Calendar c = Calendar.getInstance();
	public final int mYear = c.get(Calendar.YEAR);
	public final int mMonth = c.get(Calendar.MONTH);
	public final int mDay = c.get(Calendar.DAY_OF_MONTH);
	public List<BContact> allBirthday;
	/**
	 * Shared by all instances: updateAppWidget replaces it, onUpdate edits it, and onReceive
	 * creates it when null and then sends it to the widgets.
	 */
	private static RemoteViews rv;
	public static int isChange = 0;
	public Context con;


	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int appWidgetIds[])
	{
		final int N = appWidgetIds.length;

		for (int i=0; i<N; i++) {
			int appWidgetId = appWidgetIds[i];
			updateAppWidget(context, appWidgetManager, appWidgetId);
		}

		// 週の情報のみ更新
		allBirthday = upcomingBirthday(context);
		// Must be set before getStringWeek, which loads weekday names through it.
		con = context;
		rv.setTextViewText(R.id.tv_widget_today_m, getStringWeek(c.get(Calendar.DAY_OF_WEEK)));
		rv.setTextViewText(R.id.tv_widget_today_d, String.valueOf(mDay));
		if(allBirthday != null) 
		{
			if(allBirthday.size() > 0)
			{
				for(int i=0;i < allBirthday.size();i++)
				{
					// birthday_m is 1-based while mMonth is Calendar's 0-based month, hence the
					// +1; on March 5 mMonth is 2, so birthday_m 3 with birthday_d 5 matches.
					// Entries without a year carry -1 and never match; the first match breaks so
					// the icon stays visible.
					if (allBirthday.get(i).birthday_y <= mYear
							&& allBirthday.get(i).birthday_m == (mMonth + 1)
							&& allBirthday.get(i).birthday_d == mDay)
					{
						rv.setViewVisibility(R.id.iv_widget_birthday, View.VISIBLE);
						break;
					} 
					else 
					{
						rv.setViewVisibility(R.id.iv_widget_birthday, View.GONE);
					}
				}
			}
			else 
			{
				rv.setViewVisibility(R.id.iv_widget_birthday, View.GONE);
			}
		} 
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		// In a fresh process no onUpdate may have built rv yet; a blank layout keeps the push
		// below from sending null.
		if (rv == null) {
			rv = new RemoteViews(context.getPackageName(), R.layout.widget);
		}
		if(intent.getAction().equals(CLICK_NAME_ACTION)){

		}
		// update
		AppWidgetManager appWidgetManager = AppWidgetManager
				.getInstance(context);
		// Sends the shared rv to every widget of this provider, which is how the edits made in
		// onUpdate reach the screen.
		int[] appIds = appWidgetManager.getAppWidgetIds(new ComponentName(
				context, AndroidWidgetProvider.class));
		appWidgetManager.updateAppWidget(appIds, rv);
	}

	public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
			int appWidgetId) 
	{

		// A fresh RemoteViews on each call, so with several widget ids the last one built is what
		// onUpdate then edits.
		rv = new RemoteViews(context.getPackageName(), R.layout.widget);

		Intent defineIntent = new Intent(context, NipponCal.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				defineIntent, 0);
		rv.setOnClickPendingIntent(R.id.tv_widget_today_m, pendingIntent);
		rv.setOnClickPendingIntent(R.id.tv_widget_today_d, pendingIntent);
		appWidgetManager.updateAppWidget(appWidgetId, rv);

	}

	//今日から年末まで、続けて年初から昨日までの誕生日リストを取得する。
	public static List<BContact> upcomingBirthday(final Context ctx) {
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.add(Calendar.DATE, -1); 
		Date yesterday = calendar.getTime(); 

		//未来のデータ
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
		String today = sdf.format(new Date());

		String yesterdayMonthDay = new SimpleDateFormat("MM-dd").format(yesterday);
		// Today through 12-31 first, then 01-01 through yesterday fills the remaining slots; on
		// 06-15 that gives 06-15..12-31 followed by 01-01..06-14.
		List<BContact> allBirthday = upcomingBirthday(ctx, today, "12-31",UPCOMING_COUNT);
		// On January 1 yesterday is 12-31 and the first range already holds the whole year.
		if(allBirthday.size() < UPCOMING_COUNT && !today.equals("01-01"))
		{
			allBirthday.addAll(upcomingBirthday(ctx, "01-01", yesterdayMonthDay,UPCOMING_COUNT - allBirthday.size()));
		}
		return allBirthday;
	}

	/*
     * 期間指定の誕生日取得関数
     * @param ctx コンテキスト
     * @param from 開始月日(MM-DD)
     * @param to 終了月日(MM-DD)
     * @param rows 最大取得数
     * @return 結果リスト[0]名前,[1]個人識別ID,[2]日付
     */
	 public static List<BContact> upcomingBirthday(final Context ctx, final String from, final String to, final int rows) {
		 final Uri uri = Data.CONTENT_URI;
		 // ほしいデータたち
		 final String[] projection = new String[] { Data.DISPLAY_NAME,
				 Data.CONTACT_ID, Data.DATA1 };
		 // 誕生日イベントのうち、月日部分が from〜to の範囲にあるもの
		 final String selection = Event.MIMETYPE + "= ? AND " + Event.TYPE + "="
				 + Event.TYPE_BIRTHDAY + " AND substr(" + Event.START_DATE + ",6)"
				 + " >= ? AND substr(" + Event.START_DATE + ",6)" + " <= ?";

		 // The MIME type and both bounds are bound as arguments; substr(...,6) keeps text from the
		 // sixth character on, so '1990-03-05' becomes '03-05' and compares as text with the MM-dd
		 // bounds.
		 final String[] selectionArgs = new String[] { Event.CONTENT_ITEM_TYPE,
				 from, to };
		 // Sorted by the same month-day key, so each range comes back in calendar order.
		 final Cursor c = ctx.getContentResolver().query(uri, projection,
				 selection, selectionArgs, "substr(" + Event.START_DATE + ",6)");

		 List<BContact> data = new ArrayList<BContact>();

		 int i = 0;
		 // Stops after rows entries; columns 0, 1, 2 follow the projection order: name, contact
		 // id, date.
		 while (c.moveToNext() && i < rows) {
			 data.add(new BContact(c.getString(0), c.getString(1),c.getString(2))); // NAME, ID, BIRTHDAY
			 i++;
		 }
		 c.close();
		 return data;
	 }

	 /**
	  * Maps a Calendar.DAY_OF_WEEK value to a localized name through con; any other value yields
	  * an empty string.
	  */
	 private CharSequence getStringWeek(final int day_of_week) {
		 String week = "";
		 switch (day_of_week) {
		 case Calendar.SUNDAY:
			 week = con.getString(R.string.list_week_name_sun);
			 break;
		 case Calendar.MONDAY:
			 week = con.getString(R.string.list_week_name_mon);
			 break;
		 case Calendar.TUESDAY:
			 week = con.getString(R.string.list_week_name_tue);
			 break;
		 case Calendar.WEDNESDAY:
			 week = con.getString(R.string.list_week_name_wed);
			 break;
		 case Calendar.THURSDAY:
			 week = con.getString(R.string.list_week_name_thu);
			 break;
		 case Calendar.FRIDAY:
			 week = con.getString(R.string.list_week_name_fri);
			 break;
		 case Calendar.SATURDAY:
			 week = con.getString(R.string.list_week_name_sat);
			 break;
		 }
		 return week;
	 }


}
