/*
 * List adapter for the sentence history screen. It reads rows from SentenceHistroyActivity.items
 * and shows each Sentence's text, translation, publish date and status icon, plus a two-image play
 * control. leftImage is shown while the sentence is playing and rightImage otherwise. On every
 * bind a SentenceHistoryClickListener for that row's Sentence is set on leftImage. Row views are
 * recycled through a HistoryViewHolder kept as each view's tag.
 */
package com.obretia.app.dailysentence;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obretia.app.dailysentence.sentence.Sentence;

final class SentenceHistoryAdapter extends BaseAdapter {
    final com.obretia.app.dailysentence.SentenceHistroyActivity activity;

    SentenceHistoryAdapter(com.obretia.app.dailysentence.SentenceHistroyActivity activity) {
        this.activity = activity;
    }

    public final int getCount() {
        // items has to be set before the adapter is attached, because a null list throws here.
        return activity.items.size();
    }


    public final Object getItem(int position) {
        Object obj = null;
        // An out-of-range position returns null instead of throwing.
        try {
            obj = activity.items.get(position);
        } catch (Exception exception) {
        }
        return obj;
    }

    public final long getItemId(int position) {
        // The row id is the sentence's sid, so two sentences with the same sid share a row id.
        return ((Sentence) activity.items.get(position)).getSid();
    }

    public final View getView(int position, View view, ViewGroup viewgroup) {
        Sentence item;
        View v = view;
        if (v == null) {
            v = LayoutInflater.from(activity).inflate(com.obretia.app.dailysentence.R.layout.view_history_item, null);
            // The holder is stored in the activity's viewHolder field, so after each call that
            // field points at the holder of the row bound last.
            activity.viewHolder = new com.obretia.app.dailysentence.HistoryViewHolder(activity);
            activity.viewHolder.sentenceText = (TextView) v.findViewById(com.obretia.app.dailysentence.R.id.textView1);
            activity.viewHolder.transText = (TextView) v.findViewById(com.obretia.app.dailysentence.R.id.TextView01);
            activity.viewHolder.leftImage = (ImageView) v.findViewById(com.obretia.app.dailysentence.R.id.ImageView01);
            // This setup runs only when a row is inflated: leftImage gets the pause drawable and
            // rightImage the voice_grow animation as its background, and recycled rows keep both.
            activity.viewHolder.leftImage.setImageDrawable(activity.getResources().getDrawable(com.obretia.app.dailysentence.R.drawable.player_pause));
            activity.viewHolder.rightImage = (ImageView) v.findViewById(com.obretia.app.dailysentence.R.id.ImageView02);
            activity.viewHolder.rightImage.setBackgroundResource(com.obretia.app.dailysentence.R.anim.voice_grow);
            activity.viewHolder.pubdateText = (TextView) v.findViewById(com.obretia.app.dailysentence.R.id.textView2);
            activity.viewHolder.statusImage = (ImageView) v.findViewById(com.obretia.app.dailysentence.R.id.ImageView);
            v.setTag(activity.viewHolder);
        } else {
            activity.viewHolder = (com.obretia.app.dailysentence.HistoryViewHolder) v.getTag();
        }
        // Every view below is set again on each bind, because a recycled row still shows the
        // previous sentence.
        item = (Sentence) activity.items.get(position);

        if (item.isPlaying()) {
            activity.viewHolder.leftImage.setVisibility(View.VISIBLE);
            activity.viewHolder.rightImage.setVisibility(View.GONE);
        } else {
            activity.viewHolder.leftImage.setVisibility(View.GONE);
            activity.viewHolder.rightImage.setVisibility(View.VISIBLE);
        }
        // A new listener on each bind ties the click to this position's sentence rather than to
        // the one the recycled row showed before.
        activity.viewHolder.leftImage.setOnClickListener(new com.obretia.app.dailysentence.SentenceHistoryClickListener(this, item));
        activity.viewHolder.sentenceText.setText(item.getSentenceText());
        activity.viewHolder.transText.setText(item.getTransText());
        activity.viewHolder.pubdateText.setText(item.getPubdate());
        // Status 0 gets pauseDrawable and any other status gets playDrawable, set as a background.
        if (item.getStatus() == 0) {
            activity.viewHolder.statusImage.setBackgroundDrawable(activity.pauseDrawable);
        } else {
            activity.viewHolder.statusImage.setBackgroundDrawable(activity.playDrawable);
        }
        return v;
    }
}
