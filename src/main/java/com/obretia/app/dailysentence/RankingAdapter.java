/*
 * List adapter that shows the ranking rows held in UserRankingActivity.rankingItems, one
 * SentenceInfo per row. Each row shows the user name, the order value as the score, a formatted
 * time and an avatar. RankingLoadTask sets the list and then creates this adapter. Row views are
 * recycled through a RankingViewHolder stored as each view's tag.
 */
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

final class RankingAdapter extends BaseAdapter {
    final com.obretia.app.dailysentence.UserRankingActivity activity;
    /**
     * One loader per adapter, created in the constructor and used for every avatar.
     */
    private ImageLoader imageLoader;

    RankingAdapter(com.obretia.app.dailysentence.UserRankingActivity activity) {
        imageLoader = new ImageLoader();
        this.activity = activity;
    }

    public final int getCount() {
        // Throws if rankingItems is null, so the list has to be set before the adapter is
        // attached.
        return activity.rankingItems.size();
    }

    public final Object getItem(int position) {
        Object obj = null;
        // An out-of-range position returns null instead of throwing.
        try {
            obj = activity.rankingItems.get(position);
        } catch (Exception e) {
        }
        return obj;
    }

    public final long getItemId(int position) {
        // The row id is the item userId, so two items with the same userId give the same row
        // id.
        return ((SentenceInfo) activity.rankingItems.get(position)).getUserId();
    }

    public final View getView(int position, View view, ViewGroup viewgroup) {
        View v = view;
        // A row is inflated only when no recycled view is passed in; otherwise the holder in its
        // tag is reused, which skips the findViewById lookups.
        if (v == null) {
            v = LayoutInflater.from(activity).inflate(com.obretia.app.dailysentence.R.layout.view_user_ranking_item, null);

            // The holder is kept in the activity's viewHolder field, which always refers to
            // the holder bound last.
            activity.viewHolder = new RankingViewHolder(activity);
            activity.viewHolder.nameView = (TextView) v.findViewById(com.obretia.app.dailysentence.R.id.nameView);
            activity.viewHolder.timeView = (TextView) v.findViewById(com.obretia.app.dailysentence.R.id.timeView);
            activity.viewHolder.avatar = (ImageView) v.findViewById(com.obretia.app.dailysentence.R.id.avatar);
            activity.viewHolder.scoreView = (TextView) v.findViewById(com.obretia.app.dailysentence.R.id.scoreView);
            v.setTag(activity.viewHolder);
        } else {
            activity.viewHolder = (RankingViewHolder) v.getTag();
        }

        activity.viewHolder.nameView.setText(((SentenceInfo) activity.
                rankingItems.get(position)).getUserName());

        activity.viewHolder.scoreView.setText(String.valueOf(((SentenceInfo) activity.rankingItems.get(position)).getOrder()));

        // Time is divided by 1000 before formatting, for example 90000 becomes 90.0.
        activity.viewHolder.timeView
                .setText(AppUtils.formatMinutes(Double.valueOf(((SentenceInfo) activity.
                        rankingItems.get(position)).getTime() / 1000D)));
        // The userIcon field is used as the avatar image source.
        imageLoader.displayImage(((SentenceInfo) activity.rankingItems.get(position)).
                getUserIcon(), activity.viewHolder.avatar);

        return v;
    }
}
