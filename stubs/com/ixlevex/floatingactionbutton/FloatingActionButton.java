/*
 * Replacement for the floating action button library (not served here): a round button drawn in
 * its colour with its drawable in the middle, that hides while a list scrolls down and shows
 * again when it scrolls up. Its attributes come through the committed R of this package.
 */
package com.ixlevex.floatingactionbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class FloatingActionButton extends View {
	private final Paint mButtonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Drawable mDrawable;
	private boolean mHidden;

	public FloatingActionButton(Context context) {
		this(context, null);
	}

	public FloatingActionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FloatingActionButton);
		mButtonPaint.setColor(a.getColor(R.styleable.FloatingActionButton_android_color, Color.WHITE));
		mButtonPaint.setShadowLayer(a.getDimension(R.styleable.FloatingActionButton_shadowRadius, 10f),
				a.getDimension(R.styleable.FloatingActionButton_shadowDx, 0f),
				a.getDimension(R.styleable.FloatingActionButton_shadowDy, 3.5f),
				a.getColor(R.styleable.FloatingActionButton_shadowColor, Color.argb(100, 0, 0, 0)));
		mDrawable = a.getDrawable(R.styleable.FloatingActionButton_drawable);
		a.recycle();
		setClickable(true);
		setLayerType(LAYER_TYPE_SOFTWARE, null);
	}

	public void setColor(int color) {
		mButtonPaint.setColor(color);
		invalidate();
	}

	public void setDrawable(Drawable drawable) {
		mDrawable = drawable;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = Math.min(getWidth(), getHeight()) / 2.6f;
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mButtonPaint);
		if (mDrawable != null) {
			int left = (getWidth() - mDrawable.getIntrinsicWidth()) / 2;
			int top = (getHeight() - mDrawable.getIntrinsicHeight()) / 2;
			mDrawable.setBounds(left, top, left + mDrawable.getIntrinsicWidth(), top + mDrawable.getIntrinsicHeight());
			mDrawable.draw(canvas);
		}
	}

	private void hide(boolean hide) {
		if (mHidden != hide) {
			mHidden = hide;
			animate().translationY(hide ? getHeight() + getBottomMargin() : 0).setDuration(200);
		}
	}

	private int getBottomMargin() {
		return getParent() instanceof View ? ((View) getParent()).getHeight() - getBottom() : 0;
	}

	public void listenTo(ListView listView) {
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			private int mLastFirstItem;
			private int mLastTop;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				View first = view.getChildAt(0);
				int top = first == null ? 0 : first.getTop();
				if (firstVisibleItem == mLastFirstItem) {
					if (top < mLastTop) {
						hide(true);
					} else if (top > mLastTop) {
						hide(false);
					}
				} else if (firstVisibleItem > mLastFirstItem) {
					hide(true);
				} else {
					hide(false);
				}
				mLastFirstItem = firstVisibleItem;
				mLastTop = top;
			}
		});
	}
}
