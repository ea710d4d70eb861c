/*
 * Vertical picker that draws the adapter's strings in rows of rowHeight() px, with the current
 * item centred in a highlighted band. All motion goes through moveBy. Finger drags call it
 * directly, while flings and settling run a Scroller whose positions computeScroll feeds to it as
 * deltas. moveBy keeps offset within one row of rest by stepping currentItem, and changeTo
 * notifies listeners of each step; moveBy also stops at the list ends. When a touch or a fling
 * ends, settle makes the nearest row current and animates the leftover offset to zero.
 */
package braverex.wheel.widget;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.Scroller;

/**
 * Vertical wheel picker showing the items of an {@link ArrayWheelAdapter}, with the current item
 * in the middle row. Dragging upward moves to later items; a fling keeps turning and settles on a
 * whole row.
 */
public class WheelView extends View {
	/** Text size in px, read whenever the wheel measures or draws. Set it before inflating. */
	public static int TEXT_SIZE = 24;

	/**
	 * Number of rows the measured height is sized for.
	 */
	private static final int VISIBLE_ROWS = 5;
	/**
	 * Length in ms of the snap animation that brings a leftover offset back to zero.
	 */
	private static final int SETTLE_DURATION = 200;
	/**
	 * Bounds the fling's y range in both directions, so a fling ends at the list ends found by
	 * moveBy rather than at the scroller's limits.
	 */
	private static final int FLING_LIMIT = 0x3fffffff;

	private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint bandPaint = new Paint();
	private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
	private Scroller scroller;
	private GestureDetector gestures;

	private ArrayWheelAdapter<?> adapter;
	/**
	 * Adapter index of the row drawn at the centre; it is 0 when the adapter is empty, because
	 * clamp never returns less than 0.
	 */
	private int currentItem;
	/** Displacement in px of the drawn items from their rest position; negative is upward. */
	private float offset;
	/**
	 * Last finger y, so that ACTION_MOVE can pass moveBy only the change since the previous event.
	 */
	private float lastTouchY;
	/**
	 * Scroller y already applied to offset; computeScroll passes on only the difference, and both
	 * fling and settle restart the scroller at 0.
	 */
	private int lastScrollerY;
	/**
	 * True while a fling, not a settle, drives the scroller. computeScroll settles only after a
	 * fling, and a release skips settle when a fling has just started.
	 */
	private boolean flinging;

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		itemPaint.setColor(0xFF808080);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		currentPaint.setColor(0xFF000000);
		currentPaint.setTextAlign(Paint.Align.CENTER);
		currentPaint.setTypeface(Typeface.DEFAULT_BOLD);
		bandPaint.setColor(0x4033B5E5);
		scroller = new Scroller(context);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// The detector goes on to report a fling only if the down is claimed.
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				flinging = true;
				lastScrollerY = 0;
				// The fling starts at y 0 with the finger's vertical velocity, so the scroller's y
				// is the distance travelled; computeScroll turns its changes into moveBy calls.
				scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -FLING_LIMIT, FLING_LIMIT);
				invalidate();
				return true;
			}
		});
	}

	/** Row height in px: the text plus half its size of padding above and below. */
	private static int rowHeight() {
		// Math.max keeps the row at least 1 px, so the divisions in onDraw never divide by zero
		// when TEXT_SIZE is 0 or less.
		return Math.max(1, TEXT_SIZE * 2);
	}

	private int count() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	public void setAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		// Any drag offset or fling belonging to the old items is dropped. The current index is
		// then clamped into the new range, and listeners are told if it moves; e.g. index 9 with a
		// 5-item adapter becomes 4.
		stop();
		changeTo(clamp(currentItem));
		requestLayout();
		invalidate();
	}

	/** Moves straight to index, clamped to the adapter's range. */
	public void setCurrentItem(int index) {
		stop();
		changeTo(clamp(index));
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void addChangingListener(OnWheelChangedListener l) {
		listeners.add(l);
	}

	private int clamp(int index) {
		// An empty list gives max(0, min(index, -1)) = 0.
		return Math.max(0, Math.min(index, count() - 1));
	}

	private void changeTo(int index) {
		int old = currentItem;
		if (index == old) {
			return;
		}
		currentItem = index;
		// Listeners are called on a copy of the list, so a listener may add listeners while being
		// notified; no call happens when the index is unchanged.
		for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(listeners)) {
			l.onChanged(this, old, index);
		}
	}

	private void stop() {
		// Stops a fling or a settle midway; offset is reset so the current item is drawn at rest.
		scroller.forceFinished(true);
		flinging = false;
		offset = 0;
	}

	/**
	 * Moves the items by dy px, stepping the current item at each whole row passed.
	 *
	 * @return true when an end of the list stopped the move
	 */
	private boolean moveBy(float dy) {
		int rh = rowHeight();
		offset += dy;
		// Each whole row moved upward advances one item and gives back rh of offset, with one
		// listener call per step; e.g. rh 48 and offset -100 steps twice and leaves -4.
		while (offset <= -rh && currentItem < count() - 1) {
			offset += rh;
			changeTo(currentItem + 1);
		}
		while (offset >= rh && currentItem > 0) {
			offset -= rh;
			changeTo(currentItem - 1);
		}
		boolean stopped = false;
		// At the last item no upward offset is kept, and at the first item no downward offset, so
		// the list cannot be pulled past its ends; with one item or none, both cases apply.
		if (offset < 0 && currentItem >= count() - 1 || offset > 0 && currentItem <= 0) {
			offset = 0;
			stopped = true;
		}
		invalidate();
		return stopped;
	}

	/** Makes the row nearest the middle current, leaving the drawn position unchanged. */
	private void rebase() {
		int rh = rowHeight();
		// Steps at most one row, which is enough because moveBy keeps offset within one row of
		// zero. E.g. offset -30 with rh 48 is past -24, so it becomes +18 with the next item
		// current, and the drawing does not jump.
		if (offset < -rh / 2f && currentItem < count() - 1) {
			offset += rh;
			changeTo(currentItem + 1);
		} else if (offset > rh / 2f && currentItem > 0) {
			offset -= rh;
			changeTo(currentItem - 1);
		}
	}

	/** Makes the nearest row current at once, then animates the remaining offset to zero. */
	private void settle() {
		rebase();
		// d is the whole-pixel distance the scroller must travel for offset to reach 0;
		// computeScroll adds the steps to offset and clears the rounding left over when it
		// finishes.
		int d = Math.round(-offset);
		// Clearing flinging before the scroller starts makes computeScroll end this animation by
		// zeroing offset, instead of settling again.
		flinging = false;
		lastScrollerY = 0;
		if (d == 0) {
			offset = 0;
		} else {
			scroller.startScroll(0, 0, 0, d, SETTLE_DURATION);
		}
		invalidate();
	}

	@Override
	public void computeScroll() {
		// Does nothing once the scroller is idle; otherwise each frame applies the scroller's
		// movement since the last frame.
		if (!scroller.computeScrollOffset()) {
			return;
		}
		int y = scroller.getCurrY();
		boolean stopped = moveBy(y - lastScrollerY);
		lastScrollerY = y;
		// A fling that reaches a list end is cut short here, so it settles at once instead of
		// pressing against the end for the rest of its run.
		if (flinging && stopped) {
			scroller.forceFinished(true);
		}
		if (scroller.isFinished()) {
			// A finished fling hands over to settle, which starts a second scroller run; a
			// finished settle only clears the rounding remainder.
			if (flinging) {
				settle();
			} else {
				offset = 0;
			}
		}
		// Invalidating each frame makes the view system call computeScroll again while the
		// scroller runs.
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		ViewParent parent = getParent();
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// A touch-down stops any fling or settle, so the finger takes over at the present
				// position.
				scroller.forceFinished(true);
				flinging = false;
				lastTouchY = event.getY();
				if (parent != null) {
					// Keeps a parent such as a scrolling container from taking over the vertical
					// drag.
					parent.requestDisallowInterceptTouchEvent(true);
				}
				gestures.onTouchEvent(event);
				break;
			case MotionEvent.ACTION_MOVE:
				// The detector sees every move so it can track velocity; the drag itself is
				// applied by moveBy.
				gestures.onTouchEvent(event);
				moveBy(event.getY() - lastTouchY);
				lastTouchY = event.getY();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (parent != null) {
					parent.requestDisallowInterceptTouchEvent(false);
				}
				// Passing the up event lets the detector report a fling, which sets flinging
				// before the branch below runs.
				gestures.onTouchEvent(event);
				// The item under the middle on release is current at once; a fling turns on from it.
				if (flinging) {
					rebase();
				} else {
					settle();
				}
				break;
			default:
				gestures.onTouchEvent(event);
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		currentPaint.setTextSize(TEXT_SIZE);
		float widest = 0;
		for (int i = 0; i < count(); i++) {
			String text = adapter.getItem(i);
			if (text != null) {
				widest = Math.max(widest, currentPaint.measureText(text));
			}
		}
		// Width fits the widest item in the bold current-item paint, plus one TEXT_SIZE of margin
		// on each side and the padding; height holds VISIBLE_ROWS rows. resolveSize lets the
		// parent's constraints win.
		int width = (int) Math.ceil(widest) + 2 * TEXT_SIZE + getPaddingLeft() + getPaddingRight();
		int height = VISIBLE_ROWS * rowHeight() + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int rh = rowHeight();
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int right = getWidth() - getPaddingRight();
		int bottom = getHeight() - getPaddingBottom();
		float cx = (left + right) / 2f;
		float cy = (top + bottom) / 2f;
		itemPaint.setTextSize(TEXT_SIZE);
		currentPaint.setTextSize(TEXT_SIZE);
		canvas.save();
		canvas.clipRect(left, top, right, bottom);
		// The band marks the middle row: one rh tall and centred in the padded area.
		canvas.drawRect(left, cy - rh / 2f, right, cy + rh / 2f, bandPaint);
		// The row nearest the middle is highlighted, which mid-drag may be a neighbour.
		int selected = Math.round(-offset / rh);
		// Rows on each side of the middle: enough for half the height plus two, so rows sliding in
		// at either edge are drawn; e.g. a 240 px area with rh 48 draws i from -4 to 4.
		int reach = (bottom - top) / rh / 2 + 2;
		for (int i = -reach; i <= reach; i++) {
			// Indexes past either end come back null from the adapter and are skipped.
			String text = adapter == null ? null : adapter.getItem(currentItem + i);
			if (text == null) {
				continue;
			}
			Paint paint = i == selected ? currentPaint : itemPaint;
			Paint.FontMetrics fm = paint.getFontMetrics();
			// Subtracting half of ascent plus descent centres the glyphs on the row's middle line,
			// which lies i rows from the centre, shifted by the drag offset.
			float baseline = cy + i * rh + offset - (fm.ascent + fm.descent) / 2f;
			canvas.drawText(text, cx, baseline, paint);
		}
		canvas.restore();
	}
}
