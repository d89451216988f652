/*
 * Opens a tapped history sentence on the learning screen. It broadcasts actionMainTabForLearnBc,
 * then actionHistoryToLearnBc carrying the Sentence and the activity's languages, and finally
 * releases audioHelper if present.
 */
package com.obretia.app.dailysentence;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obretia.app.dailysentence.sentence.Sentence;
import com.obretia.app.dailysentence.image2.AppUtils;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final SentenceHistroyActivity activity;

    HistoryItemClickListener(SentenceHistroyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // List positions run one ahead of items: position 1 maps to items[0], and a position past
        // items.size() does nothing.
        if (position - 1 < this.activity.items.size()) {
            this.activity.sendBroadcast(new Intent().setAction(
                    AppUtils.actionMainTabForLearnBc));
            Sentence selectedSentence = (Sentence) this.activity.items.get(position - 1);
            Intent intent = new Intent();
            // Sentence is passed as an extra, so it must be a type putExtra accepts, such as
            // Serializable or Parcelable.
            intent.putExtra("sentence", selectedSentence);
            intent.setAction(AppUtils.actionHistoryToLearnBc);
            intent.putExtra("lang2change", this.activity.getLangs());
            this.activity.sendBroadcast(intent);

            if (this.activity.audioHelper != null) {
                this.activity.audioHelper.release();
            }
        }
    }
}
