/*
 * Wraps one MediaPlayer at a time to play a local path or URL. play releases any previous player,
 * prepares the new one synchronously, starts it and reports PreparePlay to the caller's callback.
 * PlayCompletionListener handles the end of a track, and release reports StopPlay. isPlaying,
 * getPosition and pause catch their exceptions and fall back to false, 0 or no action.
 */
package com.obretia.app.dailysentence.audio2;

import android.media.MediaPlayer;

import java.io.IOException;

public final class AudioPlayer {
	MediaPlayer player;
	AudioPlayerCallback callback;

	public final void play(AudioPlayerCallback playerCallback,
			String pathOrUrl) {
		try {
			if (player != null)
				player.release();
			callback = playerCallback;
			player = new MediaPlayer();
			player.setDataSource(pathOrUrl);
			// prepare blocks until the source is ready; for a URL this wait happens on the calling
			// thread.
			player.prepare();
			player.start();
			if (callback != null)
				callback.PreparePlay();
			player.setOnCompletionListener(new PlayCompletionListener(this));
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			return;
		} catch (IOException ex) {
			ex.printStackTrace();
			// The unprepared player is dropped and the callback told that nothing plays.
			release();
		}
	}

	public final boolean isPlaying() {
		boolean playing = false;
		try {
			// A null player throws here and the exception is caught, so the result is simply
			// false.
			if (player.isPlaying())
				playing = true;
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return playing;
	}

	public final int getPosition() {
		int position = 0;
		try {
			if (player != null)
				position = player.getCurrentPosition();
		} catch (Exception exception) {
		}
		return position;
	}

	public final void pause() {
		if (player != null)
			try {
				player.pause();
			} catch (Exception exception) {
			}
	}

	public final void resume() {
		if (player != null)
			player.start();
	}

	public final void release() {
		if (player != null) {
			player.release();
			player = null;
		}
		// StopPlay is sent even when there was no player to release.
		if (callback != null)
			callback.StopPlay();
	}
}
