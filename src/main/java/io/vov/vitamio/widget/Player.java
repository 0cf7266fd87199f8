package io.vov.vitamio.widget;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The app's audio player over android.media.MediaPlayer. While a stream plays, the SeekBar (when
 * given) shows position/duration and the TextView given to getTime the position.
 */
public class Player implements MediaPlayer.OnPreparedListener {
	public MediaPlayer mediaPlayer;
	private SeekBar seekBar;
	private TextView timeView;
	private volatile boolean prepared;
	private Handler handler = new Handler(Looper.getMainLooper());

	/** Shows the progress once a second while a stream is prepared. */
	private Runnable updateProgress = new Runnable() {
		@Override
		public void run() {
			if (prepared) {
				showProgress();
				handler.postDelayed(this, 1000);
			}
		}
	};

	public Player() {
		this(null);
	}

	public Player(SeekBar seekBar) {
		this.seekBar = seekBar;
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnPreparedListener(this);
	}

	/** Starts the stream once prepared; an unknown or dead stream plays nothing. */
	public void playUrl(String url) {
		try {
			prepared = false;
			mediaPlayer.reset();
			mediaPlayer.setDataSource(url);
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		prepared = true;
		mp.start();
		handler.removeCallbacks(updateProgress);
		handler.post(updateProgress);
	}

	/** Pauses a playing stream, resumes a paused one. */
	public void pause() {
		if (!prepared) {
			return;
		}
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		} else {
			mediaPlayer.start();
		}
	}

	public void stop() {
		prepared = false;
		handler.removeCallbacks(updateProgress);
		mediaPlayer.release();
	}

	/** The duration in ms, 0 before the stream is prepared. */
	public int getDuration() {
		return prepared ? mediaPlayer.getDuration() : 0;
	}

	/** Shows the position in tv from now on. */
	public void getTime(TextView tv) {
		timeView = tv;
		if (prepared) {
			showProgress();
		}
	}

	private void showProgress() {
		int position = mediaPlayer.getCurrentPosition();
		int duration = mediaPlayer.getDuration();
		if (seekBar != null && duration > 0) {
			seekBar.setProgress((int) ((long) seekBar.getMax() * position / duration));
		}
		if (timeView != null) {
			timeView.setText(format(position));
		}
	}

	private static String format(int ms) {
		int s = ms / 1000;
		return String.format("%02d:%02d", s / 60, s % 60);
	}
}
