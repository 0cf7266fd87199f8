/*
 * Keeps two optional arrow images in step with the horizontal scroll position. setSomeParam stores
 * the arrows and sets their visibility at once, and every scroll change and layout sets it again
 * through showArrows.
 */
package com.garvavia.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/** The tab strip: shows the left/right arrows (when given) while more tabs lie that way. */
public class SyncHorizontalScrollView extends HorizontalScrollView {
	private ImageView leftImage;
	private ImageView rightImage;

	public SyncHorizontalScrollView(Context context) {
		super(context);
	}

	public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSomeParam(View rl_nav, ImageView leftImage, ImageView rightImage, Activity context) {
		this.leftImage = leftImage;
		this.rightImage = rightImage;
		showArrows();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		showArrows();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		showArrows();
	}

	private void showArrows() {
		// With no content yet there is no width to compare, so the arrows keep whatever state they
		// have.
		if (getChildCount() == 0) {
			return;
		}
		int scrollX = getScrollX();
		if (leftImage != null) {
			leftImage.setVisibility(scrollX > 0 ? View.VISIBLE : View.INVISIBLE);
		}
		if (rightImage != null) {
			// The right arrow shows while the content's right edge lies past the visible edge.
			// With content 800 wide, a view 300 wide and scrollX 500, 800 > 800 is false, so the
			// arrow hides.
			rightImage.setVisibility(getChildAt(0).getWidth() > scrollX + getWidth() ? View.VISIBLE
					: View.INVISIBLE);
		}
	}
}
