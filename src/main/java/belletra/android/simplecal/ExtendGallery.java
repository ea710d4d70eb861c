/*
 * Gallery whose fling becomes a single D-pad key press, so any swipe, however fast, moves back or
 * forward exactly one item instead of scrolling freely.
 */
package belletra.android.simplecal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * カレンダー表示用のギャラリー. A fling moves exactly one month, like the arrow keys.
 */
public class ExtendGallery extends Gallery {

	public ExtendGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A leftward fling (finger moving left) shows the next month.
		int keyCode = (velocityX < 0) ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT;
		// The key press reuses Gallery's own one-item step and its animation.
		onKeyDown(keyCode, null);
		return true;
	}
}
