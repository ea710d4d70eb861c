/*
 * Modal picker that shows a title and one scrolling wheel of string labels, starting at a given
 * index. The wheel's change listener keeps the public iWheelNow in step with the selected index.
 * Both buttons are public and, as set here, only dismiss the dialog.
 */
package belletra.android.simplecal;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import braverex.wheel.widget.ArrayWheelAdapter;
import braverex.wheel.widget.OnWheelChangedListener;
import braverex.wheel.widget.WheelView;

/**
 * <code><pre>
 * CLASS:
 * 	ホイールダイアログ
 *
 * RESPONSIBILITIES:
 *	ホイールダイアログ
 * COLABORATORS:
 *
 * USAGE:
 *	new WheelDialog
 *
 * </pre></code>
 *
 */
public class WheelDialog extends Dialog
{

	private TextView iTitle;
	public Button iButtonOK;
	public Button iButtonCancel;
	private WheelView iWheel;
	/**
	 * Index into yearLabels of the wheel's current item. It is set right after setCurrentItem and
	 * refreshed on every change, so it holds a value even if the user never scrolls.
	 */
	public int iWheelNow;

	/**
	 * Method: WheelDialog 
	 * 
	 * ホイールダイアログクラス
	 */
	public WheelDialog(
		Context context,
		String title,
		int currentItem,
		String[] yearLabels )
	{
		// ダイアログ用テーマを適用
		super( context, R.style.Theme_WheelDialog );
		//View Bind
		setContentView( R.layout.wheel_dialog );

		//View初期化
		iTitle = (TextView) findViewById( R.id.wheel_dialog_title );
		iWheel = (WheelView) findViewById( R.id.wheel_year );
		iButtonOK = (Button) findViewById( R.id.wheel_dialog_ok );
		iButtonCancel = (Button) findViewById( R.id.wheel_dialog_ng );

		//タイトル内容
		iTitle.setText( title );
		//ホイール内容
		iWheel.setAdapter( new ArrayWheelAdapter<String>( yearLabels ) );

		//初期表示値
		iWheel.setCurrentItem( currentItem );
		// 現在値を取得
		iWheelNow = iWheel.getCurrentItem();

		//ホイールリスナー
		OnWheelChangedListener iWheelChange = new OnWheelChangedListener()
		{
			public void onChanged(
				WheelView wheel,
				int oldValue,
				int newValue )
			{
				// Reads the wheel itself rather than using newValue.
				iWheelNow = iWheel.getCurrentItem();
			}
		};

		iWheel.addChangingListener( iWheelChange );

		//ダイアログのOKボタン押下リスナー
		iButtonOK.setOnClickListener( new View.OnClickListener()
		{
			public void onClick(
				View v )
			{
				// OK and Cancel behave the same here; any difference must come from a listener set
				// on the public button field, which replaces this one.
				dismiss();
			}
		} );
		//ダイアログのCANCELボタン押下リスナー
		iButtonCancel.setOnClickListener( new View.OnClickListener()
		{
			public void onClick(
				View v )
			{
				dismiss();
			}
		} );

	}

}
