/*
 * Shows the calendar's preference screen below a row of buttons and reacts to preference changes.
 * onCreate reads the paid flag from a named preferences file to decide whether the top button
 * opens the store page or starts a purchase. It then loads R.xml.setting into that same file and
 * registers the activity as its change listener, which onDestroy removes. Each change refreshes
 * the summaries. Turning on the custom background opens an image picker, whose result
 * onActivityResult either stores or undoes. Turning the status bar option on posts a date
 * notification and sets an alarm for the next midnight aimed at ChangeDayReceiver; turning it off
 * cancels the notification.
 */
package belletra.android.simplecal;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import braverex.android.mycorelib.UtilitySystem;

import java.util.Calendar;

import belletra.android.simplecal.InAppBilling.BillingService;

/**
 * <code><pre>
 * CLASS:
 * 	Activity for Setting
 *
 * RESPONSIBILITIES:
 *
 * COLABORATORS:
 * 	NipponCal.java
 *
 * USAGE:
 * 	See each method.
 *
 * </pre></code>
 *
 */
public class Setting extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener

{
	/** Method: onCreate */
	@Override
	protected void onCreate(
		final Bundle savedInstanceState )
	{
		// requestWindowFeature must run before any content is set, so it comes ahead of
		// setContentView below.
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		super.onCreate( savedInstanceState );
		// ** ViewにBind
		setContentView( R.layout.preference_activity_layout );

		// ** 課金済みかどうかチェック
		SharedPreferences mSharedPref = getSharedPreferences( "belletra.android.simplecal.settings", MODE_PRIVATE );
		// The paid flag lives in the same file the preference screen is bound to later, and
		// defaults to false when never written, so a fresh install takes the unpaid branch.
		Boolean flgPaid = mSharedPref.getBoolean( "paid_app", false );

		Button btnPaid = (Button) findViewById( R.id.btn_preference_buy );
		// One button serves both states: paid users get the premium label and a link to this app's
		// store page, unpaid users get the no-ad label and a purchase request.
		if ( flgPaid )
		{
			// ◆課金済み
			// -----------------------------------------
			btnPaid.setText( R.string.app_premium );
			btnPaid.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick(
					final View v )
				{
					final Uri uri = Uri.parse( "market://details?id=belletra.android.simplecal" );
					final Intent intent = new Intent( Intent.ACTION_VIEW, uri );
					startActivity( intent );
				}
			} );

		}
		else
		{
			// ◆未課金
			// -----------------------------------------
			final BillingService mBillingService = new BillingService();
			mBillingService.setContext( getBaseContext() );
			btnPaid.setText( R.string.app_no_ad );
			btnPaid.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick(
					final View v )
				{
					// The product id matches the "paid_app" key read above; when requestPurchase
					// returns false a long toast is shown and nothing else changes.
					String mProductId = "paid_app";
					//商品購入リクエスト
					if ( !mBillingService.requestPurchase( mProductId ) )
					{
						Toast.makeText( getBaseContext(), "R.string.purchase_failed", Toast.LENGTH_LONG ).show();
					}

				}
			} );

		}

		// アプリバージョン取得＆表示
		// ************************************************************
		final TextView tvVer = (TextView) findViewById( R.id.tv_preference_appinfo_version );
		final StringBuilder sb = new StringBuilder();
		sb.append( getString( R.string.app_version ) );
		// The version line is the localized label followed by whatever UtilitySystem returns for
		// this activity.
		sb.append( UtilitySystem.getVersionNumber( "", Setting.this ) );
		tvVer.setText( sb.toString() );

		// 他アプリ紹介
		// ************************************************************
		final Button btnOtherMemo = (Button) findViewById( R.id.btn_preference_other_memo_download );
		btnOtherMemo.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(
				final View v )
			{
				final Uri uri = Uri.parse( "market://details?id=belletra.android.countmemo" );
				final Intent intent = new Intent( Intent.ACTION_VIEW, uri );
				startActivity( intent );
			}
		} );

		// 他アプリ紹介:BELLETRA
		// ************************************************************
		final Button btnOtherBelleTra = (Button) findViewById( R.id.btn_preference_other_belletra_download );
		btnOtherBelleTra.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(
				final View v )
			{
				// マーケットで開発者のアプリを検索
				final Uri uri = Uri.parse( "market://search?q=pub:QQ TSUBASA" );
				final Intent intent = new Intent( Intent.ACTION_VIEW, uri );
				startActivity( intent );
			}
		} );

		// Naming the file before addPreferencesFromResource makes the XML preferences read and
		// write the same file as the paid flag and custom_image_path, instead of the default
		// preferences file.
		getPreferenceManager().setSharedPreferencesName( "belletra.android.simplecal.settings" );
		addPreferencesFromResource( R.xml.setting );
		// Registered on that same file; onDestroy unregisters it, so the pair must stay matched.
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener( this );

		// Summaries are filled once here because the listener only fires on later changes.
		setCheckboxSummary();
		setListSummary();

	}

	/** Method: onDestroy */
	@Override
	protected void onDestroy()
	{
		// Removing the listener keeps the preferences file from calling back into a destroyed
		// activity.
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener( this );
		super.onDestroy();
	}

	/** Method: onResume */
	@Override
	protected void onResume()
	{
		super.onResume();
	}

	/** Method: onSharedPreferenceChanged */
	@Override
	public void onSharedPreferenceChanged(
		final SharedPreferences sharedPreferences,
		final String key )
	{
		// All summaries are rebuilt on every key change, not only for the key that moved.
		setCheckboxSummary();
		setListSummary();
		// 背景変更を利用する時だけ
		// ************************************************************
		boolean flgCustomBg = sharedPreferences.getBoolean( "check_custom_bg", true );
		if ( flgCustomBg )
		{
			if ( key.equals( "check_custom_bg" ) )
			{
				selectImageFile();

			}
		}
		// ステータスバー通知を利用する時だけ
		// ************************************************************
		boolean flgNotyIcon = sharedPreferences.getBoolean( "check_noty_icon", true );
		// Switching check_noty_icon on posts the notification and schedules the midnight alarm.
		// Switching it off cancels the notification under the same id notyIcon posts with. Changes
		// to other keys leave both alone.
		if ( flgNotyIcon )
		{
			if ( key.equals( "check_noty_icon" ) )
			{
				notyIcon();
			}
		}
		else
			if ( !flgNotyIcon )
			{
				if ( key.equals( "check_noty_icon" ) )
				{
					NotificationManager notificationManager = (NotificationManager) getSystemService( NOTIFICATION_SERVICE );
					notificationManager.cancel( R.string.app_name );
				}
			}

	}

	/** Method: onKeyDown */
	@Override
	public boolean onKeyDown(
		final int keyCode,
		final KeyEvent event )
	{
		switch ( keyCode )
		{
			case KeyEvent.KEYCODE_BACK:
				// Back restarts NipponCal with INTENT_SETTING set to true and then closes this
				// screen.
				final Intent intent = new Intent( this, NipponCal.class );
				intent.putExtra( "INTENT_SETTING", true );
				startActivity( intent );
				finish();
				break;
		}
		return super.onKeyDown( keyCode, event );
	}

	/** Method: setCheckboxSummary */
	private void setCheckboxSummary()
	{
		// findPreference returns null for a key absent from R.xml.setting, so each of these three
		// keys must exist there or the call fails with a NullPointerException.
		CheckBoxPreference checkbox_birthday = (CheckBoxPreference) this.getPreferenceScreen().findPreference( "check_birthday" );
		//「誕生日カレンダーを利用する」
		if ( checkbox_birthday.isChecked() )
		{
			checkbox_birthday.setSummary( this.getResources().getText( R.string.setting_check_on ) );
		}
		else
		{
			checkbox_birthday.setSummary( this.getResources().getText( R.string.setting_check_off ) );
		}

		CheckBoxPreference checkbox_custom_bg = (CheckBoxPreference) this.getPreferenceScreen().findPreference( "check_custom_bg" );
		//「カスタム背景を利用する」
		if ( checkbox_custom_bg.isChecked() )
		{
			checkbox_custom_bg.setSummary( this.getResources().getText( R.string.setting_check_on ) );
		}
		else
		{
			checkbox_custom_bg.setSummary( this.getResources().getText( R.string.setting_check_off ) );
		}

		CheckBoxPreference checkbox_noty_icon = (CheckBoxPreference) this.getPreferenceScreen().findPreference( "check_noty_icon" );
		//「ステータスバー通知を利用する」
		if ( checkbox_noty_icon.isChecked() )
		{
			checkbox_noty_icon.setSummary( this.getResources().getText( R.string.setting_check_on ) );
		}
		else
		{
			checkbox_noty_icon.setSummary( this.getResources().getText( R.string.setting_check_off ) );
		}

	}

	/** Method: setListSummary */
	private void setListSummary()
	{
		ListPreference list_week = (ListPreference) findPreference( "list_week" );
		// list_week stores the day as a numeric string, which getWeekString turns into a display
		// name.
		list_week.setSummary( getWeekString( list_week.getValue() ) );

		ImageListPreference list_theme = (ImageListPreference) findPreference( this.getString( R.string.setting_theme_key ) );
		// The theme summary reuses the selected entry's own label rather than a mapped string.
		list_theme.setSummary( list_theme.getEntry() );

	}

	/** Method: getWeekString */
	private String getWeekString(
		final String s )
	{
		String text;
		// Values are Calendar day-of-week numbers: "2" is Calendar.MONDAY and yields the Monday
		// name. An integer outside 1–7 falls back to Sunday, while a null or non-numeric value
		// makes parseInt throw NumberFormatException.
		int week = Integer.parseInt( s );
		switch ( week )
		{
			case ( Calendar.SUNDAY ):
				text = getString( R.string.list_week_name_sun );
				break;
			case ( Calendar.MONDAY ):
				text = getString( R.string.list_week_name_mon );
				break;
			case ( Calendar.TUESDAY ):
				text = getString( R.string.list_week_name_tue );
				break;
			case ( Calendar.WEDNESDAY ):
				text = getString( R.string.list_week_name_wed );
				break;
			case ( Calendar.THURSDAY ):
				text = getString( R.string.list_week_name_thu );
				break;
			case ( Calendar.FRIDAY ):
				text = getString( R.string.list_week_name_fri );
				break;
			case ( Calendar.SATURDAY ):
				text = getString( R.string.list_week_name_sat );
				break;
			default:
				text = getString( R.string.list_week_name_sun );
				break;
		}

		return text;
	}

	/** Method: selectImageFile */
	private void selectImageFile()
	{
		Intent i = new Intent();
		i.setType( "image/*" );
		i.setAction( Intent.ACTION_GET_CONTENT );
		// onActivityResult does not check request code 1, so it treats any result as the answer to
		// this picker.
		startActivityForResult( i, 1 );

	}

	/** Method: notyIcon */
	private void notyIcon()
	{
		// ステータスバーに現在の日付を通知します
		//------------------------------------------------------------
		//現在日時セットをしておく
		Calendar cal = Calendar.getInstance(); //カレンダーインスタンス取得 
		int week = cal.get( Calendar.DAY_OF_WEEK );
		int year = cal.get( Calendar.YEAR );
		int month = cal.get( Calendar.MONTH );
		int day = cal.get( Calendar.DATE );
		// Combines weekday and date into one icon level. Weekday 1–7 and day 1–31 give levels 1 to
		// 217, with each pair distinct; for example, Tuesday (3) the 15th gives 2*31+15 = 77.
		final int iconIndex = ( week - 1 ) * 31 + day;

		// 指定日付になったときに登録したReceiverのonReceiveメソッドが呼び出される
		// ************************************************************
		final Intent receiverIntent = new Intent( this, ChangeDayReceiver.class );
		// The broadcast uses R.string.app_name as its request code with FLAG_UPDATE_CURRENT, so
		// repeated calls update one pending target instead of adding another.
		final PendingIntent receive = PendingIntent.getBroadcast( this, R.string.app_name, receiverIntent, PendingIntent.FLAG_UPDATE_CURRENT );

		// 次の日の０時０分に設定
		// ************************************************************
		cal.setTimeInMillis( System.currentTimeMillis() );
		// Resets to now, moves one day ahead and zeroes the time: at 22:30 on the 14th the alarm
		// is set for 00:00:00.000 on the 15th. Adding to DAY_OF_MONTH rolls into the next month or
		// year as needed.
		cal.add( Calendar.DAY_OF_MONTH, 1 );
		cal.set( Calendar.HOUR_OF_DAY, 0 );
		cal.set( Calendar.MINUTE, 0 );
		cal.set( Calendar.SECOND, 0 );
		cal.set( Calendar.MILLISECOND, 0 );

		// 登録（AlarmManager取得、AlarmManagerにIntentを登録）
		// ************************************************************
		final AlarmManager am = (AlarmManager) getSystemService( ALARM_SERVICE );
		// RTC fires at wall-clock time without waking the device, so delivery can wait until the
		// device is awake.
		am.set( AlarmManager.RTC, cal.getTimeInMillis(), receive );

		// 今日の日付を単独でセット
		// ************************************************************
		//日付フォーマット
		String sNow = getStringFullMonth( month ) + " " + day + ", " + year + " (" + getStringWeek( week ) + ")";

		//通知の作成
		// ************************************************************
		//通知マネージャー
		final NotificationManager notificationManager = (NotificationManager) getSystemService( NOTIFICATION_SERVICE );
		//Notification
		final Notification notification = new Notification( R.drawable.noty_status, sNow, System.currentTimeMillis() ); //ステータスバーと表示タイミングセット
		// The icon level carries iconIndex, computed from today's values captured before cal was
		// moved to tomorrow.
		notification.iconLevel = iconIndex;
		//通知の動作
		notification.flags = Notification.FLAG_ONGOING_EVENT; //継続中の通知

		//Intent（通知、フラグをセット）
		final Intent notyIntent = new Intent( getBaseContext(), Setting.class );
		// Tapping the notification reopens this settings screen.
		final PendingIntent contentIntent = PendingIntent.getActivity( getBaseContext(), 0, notyIntent, PendingIntent.FLAG_UPDATE_CURRENT );

		//Notification内容
		notification.setLatestEventInfo( getApplicationContext(), sNow, getString( R.string.hello ), contentIntent );

		//通知
		notificationManager.notify( R.string.app_name, notification );
	}

	/** Method: getStringWeek */
	private CharSequence getStringWeek(
		final int week )
	{
		// Returns an empty string for values outside Calendar.SUNDAY..SATURDAY; unlike
		// getWeekString there is no Sunday fallback.
		String text = "";
		switch ( week )
		{
			case ( Calendar.SUNDAY ):
				text = this.getString( R.string.list_week_name_sun );
				break;
			case ( Calendar.MONDAY ):
				text = this.getString( R.string.list_week_name_mon );
				break;
			case ( Calendar.TUESDAY ):
				text = this.getString( R.string.list_week_name_tue );
				break;
			case ( Calendar.WEDNESDAY ):
				text = this.getString( R.string.list_week_name_wed );
				break;
			case ( Calendar.THURSDAY ):
				text = this.getString( R.string.list_week_name_thu );
				break;
			case ( Calendar.FRIDAY ):
				text = this.getString( R.string.list_week_name_fri );
				break;
			case ( Calendar.SATURDAY ):
				text = this.getString( R.string.list_week_name_sat );
				break;
		}
		return text;
	}

	/** Method: getStringFullMonth */
	private CharSequence getStringFullMonth(
		final int month )
	{
		// Expects the zero-based Calendar.MONTH value, where JANUARY is 0; anything outside 0–11
		// yields an empty string.
		String text = "";
		switch ( month )
		{
			case ( Calendar.JANUARY ):
				text = this.getString( R.string.s_full_jan );
				break;
			case ( Calendar.FEBRUARY ):
				text = this.getString( R.string.s_full_feb );
				break;
			case ( Calendar.MARCH ):
				text = this.getString( R.string.s_full_mar );
				break;
			case ( Calendar.APRIL ):
				text = this.getString( R.string.s_full_apr );
				break;
			case ( Calendar.MAY ):
				text = this.getString( R.string.s_full_may );
				break;
			case ( Calendar.JUNE ):
				text = this.getString( R.string.s_full_jun );
				break;
			case ( Calendar.JULY ):
				text = this.getString( R.string.s_full_jul );
				break;
			case ( Calendar.AUGUST ):
				text = this.getString( R.string.s_full_aug );
				break;
			case ( Calendar.SEPTEMBER ):
				text = this.getString( R.string.s_full_sep );
				break;
			case ( Calendar.OCTOBER ):
				text = this.getString( R.string.s_full_oct );
				break;
			case ( Calendar.NOVEMBER ):
				text = this.getString( R.string.s_full_nov );
				break;
			case ( Calendar.DECEMBER ):
				text = this.getString( R.string.s_full_dec );
				break;
		}
		return text;
	}

	/** Method: onActivityResult */
	@Override
	protected void onActivityResult(
		final int requestCode,
		final int resultCode,
		final Intent data )
	{
		// On RESULT_OK the picked content URI is saved as a string under custom_image_path in the
		// shared settings file. commit writes it synchronously.
		if ( resultCode == RESULT_OK )
		{
			final Uri uri = data.getData();
			SharedPreferences sp = getSharedPreferences( "belletra.android.simplecal.settings", MODE_PRIVATE );
			sp.edit().putString( "custom_image_path", uri.toString() ).commit();

		}
		else
		{

			//カスタム背景変更のチェックを外すだけ。
			CheckBoxPreference checkbox_custom_bg = (CheckBoxPreference) this.getPreferenceScreen().findPreference( "check_custom_bg" );
			// setChecked(false) also persists the value, which fires onSharedPreferenceChanged
			// with the box off, so the picker is not reopened.
			checkbox_custom_bg.setChecked( false );

			//「カスタム背景」
			//サマリー文字列を未使用に変更。
			checkbox_custom_bg.setSummary( this.getResources().getText( R.string.setting_check_off ) );

		}

		super.onActivityResult( requestCode, resultCode, data );

	}

}
