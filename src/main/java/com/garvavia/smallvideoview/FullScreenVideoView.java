/*
 * Lets code force the measured size of a VideoView. Each setter stores one side and asks for a new
 * layout, and onMeasure then replaces the normal result for any side set above zero.
 */
package com.garvavia.smallvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/** A VideoView measured to the width and height set here (either one left unset keeps its measure). */
public class FullScreenVideoView extends VideoView {
	private int videoWidth;
	private int videoHeight;

	public FullScreenVideoView(Context context) {
		super(context);
	}

	public FullScreenVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FullScreenVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The super call must come first, so that getMeasuredWidth and getMeasuredHeight hold
		// VideoView's own result for unset sides. For example, width 1080 with height 0 gives 1080
		// by VideoView's measured height.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(videoWidth > 0 ? videoWidth : getMeasuredWidth(),
				videoHeight > 0 ? videoHeight : getMeasuredHeight());
	}

	public void setVideoWidth(int videoWidth) {
		this.videoWidth = videoWidth;
		// requestLayout makes the new size apply on the next measure pass; zero or a negative
		// value goes back to the normal measure.
		requestLayout();
	}

	public void setVideoHeight(int videoHeight) {
		this.videoHeight = videoHeight;
		requestLayout();
	}
}
