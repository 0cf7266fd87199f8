package com.garvavia.core.opensorce.sligingmenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A behind view (the menu) under an above view (the content). toggle() slides the content aside,
 * leaving behindOffset pixels of it in sight, and back.
 */
public class SlidingMenu extends FrameLayout {
	private FrameLayout mBehind;
	private FrameLayout mAbove;
	private boolean mMenuShowing;

	private int mMode;
	private int mShadowWidth;
	private int mBehindOffset;
	private float mFadeDegree;
	private int mTouchModeAbove;
	private int mShadowDrawableRes;
	private boolean mFadeEnabled;
	private float mBehindScrollScale;

	public SlidingMenu(Context context) {
		this(context, null);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		mBehind = new FrameLayout(context);
		mBehind.setVisibility(View.INVISIBLE);
		mAbove = new FrameLayout(context);
		addView(mBehind, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		addView(mAbove, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setContent(View view) {
		mAbove.removeAllViews();
		mAbove.addView(view);
	}

	public void setMenu(View view) {
		mBehind.removeAllViews();
		mBehind.addView(view);
	}

	/** Opens the menu when closed, closes it when open. */
	public void toggle() {
		if (mMenuShowing) {
			mMenuShowing = false;
			mAbove.animate().translationX(0).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					if (!mMenuShowing) {
						mBehind.setVisibility(View.INVISIBLE);
					}
				}
			});
		} else {
			mMenuShowing = true;
			mBehind.setVisibility(View.VISIBLE);
			mAbove.animate().translationX(getWidth() - mBehindOffset).setListener(null);
		}
	}

	public void setMode(int mode) {
		mMode = mode;
	}

	public void setShadowWidth(int width) {
		mShadowWidth = width;
	}

	/** The part of the content left in sight while the menu shows; the menu leaves it free. */
	public void setBehindOffset(int offset) {
		mBehindOffset = offset;
		((LayoutParams) mBehind.getLayoutParams()).rightMargin = offset;
		mBehind.requestLayout();
	}

	public void setFadeDegree(float degree) {
		mFadeDegree = degree;
	}

	public void setTouchModeAbove(int mode) {
		mTouchModeAbove = mode;
	}

	public void setShadowDrawable(int resId) {
		mShadowDrawableRes = resId;
	}

	public void setFadeEnabled(boolean enabled) {
		mFadeEnabled = enabled;
	}

	public void setBehindScrollScale(float scale) {
		mBehindScrollScale = scale;
	}
}
