/*
 * Starts a one-shot fade-and-grow animation on a view: alpha and scale run together in one set
 * that shares its interpolator and a single duration.
 */
package braverex.android.mycorelib;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * アニメーション
 */
public class Anime {

	/**
	 * Fades the view in from transparent over duration ms, growing it from scaleX, scaleY of its
	 * size to full size (1f, 1f: no growth).
	 */
	public static void fadeInAnime(View view, int duration, float scaleX, float scaleY) {
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(new AlphaAnimation(0f, 1f));
		// This ScaleAnimation constructor pivots at the view's top-left corner.
		set.addAnimation(new ScaleAnimation(scaleX, 1f, scaleY, 1f));
		set.setDuration(duration);
		view.startAnimation(set);
	}
}
