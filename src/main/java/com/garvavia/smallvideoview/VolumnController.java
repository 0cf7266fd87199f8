package com.garvavia.smallvideoview;

import android.content.Context;
import android.media.AudioManager;

/** Holds the AudioManager of the player screen. */
public class VolumnController {
	private AudioManager audioManager;

	public VolumnController(Context context) {
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}
}
