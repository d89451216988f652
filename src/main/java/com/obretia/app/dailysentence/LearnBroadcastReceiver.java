/*
 * Receives the learn screen's broadcasts and applies them to the LearnActivity it holds, reading
 * and writing that activity's fields directly. A history-to-learn broadcast carries either a whole
 * Sentence, which is shown at once, or a year, month and day, which
 * LearnActivity.loadSentenceByDate loads. A leave-learn broadcast stops the animation and releases
 * the audio player. A fresh-learn broadcast reveals the tip area and fills it with the sentence
 * point.
 */
package com.obretia.app.dailysentence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obretia.app.dailysentence.image2.AppUtils;
import com.obretia.app.dailysentence.sentence.Sentence;

final class LearnBroadcastReceiver extends BroadcastReceiver {
    final LearnActivity activity;

    private LearnBroadcastReceiver(LearnActivity activity) {
        this.activity = activity;
    }

    LearnBroadcastReceiver(LearnActivity activity, byte ignored) {
        this(activity);
    }

    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(AppUtils.actionHistoryToLearnBc)) {
            // A sentence extra takes priority; the date extras are used only when the intent
            // carries no sentence.
            Sentence sentence = (Sentence) intent.getSerializableExtra("sentence");
            if (sentence != null) {
                activity.sentence = sentence;
                // The date, content and tip views are refreshed from the new sentence, and then a
                // language-changed broadcast is sent.
                activity.updateDate();
                activity.updateContent();
                activity.updateTipView();
                activity.sendBroadcast(new Intent(AppUtils.actionLanguageChanged));
            } else if (intent.getIntExtra("year", -1) != -1) {
                activity.intent = intent;
                LearnActivity.loadSentenceByDate(activity, activity.intent.getIntExtra("year", 2011), activity.intent
                        .getIntExtra("month", 1), activity.intent.getIntExtra("day", 1));
            }
        } else if (intent.getAction().equals(AppUtils.actionLeaveLearn)) {
            // Leaving the learn screen cancels a pending animation start, stops the animation and
            // releases the player.
            activity.playIcon.setVisibility(View.VISIBLE);
            // handler can be null, so the pending animation start is removed only when a handler
            // exists.
            if (activity.handler != null) {
                activity.handler.removeCallbacks(activity.startAnimationRunnable);
            }
            activity.stopAnimation(activity.playAnimation);
            if (activity.audioPlayer != null) {
                activity.audioPlayer.release();
            }
        } else if (intent.getAction().equals(AppUtils.actionToLearn)) {

        } else if (intent.getAction().equals(AppUtils.actionFreshLearn)) {
            // Shows the start button with the back notice, sets the static alreadyScored flag,
            // makes the tip and content views visible and fills the message view with the sentence
            // point.
            activity.startLearnButton.setVisibility(View.VISIBLE);
            LearnActivity.alreadyScored = true;
            activity.startLearnButton.setText(activity.getString(R.string.message_back_notice));
            activity.tipLayout.setVisibility(View.VISIBLE);
            activity.contentView.setVisibility(View.VISIBLE);
            activity.tipStub.setVisibility(View.VISIBLE);
            String sentencePoint = "";
            // A nonzero order adds a header line: for order 3 the text is the prefix string, 3,
            // the postfix string, a newline and then the point; order 0 shows the point alone.
            if (activity.sentence.getOrder() != 0) {
                sentencePoint = activity.getString(R.string.prefix_sentence_header) + activity.sentence.getOrder() + activity
                        .getString(R.string.postfix_sentence_header) + "\n" + LearnActivity.unescapeQuotes(activity.sentence.getSentencePoint());
            } else {
                sentencePoint = LearnActivity.unescapeQuotes(activity.sentence.getSentencePoint());
            }
            TextView messageView = (TextView) activity.findViewById(R.id.txt_message);
            messageView.setText(sentencePoint);
        }
    }
}
