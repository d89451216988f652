/*
 * Playback events that AudioPlayer and its completion listener send to one caller.
 */
package com.obretia.app.dailysentence.audio2;

/**
 * 播放状态监听
 */
public interface AudioPlayerCallback {
    void PlayComplete();

    void PreparePlay();

    void StopPlay();
}
