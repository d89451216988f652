package com.obretia.app.dailysentence;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obretia.app.dailysentence.image2.AppUtils;
import com.obretia.app.dailysentence.image2.ImageLoader;
import com.obretia.app.dailysentence.sentence.SentenceInfo;

/**
 * Ranking list adapter that reads the activity's rankingItems list directly, so that list must be
 * set before the adapter is attached.
 */
final class RankingAdapter extends BaseAdapter {
    final com.obretia.app.dailysentence.UserRankingActivity activity;
    private ImageLoader helper;

    RankingAdapter(com.obretia.app.dailysentence.UserRankingActivity activity) {
        helper = new ImageLoader();
        this.activity = activity;
    }

    public final int getCount() {
        // Throws if rankingItems is null.
        return activity.rankingItems.size();
    }

    public final Object getItem(int position) {
        Object obj = null;
        try {
            obj = activity.rankingItems.get(position);
        } catch (Exception e) {
        }
        return obj;
    }

    public final long getItemId(int position) {
        // The row id is the item timestamp, so two items with the same timestamp give the same row
        // id.
        return ((SentenceInfo) activity.rankingItems.get(position)).getTimestamp();
    }

    public final View getView(int position, View view, ViewGroup viewgroup) {
        View v = view;
        if (v == null) {
            v = LayoutInflater.from(activity).inflate(com.obretia.app.dailysentence.R.layout.view_user_ranking_item, null);

            // The holder is kept in the activity's rankingAdapter field, which always refers to
            // the holder bound last.
            activity.rankingAdapter = new RankingViewHolder(activity);
            activity.rankingAdapter.nameView = (TextView) v.findViewById(com.obretia.app.dailysentence.R.id.nameView);
            activity.rankingAdapter.timeView = (TextView) v.findViewById(com.obretia.app.dailysentence.R.id.timeView);
            activity.rankingAdapter.avatar = (ImageView) v.findViewById(com.obretia.app.dailysentence.R.id.avatar);
            activity.rankingAdapter.scoreView = (TextView) v.findViewById(com.obretia.app.dailysentence.R.id.scoreView);
            v.setTag(activity.rankingAdapter);
        } else {
            activity.rankingAdapter = (RankingViewHolder) v.getTag();
        }

        activity.rankingAdapter.nameView.setText(((SentenceInfo) activity.
                rankingItems.get(position)).getTitle());

        // The score column shows the item's order value, not a separate score.
        activity.rankingAdapter.scoreView.setText(String.valueOf(((SentenceInfo) activity.rankingItems.get(position)).getOrder()));

        // Duration is divided by 1000 before formatting, for example 90000 becomes 90.0.
        activity.rankingAdapter.timeView
                .setText(AppUtils.formatMinutes(Double.valueOf(((SentenceInfo) activity.
                        rankingItems.get(position)).getDuration() / 1000D)));
        // The translation field is used as the avatar image source.
        helper.displayImage(((SentenceInfo) activity.rankingItems.get(position)).
                getTranslation(), activity.rankingAdapter.avatar);

        return v;
    }
}
