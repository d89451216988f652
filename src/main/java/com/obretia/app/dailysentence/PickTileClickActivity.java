/*
 * Runs one sentence-ordering exercise: the sentence is split into words, and each word gets a
 * shuffled, colored tile plus a hidden answer view, paired by a shared "numN" tag. init reads the
 * sentence, builds the answer views, then resetGame builds and shuffles the tiles and starts a
 * countdown; beginPractice lays the tiles out in rows and starts an elapsed-time clock. Each
 * selectWord moves the paired answer view into the answer area, and the check button appears once
 * no tiles remain. goFinish stops the clock, grades the answer ignoring spaces and submits it when
 * logged in, while audio callbacks swap the speaker icons.
 */
package com.obretia.app.dailysentence;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obretia.app.dailysentence.audio2.AudioPlayer;
import com.obretia.app.dailysentence.audio2.AudioPlayerCallback;
import com.obretia.app.dailysentence.image2.AppUtils;
import com.obretia.app.dailysentence.image2.Logger;
import com.obretia.app.dailysentence.net.SentenceFacade;
import com.obretia.app.dailysentence.audio.AudioLoadListener;
import com.obretia.app.dailysentence.sentence.Sentence;
import com.obretia.app.dailysentence.view.Tile;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PickTileClickActivity extends BaseActivity implements AudioPlayerCallback, AudioLoadListener {

	AnimationDrawable playAnimation;
	/**
	 * Position in the current four-color order; it is static, so the cycle carries over between
	 * tiles, rebuilds and instances.
	 */
	public static int tileColorIndex;
	boolean skipped;
	List wordList = new ArrayList();
	/**
	 * Count of tiles not yet placed; it starts at the word count and reaching zero enables
	 * checking and grading.
	 */
	int remainingTiles;
	List<Tile> tileViews = new ArrayList<Tile>();
	RelativeLayout answerArea;
	RelativeLayout tileArea;
	private int tileGapX = 10;
	private int tileGapY = 8;
	/**
	 * Written by startArrangeTiles and read by updateAnswerLayout as the row width for wrapping
	 * answer views.
	 */
	private static int tileAreaWidth = 0;
	private static int tileAreaHeight = 0;
	private static int answerAreaHeight = 0;
	List answerViews = new ArrayList();
	private Button skipButton;
	Button checkButton;

	/**
	 * Scratch list shared by updateAnswerLayout and collectAnswer; collectAnswer relies on it
	 * holding the answer area's children as left by the last layout.
	 */
	private List answerTextViews = new ArrayList();
	private String timeText = "00:00";
	Runnable timerRunnable;
	Handler timerHandler;
	/**
	 * Zero means the elapsed clock has not started; onPause and onResume test for that.
	 */
	long startTime;
	TextView timerText;
	private ProgressBar loadingBar = null;
	private ImageView playIcon, stopIcon;
	TextView hintText = null;
	private String sentenceString;
	long lastTickTime = 0;
	private String answerText;
	private String audioUrl;
	private TextView sentenceText;
	private boolean finished;
	private TextView titleText;
	private boolean retrying;
	private Button nextButton;
	private Button rankButton;
	private ImageView resultIcon;
	private ImageButton backButton;
	private ImageButton shareButton;
	private SubmitResultTask submitTask = null;
	private ImageView rankImage;
	private ImageView finishImage;

	AudioPlayer audioPlayer = null;
	private PickTileClickCallStateListener callStateListener;

	/**
	 * 将句子根据空格，转化成单词列表
	 */
	private List splitWords(String sentence) {
		String plainText;// 中文

		sentence = AppUtils.replaceIdeographicSpace(sentence);

		List list;

		if (TextUtils.isEmpty(sentence)) {
			Toast.makeText(this, getString(R.string.empty_sentence_err), Toast.LENGTH_SHORT).show();
			// An empty sentence gives no words, and so no tiles.
			list = new ArrayList();
		} else {
			list = new ArrayList();

			// 去除多于单空格
			plainText = Pattern.compile("\\s+/g").matcher(sentence).replaceAll("");
			plainText = plainText.trim();

			// 去除中文，暂存
			Matcher cmatcher = Pattern.compile("\\[.*?\\]").matcher(sentence);

			// Bracketed parts are collected first, so they lead the list: "I [like] tea" gives
			// like, I, tea.
			while (cmatcher.find()) {
				list.add(cmatcher.toMatchResult().group().replace("[", "").replace("]", ""));

			}

			// replaceAll resets the matcher and strips every bracketed part from the original
			// sentence; the single-space split then yields empty pieces where spaces were doubled,
			// and those are skipped.
			plainText = cmatcher.replaceAll("");

			String[] words = plainText.trim().split(" ");
			for (int i = 0; i < words.length; i++) {
				String word = words[i];

				if (word.trim().length() == 0)
					continue;
				else
					list.add(word);

			}

		}

		return list;
	}

	private void resetGame() {

		// Uses views looked up in init (rankImage, finishImage, nextButton and others), so it must
		// run after them; tryAgain calls it again for a new round.
		skipButton = (Button) findViewById(R.id.skip);
		skipButton.setVisibility(View.VISIBLE);
		skipped = false;

		resultIcon = (ImageView) findViewById(R.id.result);
		findViewById(R.id.userRanks).setVisibility(View.INVISIBLE);
		rankImage.setVisibility(View.INVISIBLE);
		finishImage.setVisibility(View.INVISIBLE);
		nextButton.setVisibility(View.GONE);

		backButton.setVisibility(View.INVISIBLE);
		shareButton.setVisibility(View.INVISIBLE);

		checkButton.setVisibility(View.GONE);
		hintText.setVisibility(View.VISIBLE);

		wordList = splitWords(sentence.getSentenceText());
		// Must be set before shuffleTiles, which shuffles exactly this many entries of tileViews.
		remainingTiles = wordList.size();
		startTime = 0;

		for (Iterator iterator = tileViews.iterator(); iterator.hasNext();) {
			Tile tile = (Tile) iterator.next();
			tileArea.removeView(tile);
		}
		tileViews.clear();
		// Tags count from 1, as in clipSentenceToTiles, so the nth tile and the nth answer view
		// share "numN"; this keeps repeated words distinct.
		int id = 1;
		for (Iterator iterator = wordList.iterator(); iterator.hasNext();) {
			String text = (String) iterator.next();

			Tile tile = Tile.create(this, text);

			tile.setTag("num" + id);
			id++;

			tileViews.add(tile);
			// Kept invisible but inside the layout, so the tile gets measured and
			// startArrangeTiles can read its width and height.
			tile.setVisibility(View.INVISIBLE);
			tileArea.addView(tile);

			tile.setOnClickListener(new TileSelectClickListener(this));
		}

		shuffleTiles(tileViews);
		// Tiles now carry the words, so the list is not needed past this point.
		wordList.clear();

		new CountdownTickTimer(this).start();
	}

	protected void startAnimation(AnimationDrawable anim) {
		if ((anim != null) && !anim.isRunning()) {
			anim.run();
		}
	}

	protected void stopAnimation(AnimationDrawable anim) {
		if ((anim != null) && anim.isRunning()) {
			anim.stop();
		}
	}

	/**
	 * 从点开始计时
	 * 
	 * @param beginSecond
	 */
	private void startTimer(int beginSecond) {
		if (beginSecond == 0)
			answerArea.removeAllViews();

		timerRunnable = new ElapsedTimeUpdater(this);

		// Backdating the start keeps earlier seconds: with beginSecond 65 the clock starts as if
		// 65000 ms had already passed.
		startTime = SystemClock.uptimeMillis() - (1000L * beginSecond);
		timerHandler.post(timerRunnable);
	}

	/**
	 * tile和answer在点击式的相互转换中公用
	 * 
	 * @param answerView
	 * @param addFlag
	 *            1表示将tile加到answer区的后面，0表示将tile从answer区域移除
	 */
	final void updateAnswerLayout(TextView answerView, int addFlag) {
		// Takes the current order from the answer area itself, so removing a view closes its gap
		// and adding one appends it at the end.
		answerTextViews.clear();
		for (int i = 0; i < answerArea.getChildCount(); i++) {
			TextView view = (TextView) answerArea.getChildAt(i);
			answerTextViews.add(view);
		}

		if (addFlag == 1) {
			answerTextViews.add(answerView);
		} else {
			answerTextViews.remove(answerView);
		}

		answerArea.removeAllViews();

		int startX = 0;
		int startY = 0;
		for (Iterator iterator = answerTextViews.iterator(); iterator.hasNext();) {
			TextView view = (TextView) iterator.next();
			view.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();

			// A view that would overrun the width starts a new row: with width 300, gap 10 and
			// views 100 wide, the third view (220+100+10=330) moves to x 0 on the next row. A view
			// wider than the row minus the gap moves down even when it is first.
			if (startX + view.getWidth() + tileGapX > tileAreaWidth) {
				startX = 0;
				startY += view.getHeight() + tileGapY;
				layoutParams.leftMargin = startX;
				layoutParams.topMargin = startY;
				startX = startX + view.getWidth() + tileGapX;
			} else {
				layoutParams.leftMargin = startX;
				layoutParams.topMargin = startY;
				startX = startX + view.getWidth() + tileGapX;
			}

			answerArea.addView(view);
		}
	}

	/**
	 * 将与所点tile对应的单词加到answer区，全部选完后显示检查按钮
	 */
	void selectWord(String text, String tag) {
		for (Iterator iterator = answerViews.iterator(); iterator.hasNext();) {
			TextView view = (TextView) iterator.next();
			// Both the text and the tag must match, so only the answer view paired with the
			// clicked tile is added.
			if (view.getText().toString().equals(text) && ((String) view.getTag()).equals(tag)) {
				updateAnswerLayout(view, 1);
			}
		}
		remainingTiles--;
		// All words are placed, so the answer can now be checked.
		if (remainingTiles == 0) {
			checkButton.setVisibility(View.VISIBLE);
			checkButton.setClickable(true);
		}
	}

	/**
	 * 随机排列tiles
	 */
	private void shuffleTiles(List list) {
		// Fisher-Yates over the first remainingTiles entries: with 3, i=3 swaps index 2 with a
		// random index 0–2, then i=2 swaps index 1 with 0–1.
		for (int i = remainingTiles; i > 0; i--) {
			int random = (int) (Math.random() * i);

			Collections.swap(list, random, i - 1);
		}
	}

	final void beginPractice() {
		hintText.setVisibility(View.GONE);
		sentenceText.setVisibility(View.GONE);
		skipButton.setVisibility(View.GONE);

		// Tiles are arranged before startTimer(0) empties the answer area, because
		// startArrangeTiles reads the area's height for its top offset.
		startArrangeTiles();
		startTimer(0);
	}

	/**
	 * 提交练习结果到服务器
	 * 
	 * @param state
	 *            0表示错误，1表示正确
	 */
	private void submitResult(int state) {
		if (AppUtils.isNetworkAvailable()) {
			if (AppUtils.isLoggedIn(this)) {
				// A submission still running is cancelled, so only the newest result task is
				// active.
				if ((submitTask != null) && (submitTask.getStatus() == AsyncTask.Status.RUNNING)) {
					submitTask.cancel(true);
				}
				submitTask = new SubmitResultTask(this);
				submitTask.execute(new Integer[] { state });
			} else {
				// When the user is not logged in, alreadyScored is cleared so the next correct answer
				// is treated as a first completion.
				LearnActivity.alreadyScored = false;
			}
		} else {
			Toast.makeText(PickTileClickActivity.this, getString(R.string.network_unavailable),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 收集用户完成填空后的答案
	 */
	private String collectAnswer() {
		// answerTextViews already holds the n children from the last layout, and this adds them
		// again, so the first half is exactly the placed words in order, each followed by a space.
		for (int i = 0; i < answerArea.getChildCount(); i++) {
			TextView view = (TextView) answerArea.getChildAt(i);

			answerTextViews.add(view);
		}

		StringBuffer buffer = new StringBuffer();

		// Integer division: with 3 words the list holds 6 and 3 are read; after goFinish adds
		// sentenceText the list holds 7, and 7/2 still gives the 3 words.
		for (int i = 0; i < answerTextViews.size() / 2; i++) {
			TextView view = (TextView) answerTextViews.get(i);
			buffer.append(view.getText().toString()).append(" ");
		}

		return buffer.toString();
	}

	@Override
	public void onAttachedToWindow() {
		if (overLayWindow) {
			this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
		}
	}

	boolean paused = false;
	private static int[] pickColorOrder;

	/**
	 * 获取1到4随机数载入数组中(去重)
	 * 
	 */
	public static int[] getRandomNumber() {
		// A LinkedHashSet keeps insertion order and drops repeats, so drawing until it holds four
		// values yields a random ordering of 1 to 4.
		Set<Integer> set = new LinkedHashSet<Integer>();
		Random r = new Random(System.currentTimeMillis());
		while (set.size() < 4) {
			set.add(r.nextInt(4) + 1);
		}
		Iterator<Integer> iter = set.iterator();
		int[] order = new int[4];
		int j = 0;
		while (iter.hasNext()) {
			order[j] = iter.next();
			j++;
		}
		return order;
	}

	public static void setTileColor(Tile tile) {
		// A new ordering is drawn at the start of each cycle, so every four consecutive tiles get
		// four different backgrounds.
		if (tileColorIndex == 0)
			pickColorOrder = PickTileClickActivity.getRandomNumber();

		switch (pickColorOrder[tileColorIndex]) {
		case 1:
			tile.setBackgroundResource(R.drawable.button_holo_dark_am_background_1);
			break;
		case 2:
			tile.setBackgroundResource(R.drawable.button_holo_dark_am_background_2);
			break;
		case 3:
			tile.setBackgroundResource(R.drawable.button_holo_dark_am_background_3);
			break;
		case 4:
			tile.setBackgroundResource(R.drawable.button_holo_dark_am_background_4);
			break;
		}

		tileColorIndex++;

		if (tileColorIndex >= 4)
			tileColorIndex = 0;
	}

	/**
	 * 将tile按照平铺的方式使用
	 */
	public void startArrangeTiles() {
		checkButton.setVisibility(View.INVISIBLE);

		// Sizes are read from the laid-out areas, so this must run after the layout pass;
		// updateAnswerLayout wraps using the width saved here.
		answerAreaHeight = answerArea.getHeight();
		tileAreaWidth = tileArea.getWidth();
		tileAreaHeight = tileArea.getHeight();

		// Tiles start 10 px below a point set by the answer area's height.
		int top = answerAreaHeight + 10;
		int left = 10;
		int MARGINS = 10;

		for (Iterator iterator = tileViews.iterator(); iterator.hasNext();) {
			Tile tile = (Tile) iterator.next();
			PickTileClickActivity.setTileColor(tile);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

			layoutParams.leftMargin = left;
			layoutParams.topMargin = top;
			// 记录初始位置
			tile.setInitialX(left);
			tile.setInitialY(top);

			tileArea.removeView(tile);

			tile.setVisibility(View.VISIBLE);

			tileArea.addView(tile, layoutParams);

			left += tile.getWidth() + MARGINS;

			// Overflow is tested after placement, and an overflowing tile moves down: with width
			// 300 and tiles 120 wide, the third tile at 270 pushes left to 400, so it moves to x
			// 10 on the next row.
			if (left > tileAreaWidth) {
				top += tile.getHeight() + MARGINS;
				left = MARGINS;
				layoutParams.leftMargin = MARGINS;
				layoutParams.topMargin = top;
				// 记录初始位置
				tile.setInitialX(left);
				tile.setInitialY(top);

				left += tile.getWidth() + MARGINS;
			}
		}

		tileArea.setVisibility(View.VISIBLE);
	}

	public void clipSentenceToTiles(String sentence) {
		sentenceString = sentence.replace("[", " ").replace("]", " ").replace("  ", " ");

		wordList = splitWords(sentence);
		sentenceText.setText(sentenceString);

		int id = 1;
		for (Iterator iterator = wordList.iterator(); iterator.hasNext();) {
			String text = (String) iterator.next();

			TextView view = new TextView(this);

			view.setText(text);
			view.setTextSize(20);
			view.setTextColor(getResources().getColor(R.color.text_color));

			// Same numbering as resetGame's tiles, which pairs each answer view with its tile.
			view.setTag("num" + id);
			id++;

			answerViews.add(view);
			answerArea.addView(view);
			// Added invisibly so the view is measured; startTimer(0) clears the area, and
			// updateAnswerLayout adds views back as words are picked.
			view.setVisibility(View.INVISIBLE);

			view.setOnClickListener(new TileRestoreClickListener(this));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pick_tile_activity);
		init();
	}

	public void clickToMy(View view) {
		if (!IsLogin()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.before_mine_alert_title))
					.setPositiveButton(getString(R.string.confirm), new LoginDialogClickListener(this))
					.setNegativeButton(getString(R.string.give_up), new NoOpTileDialogListener(this));
			builder.create().show();
		} else {
			Intent intent = new Intent();
			intent.setAction(AppUtils.actionToMy);
			sendBroadcast(intent);
			this.finish();
		}
	}

	public void goBack(View view) {
		this.finish();
	}

	public void goFinish(View view) {
		finished = true;
		backButton.setVisibility(View.VISIBLE);
		shareButton.setVisibility(View.VISIBLE);
		findViewById(R.id.editLayout).setVisibility(View.VISIBLE);
		// Read before the answer area is replaced below, while it still holds the arranged words.
		answerText = collectAnswer();
		timeText = timerText.getText().toString().trim();
		timerHandler.removeCallbacks(timerRunnable);

		rankImage.setVisibility(View.VISIBLE);

		findViewById(R.id.userRanks).setVisibility(View.VISIBLE);
		// Grading, result submission and the explanation panel happen only when every tile has
		// been placed.
		if (remainingTiles == 0) {
			// 判断是否做对
			StringBuffer buf = new StringBuffer();
			for (int i = 0; i < answerArea.getChildCount(); i++) {
				TextView textView = (TextView) answerArea.getChildAt(i);
				buf.append(textView.getText());
			}

			if (sentenceString.replace(" ", "").equals(buf.toString().replace(" ", ""))) {
				// Only the message differs: a first, logged-in, non-retry attempt gets the learn
				// message, and any other attempt gets the retry or result message.
				if (!retrying && !LearnActivity.alreadyScored && IsLogin()) {
					Toast.makeText(PickTileClickActivity.this, R.string.learn_finish_msg, Toast.LENGTH_SHORT).show();
					resultIcon.setVisibility(View.VISIBLE);
					resultIcon.setImageResource(R.drawable.sentence_right);
				} else {
					Toast.makeText(PickTileClickActivity.this, R.string.result_retry_msg, Toast.LENGTH_SHORT).show();
					resultIcon.setVisibility(View.VISIBLE);
					resultIcon.setImageResource(R.drawable.sentence_right);
				}
				nextButton.setVisibility(View.GONE);

				if (IsLogin()) {
					submitResult(1);
					rankButton.setVisibility(View.VISIBLE);
				}

			} else {
				if (!retrying && !LearnActivity.alreadyScored && IsLogin()) {
					Toast.makeText(PickTileClickActivity.this, R.string.learn_retry_msg, Toast.LENGTH_SHORT).show();
					resultIcon.setVisibility(View.VISIBLE);
					resultIcon.setImageResource(R.drawable.sentence_wrong);
				} else {
					Toast.makeText(PickTileClickActivity.this, R.string.result_wrong_msg, Toast.LENGTH_SHORT).show();
					resultIcon.setVisibility(View.VISIBLE);
					resultIcon.setImageResource(R.drawable.sentence_wrong);
				}
				nextButton.setVisibility(View.VISIBLE);
				rankButton.setVisibility(View.GONE);

				if (IsLogin()) {
					submitResult(0);
				}
			}

			// The answer area now shows the sentence text filled with the user's arranged answer.
			answerArea.removeAllViews();
			answerArea.addView(sentenceText);

			sentenceText.setVisibility(View.VISIBLE);
			sentenceText.setText(collectAnswer());

			checkButton.setVisibility(View.INVISIBLE);

			LinearLayout educationLayout = (LinearLayout) findViewById(R.id.edu);
			if (educationLayout != null)
				educationLayout.setVisibility(View.VISIBLE);

			findViewById(R.id.term_hint).setVisibility(View.VISIBLE);

			finishImage.setVisibility(View.VISIBLE);

			((TextView) findViewById(R.id.editLayout)).setText(sentence.getSentencePoint().replace("&ldquo;", "\"")
					.replace("&rdquo;", "\""));

			// alreadyScored is set after grading, so later attempts in this process are counted as
			// repeats.
			LearnActivity.alreadyScored = true;
		}

		// Sent on every call, graded or not.
		MobclickAgent.onEvent(this, "学习完成", "学习完成");
	}

	public void init() {
		// The intent must carry a Sentence under "sentence"; its fields are read below without a
		// null check.
		sentence = (Sentence) getIntent().getSerializableExtra("sentence");

		answerArea = (RelativeLayout) findViewById(R.id.answerContent);
		tileArea = (RelativeLayout) findViewById(R.id.tiles);
		sentenceText = (TextView) findViewById(R.id.sentence);
		checkButton = (Button) findViewById(R.id.checkButton);
		timerText = (TextView) findViewById(R.id.timerText);
		backButton = (ImageButton) findViewById(R.id.backArrow);
		nextButton = (Button) findViewById(R.id.next_btn);
		rankButton = (Button) findViewById(R.id.ranking_btn);
		shareButton = (ImageButton) findViewById(R.id.share);

		titleText = (TextView) findViewById(R.id.pickTitle);
		hintText = (TextView) findViewById(R.id.hintView);
		rankImage = (ImageView) findViewById(R.id.rankImage);
		finishImage = (ImageView) findViewById(R.id.finish);

		titleText.setText(sentence.getTransText());

		playIcon = (ImageView) findViewById(R.id.bulb);
		playIcon.setBackgroundResource(R.anim.play_anim);
		playIcon.setVisibility(View.GONE);
		stopIcon = (ImageView) findViewById(R.id.stop);

		loadingBar = (ProgressBar) findViewById(R.id.progressFloat2);

		timerHandler = new Handler();

		retrying = false;

		audioPlayer = new AudioPlayer();

		// Answer views must exist before resetGame creates tiles with matching tags.
		clipSentenceToTiles(AppUtils.replaceIdeographicSpace(sentence.getSentenceText()));

		this.resetGame();

		// Progress comes back through startAudioLoad and loadAudioComplete, which stores the
		// playable audioUrl.
		SentenceFacade.loadAudio(this, sentence.getLangs(), sentence.getPubdate(), sentence.getAudio());

		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		callStateListener = new PickTileClickCallStateListener(this);
		// The listener is registered for call-state changes until onDestroy.
		tm.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);

	}

	public void skip(View view) {
		beginPractice();

		// Marked after beginPractice has already hidden the hint and started the clock.
		skipped = true;
		MobclickAgent.onEvent(this, "等待", "学习点击跳过");
	}

	public void shareTo(View view) {
		if (AppUtils.isNetworkAvailable()) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_title));
			intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_msg));
			startActivity(Intent.createChooser(intent, "Share To"));
		} else {
			Toast.makeText(PickTileClickActivity.this, getString(R.string.common_network_off_notes),
					Toast.LENGTH_SHORT).show();
		}
	}

	public void showUserRank(View view) {
		Intent intent = new Intent();
		if (AppUtils.isNetworkAvailable()) {
			intent.setClass(this, UserRankingActivity.class);
			intent.putExtra("sentence", sentence);
			startActivity(intent);
		} else {
			Toast.makeText(this, getString(R.string.common_network_off_notes), Toast.LENGTH_SHORT).show();
		}
	}

	Sentence sentence;

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Defaults to true, so keys other than volume and home are reported as handled without
		// reaching the superclass.
		boolean isProcessed = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_VOLUME_UP:
			isProcessed = super.onKeyDown(keyCode, event);
			break;
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		case KeyEvent.KEYCODE_HOME:
			isProcessed = super.onKeyDown(keyCode, event);
			break;
		default:
			break;
		}

		return isProcessed;
	}

	@Override
	public void onPause() {
		super.onPause();

		timerHandler.removeCallbacks(timerRunnable);
		// A running clock resumes from here, leaving out the time away.
		if (startTime != 0) {
			// Whole seconds from lastTickTime in milliseconds: 65400 gives 65, which onResume
			// passes to startTimer.
			elapsedSeconds = (int) (lastTickTime / 1000);
			timerPaused = true;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	private int elapsedSeconds;
	private boolean timerPaused;

	@Override
	public void onResume() {
		// timerPaused is set by onPause or onSaveInstanceState and cleared here; a clock that has not
		// started yet (startTime 0) is left to the countdown.
		if (timerPaused && !finished && startTime != 0) {
			startTimer(elapsedSeconds);
			timerPaused = false;
		}

		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Parses the shown "m:ss" time, so "1:05" gives 65; this overrides the value saved by
		// onPause.
		String timeParts[] = timerText.getText().toString().split(":");
		elapsedSeconds = Integer.parseInt(timeParts[0]) * 60 + Integer.parseInt(timeParts[1]);

		// A leading zero re-reads just the second digit, giving the same number: "05" yields 5
		// either way.
		if (timeParts[1].startsWith("0")) {
			char second = timeParts[1].charAt(1);
			elapsedSeconds = Integer.parseInt(timeParts[0]) * 60 + Integer.parseInt(second + "");
		}

		Logger.logMessage("onSaveInstanceState happend!temptimes=" + elapsedSeconds);

		timerPaused = true;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (retrying) {
			retrying = false;
		}
	}

	public void tryAgain(View view) {
		// Clears the result state and empties the answer area, leaving only the blank sentence
		// text, before resetGame starts a new round on the same answer views.
		finished = false;
		resultIcon.setVisibility(View.GONE);
		retrying = true;
		timerText.setText("0:00");
		findViewById(R.id.term_hint).setVisibility(View.GONE);
		finishImage.setVisibility(View.GONE);
		findViewById(R.id.edu).setVisibility(View.GONE);
		answerArea.removeAllViews();
		answerArea.addView(sentenceText);
		sentenceText.setText("");

		this.resetGame();
	}

	@Override
	public void PlayComplete() {
		// Cancels a pending animation start so it cannot begin after playback has ended.
		if (handler != null)
			handler.removeCallbacks(startAnimationRunnable);

		stopAnimation(playAnimation);
		playIcon.setVisibility(View.GONE);
		stopIcon.setVisibility(View.VISIBLE);

	}

	// 先移除runnable,再post
	@Override
	public void PreparePlay() {
		handler.removeCallbacks(startAnimationRunnable);

		// The play icon appears at once, but the animation starts one second later through
		// startAnimationRunnable.
		handler.postDelayed(startAnimationRunnable, 1000);
		playIcon.setVisibility(View.VISIBLE);
		stopIcon.setVisibility(View.GONE);

	}

	private boolean overLayWindow = false;
	private Handler handler = new Handler();
	private Runnable startAnimationRunnable = new AnimationStarter(this);

	public void StartPickAudio(View view) {
		// Playback needs mounted external storage and a non-blank path from loadAudioComplete.
		if (AppUtils.isSdCardMounted()) {
			// Plays only once the audio has loaded to a path.
			if (audioUrl != null && !"".equals(audioUrl.trim())) {
				audioPlayer.play(this, audioUrl);

				MobclickAgent.onEvent(this, "播放", "学习页面做题时点击播放");
			}
		} else {
			Toast.makeText(PickTileClickActivity.this, getString(R.string.audio_cannot_play), Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the player, drops any pending animation start and stops call-state updates
		// before the activity goes away.
		if (audioPlayer != null) {
			audioPlayer.release();
		}

		if (handler != null) {
			handler.removeCallbacks(startAnimationRunnable);
		}
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callStateListener,
				PhoneStateListener.LISTEN_NONE);

		super.onDestroy();
	}

	@Override
	public void StopPlay() {
		if (handler != null)
			handler.removeCallbacks(startAnimationRunnable);

		playIcon.setVisibility(View.GONE);
		stopIcon.setVisibility(View.VISIBLE);

		stopAnimation(playAnimation);
	}

	@Override
	public void loadAudioComplete(String url) {
		stopIcon.setImageDrawable(getResources().getDrawable(R.drawable.speakerw01));
		stopIcon.setVisibility(View.VISIBLE);
		loadingBar.setVisibility(View.GONE);
		stopIcon.setClickable(true);

		// Stored last; StartPickAudio plays nothing until this is set.
		audioUrl = url;
	}

	@Override
	public void startAudioLoad() {
		// Swaps the speaker icon for the loading bar while audio loads.
		stopIcon.setVisibility(View.GONE);
		loadingBar.setVisibility(View.VISIBLE);
	}
}
