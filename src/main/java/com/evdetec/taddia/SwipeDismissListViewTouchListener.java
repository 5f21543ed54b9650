package com.evdetec.taddia;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * Lets the user swipe a row of a ListView sideways to dismiss it. The row follows the finger; let
 * go beyond half the list's width, or flung sideways, it slides out and onDismiss gets its
 * position, otherwise it slides back. Taps, long presses and vertical scrolls still reach the list.
 */
public class SwipeDismissListViewTouchListener implements View.OnTouchListener {

	public interface DismissCallbacks {
		boolean canDismiss(int position);

		void onDismiss(ListView listView, int[] reverseSortedPositions);
	}

	private final ListView listView;
	private final DismissCallbacks callbacks;
	private final int slop, minFlingVelocity, maxFlingVelocity;
	private final long animationTime;
	private float downX, downY;
	private boolean swiping;
	private int downPosition;
	private View downView;
	private VelocityTracker velocityTracker;

	public SwipeDismissListViewTouchListener(ListView listView, DismissCallbacks callbacks) {
		ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
		this.slop = vc.getScaledTouchSlop();
		// At sixteen times the system minimum, only a fast flick dismisses a row that was not
		// dragged past half the width.
		this.minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
		this.maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
		this.animationTime = listView.getResources().getInteger(android.R.integer.config_shortAnimTime);
		this.listView = listView;
		this.callbacks = callbacks;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downPosition = listView.pointToPosition((int) event.getX(), (int) event.getY());
			// Rows the callbacks refuse leave velocityTracker null, and MOVE, UP and CANCEL then
			// ignore the gesture.
			if (downPosition != ListView.INVALID_POSITION && callbacks.canDismiss(downPosition)) {
				// getChildAt counts only visible rows, hence the offset by the first visible
				// position.
				downView = listView.getChildAt(downPosition - listView.getFirstVisiblePosition());
				downX = event.getRawX();
				downY = event.getRawY();
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);
			}
			// The list still gets the press, for its clicks and long presses.
			return false;

		case MotionEvent.ACTION_MOVE:
			if (velocityTracker == null)
				break;
			velocityTracker.addMovement(event);
			float deltaX = event.getRawX() - downX;
			// A swipe starts only past the touch slop and when the finger moves more sideways than
			// vertically, so scrolls stay with the list.
			if (!swiping && Math.abs(deltaX) > slop && Math.abs(deltaX) > Math.abs(event.getRawY() - downY)) {
				swiping = true;
				listView.requestDisallowInterceptTouchEvent(true);
				// Cancels the list's own handling of the press, so no click or long press follows.
				MotionEvent cancel = MotionEvent.obtain(event);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				listView.onTouchEvent(cancel);
				cancel.recycle();
			}
			if (swiping) {
				downView.setTranslationX(deltaX);
				// The row fades with distance: 200 px across a 400 px list gives alpha 0.5, and
				// alpha never goes below 0.
				downView.setAlpha(Math.max(0f, 1f - Math.abs(deltaX) / listView.getWidth()));
				return true;
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (velocityTracker == null)
				break;
			boolean wasSwiping = swiping;
			boolean dismiss = false;
			float delta = event.getRawX() - downX;
			// A CANCEL never dismisses; a dragged row only slides back.
			if (swiping && event.getActionMasked() == MotionEvent.ACTION_UP) {
				velocityTracker.addMovement(event);
				velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
				float velocityX = velocityTracker.getXVelocity();
				// A fling must also be mostly horizontal and in the drag's direction, so flicking
				// back toward the start keeps the row.
				dismiss = Math.abs(delta) > listView.getWidth() / 2
						|| (Math.abs(velocityX) >= minFlingVelocity && Math.abs(velocityX) > Math.abs(velocityTracker.getYVelocity())
								&& (velocityX < 0) == (delta < 0));
			}
			// These are held in finals because the fields are cleared below, before the animation
			// ends.
			final View row = downView;
			final int position = downPosition;
			if (dismiss) {
				row.animate().translationX(delta < 0 ? -listView.getWidth() : listView.getWidth()).alpha(0).setDuration(animationTime)
						.withEndAction(new Runnable() {
							public void run() {
								// Rows are reused by the list, so this one is put back in place.
								row.setTranslationX(0);
								row.setAlpha(1);
								callbacks.onDismiss(listView, new int[] { position });
							}
						});
			} else if (swiping) {
				row.animate().translationX(0).alpha(1).setDuration(animationTime);
			}
			velocityTracker.recycle();
			velocityTracker = null;
			swiping = false;
			downView = null;
			// True only after a swipe, so the list does not treat the lift as a click.
			return wasSwiping;
		}
		return false;
	}
}
