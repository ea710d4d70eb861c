/*
 * STAND-IN: the maker's ad banner view (an ad service, not rebuilt here). It shows a plain
 * placeholder bar where the banner would be and loads no ads.
 */
package braverex.android.mycorelib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdManager extends TextView {

	public AdManager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("AD");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.GRAY);
	}

	/** Stops every banner; the placeholder has none, so it only hides itself. */
	public void closeAllAd() {
		setVisibility(GONE);
	}
}
