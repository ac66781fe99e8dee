/*
 * Stand-in for the MaterialShowcaseView library (uk.co.deanwild, not served here): a hint laid
 * over the whole activity, the screen dimmed with a light circle around the target view, the
 * content text and a dismiss text below it. It appears after the delay and goes away when the
 * dismiss text is tapped or, with dismiss on touch, when the screen is touched anywhere.
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialShowcaseView extends FrameLayout {
	private final TextView mContentTextView;
	private final TextView mDismissButton;
	private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int[] mTargetLocation = new int[2];
	private final int[] mLocation = new int[2];
	private View mTarget;
	private long mDelay;
	private boolean mDismissOnTouch;

	public MaterialShowcaseView(Context context) {
		super(context);
		setWillNotDraw(false);
		setBackgroundColor(Color.argb(220, 0, 0, 0));
		// The circle is drawn in translucent white over the dimmed background, so the target stays
		// dimmed; the real view clears a hole there instead.
		mCirclePaint.setColor(Color.argb(70, 255, 255, 255));

		int padding = dp(24);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setPadding(padding, padding, padding, padding);

		mContentTextView = new TextView(context);
		mContentTextView.setTextColor(Color.WHITE);
		mContentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		content.addView(mContentTextView);

		mDismissButton = new TextView(context);
		mDismissButton.setTextColor(Color.WHITE);
		mDismissButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		mDismissButton.setTypeface(Typeface.DEFAULT_BOLD);
		mDismissButton.setPadding(0, padding, 0, 0);
		mDismissButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hide();
			}
		});
		content.addView(mDismissButton);

		// The text is centred vertically wherever the target is; the real view places it above or
		// below the target.
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
	}

	private int dp(int value) {
		return (int) (value * getResources().getDisplayMetrics().density);
	}

	private void show(final Activity activity) {
		// When the delay ends, the view is added at once, with no fade in, and only if the
		// activity is still running; removal in hide is just as abrupt, while the real view fades
		// in and out.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!activity.isFinishing()) {
					((ViewGroup) activity.getWindow().getDecorView()).addView(MaterialShowcaseView.this,
							new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				}
			}
		}, mDelay);
	}

	private void hide() {
		ViewGroup parent = (ViewGroup) getParent();
		if (parent != null) {
			parent.removeView(this);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mTarget != null && mTarget.isShown()) {
			mTarget.getLocationInWindow(mTargetLocation);
			getLocationInWindow(mLocation);
			float cx = mTargetLocation[0] - mLocation[0] + mTarget.getWidth() / 2f;
			float cy = mTargetLocation[1] - mLocation[1] + mTarget.getHeight() / 2f;
			float radius = Math.max(mTarget.getWidth(), mTarget.getHeight()) / 2f + dp(8);
			canvas.drawCircle(cx, cy, radius, mCirclePaint);
		}
	}

	// The hint takes every touch, so the screen below can't be used while it shows
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mDismissOnTouch && event.getAction() == MotionEvent.ACTION_UP) {
			hide();
		}
		return true;
	}

	public static class Builder {
		private final Activity activity;
		private final MaterialShowcaseView showcaseView;

		public Builder(Activity activity) {
			this.activity = activity;
			showcaseView = new MaterialShowcaseView(activity);
		}

		public Builder setTarget(View target) {
			showcaseView.mTarget = target;
			return this;
		}

		public Builder setDismissText(int resId) {
			showcaseView.mDismissButton.setText(resId);
			return this;
		}

		public Builder setContentText(int resId) {
			showcaseView.mContentTextView.setText(resId);
			return this;
		}

		public Builder setDelay(int delayInMillis) {
			showcaseView.mDelay = delayInMillis;
			return this;
		}

		public Builder setDismissOnTouch(boolean dismissOnTouch) {
			showcaseView.mDismissOnTouch = dismissOnTouch;
			return this;
		}

		public MaterialShowcaseView show() {
			showcaseView.show(activity);
			return showcaseView;
		}
	}
}
