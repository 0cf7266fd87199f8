/*
 * Plays the intent's "playUrl" in a FullScreenVideoView inside a window with no title bar,
 * starting playback straight from onCreate.
 */
package com.garvavia.hlbe;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.garvavia.smallvideoview.FullScreenVideoView;

/**
 * 全屏播放 "playUrl"
 */
public class RtspActivity extends Activity {
	private FullScreenVideoView mVideo;

	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rtsp);
		mVideo = (FullScreenVideoView) findViewById(R.id.videoview);
		// The path must be set before start, or there is nothing to play.
		mVideo.setVideoPath(getIntent().getStringExtra("playUrl"));
		mVideo.start();
	}
}
