/*
 * Ranking screen for one sentence. onCreate reads the Sentence extra and starts a RankingLoadTask
 * with its language string and compact publish date. Tapping a row opens a web page for that row's
 * user. goBack and onDestroy cancel the task, so it does not outlive the screen.
 */
package com.obretia.app.dailysentence;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.obretia.app.dailysentence.sentence.Sentence;
import com.obretia.app.dailysentence.sentence.SentenceInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class UserRankingActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	RankingViewHolder viewHolder = null;
	ListView listView = null;
	List rankingItems;
	private Sentence sentence;
	RankingLoadTask rankingTask = null;
	ProgressBar progressBar = null;

	/**
	 * Cancels any ranking task before closing the screen.
	 */
	public void goBack(View view) {
		if (rankingTask != null) {
			rankingTask.cancel(true);
		}
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ranking);
		MobclickAgent.onEvent(this, "排行榜", "学习完查看排行榜");
		listView = (ListView) findViewById(R.id.rankingList);
		listView.setCacheColorHint(0x00000000);
		listView.setOnItemClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.rankingProgress);

		// Nothing loads without extras. The pubdate loses its dashes, so "YYYY-MM-DD" becomes
		// "YYYYMMDD"; an empty language or date shows an error toast instead of loading.
		if (getIntent().getExtras() != null) {
			sentence = (Sentence) getIntent().getSerializableExtra("sentence");
			String langs = sentence.getLangs();
			String pubdate = sentence.getPubdate().replace("-", "");
			if (TextUtils.isEmpty(langs) || TextUtils.isEmpty(pubdate)) {
				Toast.makeText(this, R.string.Error, Toast.LENGTH_SHORT).show();
			} else {
				rankingTask = new RankingLoadTask(this);
				rankingTask.execute(new String[] { langs, pubdate });
			}

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (rankingTask != null) {
			rankingTask.cancel(true);
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View v,
			int position, long id) {

		// rankingItems must hold SentenceInfo objects in row order, since the clicked position
		// indexes it directly.
		String userId = String.valueOf(((SentenceInfo) rankingItems.get(position))
				.getUserId());
		StringBuilder stringBuilder = new StringBuilder();
		// The user id is appended to a fixed address and opened with ACTION_VIEW, so whatever app
		// handles web links shows it.
		stringBuilder.append("http://m.appsite.example/u/");
		stringBuilder.append(userId);
		stringBuilder.append("/");
		Uri uri = Uri.parse(stringBuilder.toString());
		Intent historyIntent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(historyIntent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// Back finishes the screen and returns false; every other key goes to the default
		// handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			handled = false;
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}
}
