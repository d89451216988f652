/*
 * Runs a sentence-ordering exercise: the Sentence from the launching intent is split into words
 * and bracketed phrases, and each one becomes both a draggable Tile and a hidden answer TextView
 * that share a "num" tag. setupTiles builds and shuffles the tiles and starts a countdown, and
 * beginPractice scatters them and starts the Handler-driven clock. placeAnswerWord and
 * removeAnswerWord reflow the answer area, and the confirm button appears once remainingTiles
 * reaches zero. goFinish then compares the answer with the sentence, shows the result and may
 * upload it. Audio is fetched asynchronously through the AudioLoadListener callbacks, and the
 * clock is saved in onPause and onSaveInstanceState and restarted in onResume.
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

public class PickTileActivity extends BaseActivity implements
		AudioPlayerCallback, AudioLoadListener
{
	/**
	 * Pixel gaps between answer views in a row and between rows, used by relayoutAnswer.
	 */
	private int horizontalSpacing = 10;
	private int verticalSpacing = 8;

	/**
	 * Parsed words for the current round; setupTiles clears it once the tiles are built.
	 */
	List tileWords = new ArrayList();
	List tiles = new ArrayList();
	/**
	 * Answer TextViews created once in clipSentenceToTiles and reused by every retry, while tiles
	 * are rebuilt each round.
	 */
	List answerViews = new ArrayList();
	private List answerRowViews = new ArrayList();

	/**
	 * Words not yet placed in the answer area; placeAnswerWord decrements it, and zero both shows
	 * the confirm button and lets goFinish grade the answer.
	 */
	int remainingTiles;

	RelativeLayout tileContainer, answerContainer;

	/**
	 * A permutation of 1..4 that selects one of four tile backgrounds; it is static, so the color
	 * cycle carries on across rounds and screens.
	 */
	private static int[] tileColorOrder;
	public static int tileColorIndex = 0;

	private ImageView playIcon;
	private ImageView pauseIcon;
	private ImageView resultIcon;
	private Button beginButton, tryAgainButton, shareButton;
	Button confirmButton;
	private ImageButton myButton, rankButton;
	private TextView sentenceDisplay, sentenceTitle;
	private ImageView hintImage, rankImage;
	private String spacedSentence;

	TextView loadingText = null;

	AnimationDrawable playAnimation;
	private boolean retrying;
	private boolean finished;

	private String answerText;
	private ProgressBar loadingBar = null;

	AudioPlayer audioPlayer = null;
	private String audioUrl;

	/**
	 * Static sizes measured in startArrangeTiles; relayoutAnswer wraps rows against tileAreaWidth,
	 * so it depends on that measurement having been taken.
	 */
	static int tileAreaWidth = 0, tileAreaHeight = 0, answerAreaHeight = 0;

	long lastTickTime = 0;
	/**
	 * Uptime in milliseconds at which the clock counts zero; 0 means the clock has not started in
	 * this round, which onPause and onResume check.
	 */
	long startTime;
	TextView timerText;
	private UploadRecordTask submitTask = null;

	private String elapsedText = "00:00";
	boolean skipped;
	Runnable timerTask;
	Handler timerHandler;
	Sentence currentSentence;
	boolean paused = false;
	private boolean resumeTimer;
	private int savedSeconds;
	private PickTileCallStateListener phoneStateListener;

	private Handler uiHandler = new Handler();
	private Runnable delayedTask = new PickTileStartAnimationRunnable(this);

	private boolean useOverlayWindow = false;

	/**
	 * Bracketed groups are collected first and then the remaining single words, so "I [look up] to
	 * you" gives "look up", "I", "to", "you"; the order does not matter because the tiles are
	 * shuffled.
	 */
	private List parseWords(String sentence)
	{
		//先清除多余的空格
		sentence = AppUtils.replaceIdeographicSpace(sentence);
		
		List words;
		if (TextUtils.isEmpty(sentence))
		{
			// An empty sentence gives no words, and so no tiles.
			Toast.makeText(this, getString(R.string.sentence_empty), Toast.LENGTH_SHORT).show();
			words = new ArrayList<String>();
		}
		else
		{
			words = new ArrayList<String>();

			Matcher spaces = Pattern.compile("\\s+/g").matcher(sentence);
			spaces.replaceAll("");

			sentence = sentence.trim();

			Matcher bracedTexts = Pattern.compile("\\[.*?\\]").matcher(
					sentence);

			List phrases = new ArrayList<String>();// 短语
			String text = null;// 不带短语的句子
			// Each bracketed match becomes one phrase with its brackets stripped, so the words
			// inside it stay together on one tile.
			while (bracedTexts.find())
			{
				phrases.add(bracedTexts.toMatchResult().group()
						.replace("[", "").replace("]", ""));
			}// 将英文句子拆成短语，带[]的表示一个单词
			text = bracedTexts.replaceAll("").trim();
			// After the bracketed parts are removed, doubled spaces leave empty strings from
			// split, and the length check below drops them.
			String[] singleWords = text.split(" ");
			for (String word : singleWords)
			{
				if (word.trim().length() != 0)
				{
					phrases.add(word);
				}
			}

			words = phrases;
		}
		return words;
	}

	/**
	 * Backdating startTime lets the clock updater resume a count: for 90 accumulated seconds it is
	 * set to now minus 90000 ms. A start from zero also empties the answer area, removing the
	 * hidden answer views added in clipSentenceToTiles so relayoutAnswer starts from an empty
	 * area.
	 */
	private void startTimer(int accumulatedSeconds)
	{
		if (accumulatedSeconds == 0)
		{
			answerContainer.removeAllViews();
		}
		timerTask = new PickTileClockUpdater(this);
		startTime = SystemClock.uptimeMillis() - accumulatedSeconds * 1000;
		timerHandler.post(timerTask);
	}

	final void relayoutAnswer(TextView answerTextView, int addFlag)
	{
		// The current children are collected, the given view is added or removed, and then every
		// view is placed again from the top left.
		answerRowViews.clear();
		for (int i = 0; i < answerContainer.getChildCount(); i++)
		{
			answerRowViews.add((TextView) answerContainer.getChildAt(i));
		}

		if (addFlag == 1)
		{
			answerRowViews.add(answerTextView);
		}
		else
		{
			answerRowViews.remove(answerTextView);
		}

		answerContainer.removeAllViews();
		int currentRowWidth = 0;
		int currentRowTop = 0;

		for (final TextView textView : (List<TextView>) answerRowViews)
		{
			textView.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams answerLayoutParams = (RelativeLayout.LayoutParams) (textView
					.getLayoutParams());

			// Flow layout, worked with tileAreaWidth 300, spacing 10 and views 100 wide: the first
			// goes at left 0 (0+110 fits), the second at 110, and the third would reach 330, so it
			// wraps to left 0 on a new row lowered by its height plus verticalSpacing.
			int tileLeft = currentRowWidth + textView.getWidth()
					+ horizontalSpacing;
			if (tileLeft > tileAreaWidth)
			{
				tileLeft = 0;
				currentRowTop += textView.getHeight() + verticalSpacing;
			}
			else
			{
				tileLeft = tileLeft - textView.getWidth() - horizontalSpacing;
			}

			answerLayoutParams.leftMargin = tileLeft;
			answerLayoutParams.topMargin = currentRowTop;
			currentRowWidth = tileLeft + textView.getWidth() + horizontalSpacing;

			answerContainer.addView(textView);
		}
	}

	/**
	 * 将指定的单词从答案区移除
	 */
	void removeAnswerWord(TextView answerTextView)
	{
		relayoutAnswer(answerTextView, 0);
	}

	/**
	 * 将文字和标签相同的单词放入答案区,全部放完后显示确认按钮
	 */
	void placeAnswerWord(String word, String tag)
	{
		// The tag must match as well as the text, so when a word occurs twice only the answer view
		// paired with the dragged tile is placed.
		for (TextView answerTextView : (List<TextView>) answerViews)
		{
			if (answerTextView.getText().toString().equals(word)
					&& ((String) answerTextView.getTag()).equals(tag))
			{
				relayoutAnswer(answerTextView, 1);
			}
		}
		remainingTiles--;
		if (remainingTiles == 0)
		{
			confirmButton.setVisibility(View.VISIBLE);
			confirmButton.setClickable(true);
		}
	}

	/**
	 * Fisher-Yates shuffle over the first remainingTiles entries; setupTiles calls it right after
	 * setting remainingTiles to the tile count, so the whole list is shuffled.
	 */
	private void shuffle(List list)
	{
		int n = remainingTiles;
		while (n > 0)
		{
			int k = (int) (Math.random() * n);
			n--;
			Collections.swap(list, k, n);
		}
	}

	/**
	 * Without network a toast is shown and nothing is sent. When not logged in,
	 * LearnActivity.alreadyScored is reset to false. A running upload is cancelled and replaced,
	 * so only the latest result is sent.
	 */
	private void submitResult(int correct)
	{
		if (AppUtils.isNetworkAvailable())
			if (AppUtils.isLoggedIn(this))
			{
				if (submitTask == null
						|| (submitTask != null && submitTask.getStatus() != AsyncTask.Status.RUNNING))
				{
					submitTask = new UploadRecordTask(PickTileActivity.this);
					submitTask.execute(correct);
				}
				else if (submitTask != null
						&& submitTask.getStatus() == AsyncTask.Status.RUNNING)
				{
					submitTask.cancel(true);
					submitTask = new UploadRecordTask(PickTileActivity.this);
					submitTask.execute(correct);
				}
			}
			else
			{
				LearnActivity.alreadyScored = false;
			}
		else
		{
			Toast.makeText(this, getString(R.string.network_unavailable), Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Resets the result widgets, rebuilds one tile per parsed word with tags num1, num2 and so on,
	 * in the same order clipSentenceToTiles uses for the answer views, and then starts the
	 * countdown. Tiles stay invisible until startArrangeTiles places them.
	 */
	private void setupTiles()
	{
		beginButton = (Button) findViewById(R.id.skip_btn);
		beginButton.setVisibility(View.VISIBLE);
		skipped = false;
		resultIcon = (ImageView) findViewById(R.id.result_tag);

		findViewById(R.id.walkAnimationRes).setVisibility(View.INVISIBLE);
		hintImage.setVisibility(View.INVISIBLE);

		rankImage.setVisibility(View.INVISIBLE);
		tryAgainButton.setVisibility(View.GONE);
		myButton.setVisibility(View.INVISIBLE);
		rankButton.setVisibility(View.INVISIBLE);
		confirmButton.setVisibility(View.GONE);
		loadingText.setVisibility(View.VISIBLE);
		tileWords = parseWords(currentSentence.getSentenceText());
		remainingTiles = tileWords.size();
		startTime = 0;
		// Tiles from an earlier round are detached before the list is cleared, so tryAgain does
		// not pile duplicates into the container.
		for (final Tile tile : (List<Tile>) tiles)
		{
			tileContainer.removeView(tile);
		}
		tiles.clear();
		int i = 1;
		for (final String word : (List<String>) tileWords)
		{
			final Tile tileView = Tile.create(this, word);
			String tag = "num" + i;
			tileView.setTag(tag);

			tiles.add(tileView);

			tileView.setVisibility(View.INVISIBLE);
			tileContainer.addView(tileView);

			tileView.setOnTouchListener(new TileDragListener(this));

			i++;
		}
		shuffle(tiles);
		tileWords.clear();
		new PickTileCountDownTimer(this).start();
	}

	/**
	 * Reached through skip; it hides the loading and sentence views, scatters the tiles, and
	 * starts the clock from zero.
	 */
	final void beginPractice()
	{
		loadingText.setVisibility(View.GONE);
		sentenceDisplay.setVisibility(View.GONE);
		beginButton.setVisibility(View.GONE);
		startArrangeTiles();
		startTimer(0);
	}

	private String joinAnswer()
	{
		for (int i = 0; i < answerContainer.getChildCount(); i++)
		{
			answerRowViews.add((TextView) answerContainer.getChildAt(i));
		}
		final StringBuffer answerBuffer = new StringBuffer();
		for (int i = 0; i < answerRowViews.size() / 2; i++)
		{
			answerBuffer.append(
					((TextView) answerRowViews.get(i)).getText().toString())
					.append(" ");
		}
		return answerBuffer.toString();
	}

	/**
	 * Draws from 1..4 until all four values have been seen; LinkedHashSet keeps the first-seen
	 * order, which gives a random permutation such as 3, 1, 4, 2.
	 */
	public static int[] getRandomNumber()
	{
		Set<Integer> values = new LinkedHashSet<Integer>();
		Random r = new Random(System.currentTimeMillis());

		while (values.size() < 4)
		{
			values.add(r.nextInt(4) + 1);

		}
		Iterator<Integer> it = values.iterator();
		int order[] = new int[4];
		int index = 0;
		while (it.hasNext())
		{
			order[index++] = it.next();
		}
		return order;
	}

	/**
	 * A new permutation is drawn whenever the index wraps to 0, so each run of four consecutive
	 * tiles gets four different backgrounds.
	 */
	public static void setTileColor(Tile tile)
	{
		if (tileColorIndex == 0)
		{
			tileColorOrder = getRandomNumber();

		}
		switch (tileColorOrder[tileColorIndex])
		{
		case 1:
			tile.setBackgroundResource(R.drawable.dark_blue);
			break;
		case 2:
			tile.setBackgroundResource(R.drawable.orange);
			break;
		case 3:
			tile.setBackgroundResource(R.drawable.sky_blue);
			break;
		case 4:
			tile.setBackgroundResource(R.drawable.blue_purple);
			break;
		}
		tileColorIndex++;
		if (tileColorIndex >= 4)
			tileColorIndex = 0;
	}

	@Override
	public void PlayComplete()
	{
		if (uiHandler != null)
		{
			uiHandler.removeCallbacks(delayedTask);
		}
		stopAnimation(playAnimation);
		playIcon.setVisibility(View.GONE);
		pauseIcon.setVisibility(View.VISIBLE);
	}

	/**
	 * The play animation task is removed before it is posted again, so repeated prepares leave one
	 * pending start one second later; PlayComplete, StopPlay and onDestroy cancel it.
	 */
	@Override
	public void PreparePlay()
	{
		uiHandler.removeCallbacks(delayedTask);
		uiHandler.postDelayed(delayedTask, 1000);
		playIcon.setVisibility(View.VISIBLE);
		pauseIcon.setVisibility(View.GONE);
	}

	/**
	 * Plays only after loadAudioComplete has stored a local path; before that, or when the path is
	 * blank, the tap does nothing.
	 */
	public void StartPickAudio(View target)
	{
		if (AppUtils.isSdCardMounted())
		{
			if (audioUrl != null && !"".equals(audioUrl.trim()))
			{
				audioPlayer.play(this, audioUrl);
				MobclickAgent.onEvent(this, "播放",
						"学习页面做题时点击播放");
			}
		}
		else
		{
			Toast.makeText(this, this.getString(R.string.no_sdcard), Toast.LENGTH_SHORT).show();
			return;
		}
	}

	@Override
	public void StopPlay()
	{
		if (uiHandler != null)
		{
			uiHandler.removeCallbacks(delayedTask);
		}
		playIcon.setVisibility(View.GONE);
		pauseIcon.setVisibility(View.VISIBLE);
		stopAnimation(playAnimation);
	}

	/**
	 * Logged-out users get a confirm dialog; otherwise an AppUtils.actionToMy broadcast is sent
	 * and this screen closes.
	 */
	public void clickToMy(View target)
	{
		if (!IsLogin())
		{
			AlertDialog.Builder confirmDialog = new AlertDialog.Builder(this);
			confirmDialog.setTitle(getString(R.string.dialog_title)).setPositiveButton(
					getString(R.string.dialog_ok),
					new PickTileLoginDialogListener(this)).setNegativeButton(getString(R.string.dialog_cancel),
					new PickTileNoOpDialogListener(this));
			confirmDialog.create().show();
		}
		else
		{
			Intent intent = new Intent();
			intent.setAction(AppUtils.actionToMy);
			sendBroadcast(intent);
			finish();
		}
	}

	/**
	 * Brackets are replaced by spaces for the displayed sentence, which is also the reference that
	 * goFinish compares against with spaces removed.
	 */
	public void clipSentenceToTiles(String sentenceText)
	{
		spacedSentence = sentenceText.replace("[", " ").replace("]", " ")
				.replace("  ", " ");
		tileWords = parseWords(sentenceText);
		sentenceDisplay.setText(spacedSentence);
		int i = 1;
		// Answer views start invisible, and relayoutAnswer makes a view visible when it is placed.
		for (final String word : (List<String>) tileWords)
		{
			final TextView answerTextView = new TextView(this);
			answerTextView.setText(word);

			answerTextView.setTextSize(20);
			answerTextView
					.setTextColor(getResources().getColor(R.color.gray_text));

			String tag = "num" + i;
			answerTextView.setTag(tag);

			answerViews.add(answerTextView);
			answerContainer.addView(answerTextView);
			answerTextView.setVisibility(View.INVISIBLE);
			answerTextView
					.setOnClickListener(new PickTileClickListener(this));

			i++;
		}
	}

	public void goBack(View target)
	{
		finish();
	}

	/**
	 * 当点击完成按钮时会被调用,时间计数器停止计数,并来判断此题是否正解
	 *
	 * @param view
	 */
	public void goFinish(View view)
	{
		finished = true;
		myButton.setVisibility(View.VISIBLE);
		rankButton.setVisibility(View.VISIBLE);
		findViewById(R.id.result_score_text).setVisibility(View.VISIBLE);
		answerText = joinAnswer();
		elapsedText = timerText.getText().toString().trim();
		timerHandler.removeCallbacks(timerTask);
		hintImage.setVisibility(View.VISIBLE);
		findViewById(R.id.walkAnimationRes).setVisibility(View.VISIBLE);

		if (remainingTiles == 0)
		{
			final StringBuffer answerBuffer = new StringBuffer();
			for (int i = 0; i < answerContainer.getChildCount(); i++)
			{
				answerBuffer.append(((TextView) answerContainer.getChildAt(i))
						.getText());
			}
			// Spaces are removed on both sides, so word boundaries do not count: "look up" and
			// "lookup" give the same string.
			if (spacedSentence.replace(" ", "").equals(
					answerBuffer.toString().replace(" ", "")))
			{
				// The toast tells whether this attempt earns a score: a retry, an earlier scored
				// attempt or being logged out gives the unscored message; the icon is the same
				// either way.
				if (retrying || LearnActivity.alreadyScored || !IsLogin())
				{
					Toast.makeText(this, R.string.script_complete_unlog_score,
							Toast.LENGTH_SHORT).show();

					resultIcon.setVisibility(View.VISIBLE);
					resultIcon.setImageResource(R.drawable.correct);
				}
				else
				{
					Toast.makeText(this, R.string.script_complete_log_score, Toast.LENGTH_SHORT)
							.show();

					resultIcon.setVisibility(View.VISIBLE);
					resultIcon.setImageResource(R.drawable.correct);
				}
				tryAgainButton.setVisibility(View.GONE);
				if (IsLogin())
				{
					submitResult(1);
					shareButton.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				if (retrying || LearnActivity.alreadyScored || !IsLogin())
				{
					Toast.makeText(this, R.string.script_wrong_unlog_score, Toast.LENGTH_SHORT)
							.show();

					resultIcon.setVisibility(View.VISIBLE);
					resultIcon.setImageResource(R.drawable.wrong);
				}
				else
				{
					Toast.makeText(this, R.string.script_wrong_log_score, Toast.LENGTH_SHORT)
							.show();

					resultIcon.setVisibility(View.VISIBLE);
					resultIcon.setImageResource(R.drawable.wrong);
				}

				tryAgainButton.setVisibility(View.VISIBLE);
				shareButton.setVisibility(View.GONE);
				if (IsLogin())
				{
					submitResult(0);
				}
			}
			// The answer words are replaced by the single sentenceDisplay view, which shows the
			// joined answer text.
			answerContainer.removeAllViews();
			answerContainer.addView(sentenceDisplay);
			sentenceDisplay.setVisibility(View.VISIBLE);
			sentenceDisplay.setText(joinAnswer());
			confirmButton.setVisibility(View.INVISIBLE);
			LinearLayout tagLayout = (LinearLayout) findViewById(R.id.result_tag_layout);
			if (tagLayout != null)
			{
				tagLayout.setVisibility(View.VISIBLE);
			}
			TextView scoreTextView = (TextView) findViewById(R.id.result_score);

			scoreTextView.setVisibility(View.VISIBLE);
			rankImage.setVisibility(View.VISIBLE);
			TextView pointTextView = (TextView) findViewById(R.id.result_score_text);
			// The sentence's note is shown with the HTML curly-quote entities turned into plain
			// double quotes.
			pointTextView.setText(currentSentence
					.getSentencePoint()
					.replace("&ldquo;", "\"")
					.replace("&rdquo;", "\""));
			// Later attempts in this session, including retries, fall into the unscored message
			// branch.
			LearnActivity.alreadyScored = true;
		}
		MobclickAgent.onEvent(this, "学习完成", "学习完成");
	}

	/**
	 * The order matters: the answer views must exist before setupTiles builds tiles with matching
	 * tags, and the audio load runs asynchronously, with progress reported through startAudioLoad
	 * and loadAudioComplete.
	 */
	public void init()
	{
		Intent sentenceIntent = getIntent();
		currentSentence = (Sentence) sentenceIntent.getSerializableExtra("sentence");
		tileContainer = (RelativeLayout) findViewById(R.id.tiles_area);
		answerContainer = (RelativeLayout) findViewById(R.id.input_area);
		sentenceDisplay = (TextView) findViewById(R.id.whole_sentence);

		confirmButton = (Button) findViewById(R.id.skip_confirm_btn);

		timerText = (TextView) findViewById(R.id.time_text);

		myButton = (ImageButton) findViewById(R.id.my_btn);

		tryAgainButton = (Button) findViewById(R.id.retry_btn);
		shareButton = (Button) findViewById(R.id.share_btn);

		rankButton = (ImageButton) findViewById(R.id.rank_btn);

		sentenceTitle = (TextView) findViewById(R.id.result_title);
		
		loadingText = (TextView)findViewById(R.id.play_loading);
		hintImage = (ImageView) findViewById(R.id.hint_image);
		rankImage = (ImageView) findViewById(R.id.ranking_tag);

		sentenceTitle.setText(currentSentence.getTransText());

		playIcon = (ImageView) findViewById(R.id.play_icon);
		playIcon.setBackgroundResource(R.anim.play_animation);
		playIcon.setVisibility(View.GONE);
		pauseIcon = (ImageView) findViewById(R.id.pause_icon);
		loadingBar = (ProgressBar) findViewById(R.id.play_loading_bar);

		timerHandler = new Handler();
		retrying = false;
		audioPlayer = new AudioPlayer();
		// 将句子拆成短语放入tiles图片中
		clipSentenceToTiles(AppUtils.replaceIdeographicSpace(currentSentence.getSentenceText()));
		setupTiles();
		SentenceFacade.loadAudio(this, currentSentence.getLangs(),
				currentSentence.getPubdate(), currentSentence.getAudio());

		// Listens for call state changes for the life of this screen, until onDestroy.
		phoneStateListener = new PickTileCallStateListener(
				this);
		TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		manager.listen(phoneStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);
	}

	/**
	 * Switches the loading bar back to a clickable play button and records the path that
	 * StartPickAudio plays.
	 */
	@Override
	public void loadAudioComplete(String path)
	{
		pauseIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.play_btn_bg));
		pauseIcon.setVisibility(View.VISIBLE);
		loadingBar.setVisibility(View.GONE);
		pauseIcon.setClickable(true);
		this.audioUrl = path;
	}

	@Override
	public void onAttachedToWindow()
	{
		// The window type changes only when useOverlayWindow is set, and this class never sets it.
		if (useOverlayWindow)
		{
			// TYPE_KEYGUARD
			this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pick_tile);
		init();
	}

	/**
	 * Releases the player, cancels the pending animation start, and unregisters the call-state
	 * listener registered in init.
	 */
	@Override
	protected void onDestroy()
	{
		if (audioPlayer != null)
		{
			audioPlayer.release();
		}
		if (uiHandler != null)
		{
			uiHandler.removeCallbacks(delayedTask);
		}
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(
				phoneStateListener, PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean isProcessed = false;

		// Volume and Home go to the default handling. Back closes the screen and falls through to
		// mark the key as handled, and every other key is consumed without effect.
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_VOLUME_UP:
			isProcessed = super.onKeyDown(keyCode, event);
			break;
		case KeyEvent.KEYCODE_HOME:
			isProcessed = super.onKeyDown(keyCode, event);
			break;
		case KeyEvent.KEYCODE_BACK:
			this.finish();
		default:
			isProcessed = true;
		}

		return isProcessed;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		timerHandler.removeCallbacks(timerTask);
		// A running clock resumes from here, leaving out the time away.
		if (startTime != 0)
		{
			// lastTickTime is read as milliseconds and converted to whole seconds for startTimer.
			savedSeconds = (int) (lastTickTime / 1000);
			resumeTimer = true;
		}
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();

	}

	@Override
	public void onResume()
	{
		// resumeTimer is set by onPause or onSaveInstanceState and cleared here; a clock that has
		// not started yet (startTime 0) is left to the countdown.
		if (resumeTimer && !finished && startTime != 0)
		{
			startTimer(savedSeconds);
			resumeTimer = false;
		}

		super.onResume();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// The clock text is read as minutes:seconds, so "02:35" gives 2*60+35 = 155. A seconds
		// part with a leading zero, such as "01:07", is read from its second digit, which gives
		// 67, the same as the general formula.
		String[] timeParts = timerText.getText().toString().split(":");
		savedSeconds = Integer.parseInt(timeParts[0]) * 60
				+ Integer.parseInt(timeParts[1]);
		if (timeParts[1].startsWith("0"))
		{
			char secondChar = timeParts[1].charAt(1);
			savedSeconds = Integer.parseInt(timeParts[0]) * 60
					+ Integer.parseInt("" + secondChar);
		}

		resumeTimer = true;

	}

	@Override
	public void onStart()
	{
		super.onStart();
		// A retry flag still set when the screen becomes visible again is cleared, so an answer
		// after returning is treated as a first attempt.
		if (retrying)
		{
			retrying = false;
		}

	}

	/**
	 * The share chooser opens only when AppUtils reports network; the subject and text come from
	 * string resources.
	 */
	public void shareTo(View shareButton)
	{
		if (AppUtils.isNetworkAvailable())
		{
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.share_subject));
			shareIntent.putExtra(Intent.EXTRA_TEXT,
					getString(R.string.share_text));

			startActivity(Intent.createChooser(shareIntent, "Share To"));
		}
		else
		{
			Toast.makeText(this, getString(R.string.network_weak), Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Opens the ranking screen for this sentence when network is available, and otherwise shows a
	 * toast.
	 */
	public void showUserRank(View view)
	{
		Intent intent = new Intent();
		if (AppUtils.isNetworkAvailable())
		{
			intent.setClass(this, UserRankingActivity.class);
			intent.putExtra("sentence", currentSentence);
			startActivity(intent);
		}
		else
		{
			Toast.makeText(this, getString(R.string.network_weak), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Starts at once without waiting for the countdown and marks the round as skipped.
	 */
	public void skip(View target)
	{
		beginPractice();
		skipped = true;
		MobclickAgent.onEvent(this, "等待",
				"学习点击跳过");
	}

	protected void startAnimation(AnimationDrawable animationDrawable)
	{
		if (animationDrawable != null && !animationDrawable.isRunning())
		{
			animationDrawable.run();
		}
	}

	/**
	 * Each tile is placed at random inside the tile area but below the answer area's height: with
	 * a width of 480 and tiles 100 wide, left falls in 0..379; with a height of 800, tiles 60 high
	 * and an answer area 200 high, top falls in 200..739. The chosen position is also stored on
	 * the tile as its initial X and Y.
	 */
	public void startArrangeTiles()
	{
		confirmButton.setVisibility(View.INVISIBLE);
		answerAreaHeight = answerContainer.getHeight();
		tileAreaWidth = tileContainer.getWidth();
		tileAreaHeight = tileContainer.getHeight();
		for (final Tile tile : (List<Tile>) tiles)
		{
			setTileColor(tile);
			final int width = tileAreaWidth - tile.getWidth();
			final int randomLeft = (int) (Math.random() * width);
			final int height = tileAreaHeight - tile.getHeight()
					- answerAreaHeight;
			final int randomTop = answerAreaHeight
					+ (int) (Math.random() * height);
			final RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			layout.leftMargin = randomLeft;
			layout.topMargin = randomTop;
			tile.setInitialX(randomLeft);
			tile.setInitialY(randomTop);

			// The tile is removed and added again, so the new LayoutParams take effect and the
			// tile becomes visible at its position.
			tileContainer.removeView(tile);
			tile.setVisibility(View.VISIBLE);
			tileContainer.addView(tile, layout);
		}
		tileContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void startAudioLoad()
	{
		pauseIcon.setVisibility(View.GONE);
		loadingBar.setVisibility(View.VISIBLE);
	}

	protected void stopAnimation(AnimationDrawable animationDrawable)
	{
		if (animationDrawable != null && animationDrawable.isRunning())
		{
			animationDrawable.stop();
		}
	}

	/**
	 * Resets the clock text and result views and rebuilds the tiles; because retrying is true, a
	 * correct answer in this round shows the unscored message.
	 */
	public void tryAgain(View target)
	{
		finished = false;
		resultIcon.setVisibility(View.GONE);
		retrying = true;
		timerText.setText("0:00");
		findViewById(R.id.result_score)
				.setVisibility(View.GONE);
		rankImage.setVisibility(View.GONE);
		findViewById(R.id.result_tag_layout).setVisibility(View.GONE);
		answerContainer.removeAllViews();
		answerContainer.addView(sentenceDisplay);
		sentenceDisplay.setText("");
		setupTiles();

	}
	
}
