/*
 * Notified by SentenceLoadTask: startLoad before loading, then loadComplete with the result, which
 * may be null.
 */
package com.obretia.app.dailysentence.net;

import com.obretia.app.dailysentence.sentence.Sentence;

public abstract interface LoadCallback
{
  public abstract void loadComplete(Sentence sentence);

  public abstract void startLoad();
}
