/*
 * Keeps an ongoing status-bar notification showing today's date while the check_noty_icon setting
 * is on. notyIcon re-arms an alarm at the next local midnight that broadcasts back to this
 * receiver, so each run schedules the next one. It then posts the notification with a date text
 * built from localized month and weekday names. When the setting is off nothing is rescheduled and
 * the daily chain stops. After posting, onReceive takes a screen-bright wake lock that releases
 * itself after 20 seconds.
 */
package belletra.android.simplecal;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;

import java.util.Calendar;

public class ChangeDayReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context ctx, Intent intent) {
		SharedPreferences preferences = ctx.getSharedPreferences("belletra.android.simplecal.settings", Context.MODE_PRIVATE);
		// Defaults to off when the setting was never saved.
		boolean flgNotyIcon = preferences.getBoolean("check_noty_icon", false);
		if(flgNotyIcon){
			notyIcon(ctx);
            PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
            WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Tag");
            // The timeout releases the lock by itself, so no release call is needed.
            wl.acquire(20000);
		}
	}

    private void notyIcon(final Context context) {
    	Calendar cal=Calendar.getInstance();
        int week = cal.get(Calendar.DAY_OF_WEEK);
	    final int mYear = cal.get(Calendar.YEAR);
	    final int mMonth = cal.get(Calendar.MONTH);
	    final int mDay = cal.get(Calendar.DAY_OF_MONTH);
	    // Picks a level of the status icon from weekday and day: Tuesday (3) the 10th gives
	    // (3-1)*31+10 = 72, so each weekday owns a block of 31 levels.
	    final int iconIndex = (((week - 1) * 31) + mDay);

		Intent alarmIntent = new Intent(context, ChangeDayReceiver.class);
		// A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent, so setting the
		// alarm replaces the previous one rather than adding another.
		PendingIntent sender =
			PendingIntent.getBroadcast
			(
					context,
					R.string.app_name,
					alarmIntent,
					PendingIntent.FLAG_UPDATE_CURRENT
			);

	    //AlarmManagerを作成
	    //アラームを設定（翌日0時）
		cal.setTimeInMillis(System.currentTimeMillis());
		// Next day at 00:00:00.000 local time; a run at 23:59 on the 10th schedules midnight of
		// the 11th.
		cal.add(Calendar.DATE, 1);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		// RTC does not wake a sleeping device; the alarm is delivered once it is awake.
		am.set(AlarmManager.RTC, cal.getTimeInMillis(), sender);


	    // Gives text such as month name, day, year and the weekday in parentheses.
	    String sNow = getStringFullMonth(context,mMonth) + " " + mDay + ", " + mYear
	     + " (" + getStringWeek(context,week) + ")";


		NotificationManager notificationManager =
	    	    (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification=new Notification(R.drawable.noty_status,sNow,System.currentTimeMillis());
		notification.iconLevel = iconIndex;
		// An ongoing notification cannot be swiped away by the user.
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		Intent notyIntent = new Intent(context, NipponCal.class);
		PendingIntent contentIntent =
				PendingIntent.getActivity(
				context,
				0,
				notyIntent,
				PendingIntent.FLAG_UPDATE_CURRENT
	    	);
		notification.setLatestEventInfo(context.getApplicationContext(),sNow, context.getString(R.string.hello),contentIntent);
		// The same id replaces the previous day's notification instead of adding another.
		notificationManager.notify(R.string.app_name, notification);
	}

	/**
	 * Maps a Calendar.DAY_OF_WEEK value to a localized name; any other value yields an empty
	 * string.
	 */
	private CharSequence getStringWeek(Context c,final int day_of_week)
	{
		String week="";
		switch (day_of_week)
		{
	  	case Calendar.SUNDAY:
	  		week = c.getString(R.string.list_week_name_sun);
		break;
	  	case Calendar.MONDAY:
	  		week = c.getString(R.string.list_week_name_mon);
		break;
	  	case Calendar.TUESDAY:
	  		week = c.getString(R.string.list_week_name_tue);
		break;
	  	case Calendar.WEDNESDAY:
	  		week = c.getString(R.string.list_week_name_wed);
		break;
	  	case Calendar.THURSDAY:
	  		week = c.getString(R.string.list_week_name_thu);
		break;
	  	case Calendar.FRIDAY:
	  		week = c.getString(R.string.list_week_name_fri);
		break;
	  	case Calendar.SATURDAY:
	  		week = c.getString(R.string.list_week_name_sat);
			break;
		}
		return week;
	}


	/**
	 * Takes Calendar's 0-based month constant, matching the MONTH field read in notyIcon; an
	 * out-of-range value yields an empty string.
	 */
	private CharSequence getStringFullMonth(Context c,final int month) {
		  	String month_name ="";
	    	switch(month)
	    	{
		    	case Calendar.JANUARY:
		    		month_name = c.getString(R.string.s_full_jan);
		      		break;
		    	case Calendar.FEBRUARY:
		    		month_name = c.getString(R.string.s_full_feb);
		      		break;
		    	case Calendar.MARCH:
		    		month_name = c.getString(R.string.s_full_mar);
		      		break;
		    	case Calendar.APRIL:
		    		month_name = c.getString(R.string.s_full_apr);
		      		break;
		    	case Calendar.MAY:
		    		month_name = c.getString(R.string.s_full_may);
		    	    break;
		    	case Calendar.JUNE:
		    		month_name = c.getString(R.string.s_full_jun);
		    		break;
		    	case Calendar.JULY:
		    		month_name = c.getString(R.string.s_full_jul);
		    		break;
		    	case Calendar.AUGUST:
		    		month_name = c.getString(R.string.s_full_aug);
		      		break;
		    	case Calendar.SEPTEMBER:
		    		month_name = c.getString(R.string.s_full_sep);
		      		break;
		    	case Calendar.OCTOBER:
		    		month_name = c.getString(R.string.s_full_oct);
		      		break;
		    	case Calendar.NOVEMBER:
		    		month_name = c.getString(R.string.s_full_nov);
		      		break;
		    	case Calendar.DECEMBER:
		    		month_name = c.getString(R.string.s_full_dec);
		      		break;
	    	}
	    	return month_name;
	    }

	 
};
