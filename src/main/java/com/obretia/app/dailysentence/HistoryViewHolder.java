package com.obretia.app.dailysentence;

import android.widget.ImageView;
import android.widget.TextView;

final class HistoryViewHolder {
    public ImageView leftImage;
    public ImageView rightImage;
    public TextView titleText;
    public TextView dateText;
    public TextView countText;
    public ImageView arrowImage;
    final SentenceHistroyActivity activity;

    HistoryViewHolder(SentenceHistroyActivity activity) {
        this.activity = activity;
    }
}
