/*
 * Callback pair for audio loading: a start notice, then the local path or null.
 */
package com.obretia.app.dailysentence.audio;

public abstract interface AudioLoadListener
{
  public abstract void startAudioLoad();

  public abstract void loadAudioComplete(String path);
}
