/*
 * Holds the avatar, name, score and time views of one ranking row; RankingAdapter fills it once
 * and keeps it as the row's tag.
 */
package com.obretia.app.dailysentence;

import android.widget.ImageView;
import android.widget.TextView;

final class RankingViewHolder {
    final com.obretia.app.dailysentence.UserRankingActivity activity;
    public ImageView avatar;
    public TextView nameView;
    public TextView scoreView;
    public TextView timeView;

    RankingViewHolder(com.obretia.app.dailysentence.UserRankingActivity activity) {
        this.activity = activity;
    }
}
