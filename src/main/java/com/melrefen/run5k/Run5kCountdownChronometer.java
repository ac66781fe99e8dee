package com.melrefen.run5k;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Countdown text of the timer screen, one for the current interval and one for the whole
 * workout. The base is the wall-clock time (System.currentTimeMillis) at which the count reaches
 * zero. While started, the text shows the time left as "mm:ss", or "h:mm:ss" from one hour up,
 * and stops at "00:00". stop() freezes the text; a new base and start() resume it.
 */
public class Run5kCountdownChronometer extends TextView {

	private long base;
	private boolean started;

	private Runnable tickRunnable = new Runnable() {
		@Override
		public void run() {
			long now = System.currentTimeMillis();
			updateText(now);
			long timeLeft = base - now;
			if (started && timeLeft > 0) {
				// The next tick comes when the shown second changes
				long delay = timeLeft % 1000;
				postDelayed(this, delay == 0 ? 1000 : delay);
			}
		}
	};

	public Run5kCountdownChronometer(Context context) {
		super(context);
	}

	public Run5kCountdownChronometer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Run5kCountdownChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Sets the wall-clock time at which the countdown reaches zero and shows the time left.
	 */
	public void setBase(long base) {
		this.base = base;
		updateText(System.currentTimeMillis());
	}

	public void start() {
		started = true;
		removeCallbacks(tickRunnable);
		tickRunnable.run();
	}

	public void stop() {
		started = false;
		removeCallbacks(tickRunnable);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		removeCallbacks(tickRunnable);
	}

	private void updateText(long now) {
		long timeLeft = base - now;
		if (timeLeft < 0) {
			timeLeft = 0;
		}
		// Whole seconds rounded up, so "00:00" shows only once the time is over. For example,
		// 299500 ms left shows "05:00" and 299000 ms shows "04:59".
		long seconds = (timeLeft + 999) / 1000;
		setText(DateUtils.formatElapsedTime(seconds));
	}
}
