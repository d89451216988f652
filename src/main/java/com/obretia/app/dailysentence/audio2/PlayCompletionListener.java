/*
 * When a track ends, resets and releases that MediaPlayer, then tells the AudioPlayer's callback,
 * if one is set, that playback completed.
 */
package com.obretia.app.dailysentence.audio2;

import android.media.MediaPlayer;

final class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
	final AudioPlayer audioPlayer;

	PlayCompletionListener(AudioPlayer audioplayer) {
		audioPlayer = audioplayer;
	}

	@Override
	public final void onCompletion(MediaPlayer mediaplayer) {
		mediaplayer.reset();
		mediaplayer.release();
		if (audioPlayer.callback != null)
			audioPlayer.callback.PlayComplete();
	}
}
