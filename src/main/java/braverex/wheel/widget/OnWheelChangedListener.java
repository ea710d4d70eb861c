package braverex.wheel.widget;

/**
 * Listener told each time the current item of a {@link WheelView} changes.
 */
public interface OnWheelChangedListener {
	/**
	 * Called once per step, so a turn across several rows calls it several times.
	 *
	 * @param wheel the wheel whose current item changed
	 * @param oldValue the previous current item index
	 * @param newValue the new current item index
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
