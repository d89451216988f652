/*
 * Play-click handler for one history row, holding the Sentence that row showed when it was bound.
 * It first checks that external storage is mounted, showing a toast only when the activity's
 * showTips is set. It then starts loading the audio through SentenceFacade, unless the activity is
 * already playing.
 */
package com.obretia.app.dailysentence;

import android.view.View;
import android.widget.Toast;

import com.obretia.app.dailysentence.image2.AppUtils;
import com.obretia.app.dailysentence.net.SentenceFacade;
import com.obretia.app.dailysentence.sentence.Sentence;
import com.umeng.analytics.MobclickAgent;

final class SentenceHistoryClickListener implements View.OnClickListener {
    final SentenceHistoryAdapter adapter;
    final Sentence sentence;

    SentenceHistoryClickListener(SentenceHistoryAdapter adapter, Sentence sentence) {
        this.adapter = adapter;
        this.sentence = sentence;
    }

    public final void onClick(View view) {
        if (!AppUtils.isSdCardMounted()) {
            if (adapter.activity.showTips){
                Toast.makeText(adapter.activity, adapter.activity.getString(com.obretia.app.dailysentence.R.string.toast_no_sdcard), Toast.LENGTH_SHORT).show();
            }
            // Without mounted storage the click does nothing more, whatever the value of showTips.
            return;
        }

        // Clicks are ignored while the activity reports playing; otherwise it is marked playing,
        // this sentence becomes playingSentence, and its audio is loaded by langs, pubdate and URL.
        if (adapter.activity.isPlaying == false) {
            SentenceHistroyActivity.markPlaying(adapter.activity);
            adapter.activity.playingSentence = sentence;
            SentenceFacade.loadAudio(adapter.activity, adapter.activity.playingSentence.getLangs(), adapter.activity.playingSentence.getPubdate(), adapter.activity.playingSentence.getAudio());
            // The analytics event is logged only when playback was actually started.
            MobclickAgent.onEvent(adapter.activity, "播放", "我的句子内点击播放");
        }
    }
}
