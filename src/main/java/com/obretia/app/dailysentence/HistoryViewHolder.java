/*
 * Holds one history row's views: two side images, sentence, translation and publish-date text, and
 * a status image, plus the owning activity.
 */
package com.obretia.app.dailysentence;

import android.widget.ImageView;
import android.widget.TextView;

final class HistoryViewHolder {
    public ImageView leftImage;
    public ImageView rightImage;
    public TextView transText;
    public TextView sentenceText;
    public TextView pubdateText;
    public ImageView statusImage;
    final SentenceHistroyActivity activity;

    HistoryViewHolder(SentenceHistroyActivity activity) {
        this.activity = activity;
    }
}
