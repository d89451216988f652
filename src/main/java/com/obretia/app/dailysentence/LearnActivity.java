/*
 * Daily-sentence learning screen. onCreate binds the views, registers a broadcast receiver and a
 * call-state listener, and starts a SentenceLoadTask with the language and, when logged in, the
 * user id. The loadComplete callback stores the sentence and fills the date, text, translation and
 * tip views. updateContent then asks SentenceFacade for audio and a speaker image, whose results
 * arrive through startAudioLoad, loadAudioComplete and loadImageComplete. Playback uses the
 * AudioPlayer, with PreparePlay, PlayComplete and StopPlay switching between the play icon and a
 * delayed animation. A calendar popup and a random-date button reload other days, while the
 * autoread and autodo preferences decide auto-playback and the next exercise screen.
 */
package com.obretia.app.dailysentence;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obretia.app.dailysentence.audio2.AudioPlayer;
import com.obretia.app.dailysentence.audio2.AudioPlayerCallback;
import com.obretia.app.dailysentence.config.AppConfig;
import com.obretia.app.dailysentence.sentence.Sentence;
import com.obretia.app.dailysentence.net.LoadCallback;
import com.obretia.app.dailysentence.net.SentenceFacade;
import com.obretia.app.dailysentence.net.SentenceLoadTask;
import com.obretia.app.dailysentence.image.ImageLoadListener;
import com.obretia.app.dailysentence.audio.AudioLoadListener;
import com.obretia.app.dailysentence.image2.AppUtils;
import com.obretia.app.dailysentence.image2.Logger;
import com.obretia.app.dailysentence.view.CalendarCell;
import com.obretia.app.dailysentence.view.OnCellTouchListener;
import com.obretia.app.dailysentence.view.CalendarView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Calendar;

public class LearnActivity extends BaseActivity implements View.OnClickListener,
		AudioPlayerCallback, AudioLoadListener, LoadCallback,
		ImageLoadListener, OnCellTouchListener {
	public static final String HJ_USERINFO = "hj_userinfo";
	private static String tag = LearnActivity.class.hashCode() + "";
	private ProgressBar audioProgress = null;
	private TextView translationView;
	Button dateButton;
	PopupWindow calendarPopup;
	TextView contentView;
	private TextView dateView;
	private ImageView imageView;
	ImageView playIcon;
	private ImageView playingView;
	private ProgressBar loadProgress;
	SentenceLoadTask loadTask = null;

	AudioPlayer audioPlayer = null;
	AnimationDrawable playAnimation;
	Button startLearnButton = null;
	private Button reloadButton;
	LinearLayout tipLayout = null;
	ViewStub tipStub = null;
	Sentence sentence;
	private LearnBroadcastReceiver receiver;
	private LearnPhoneStateListener phoneStateListener;
	/**
	 * Date last picked by changeSentence, with month counted from 1, as used in the yyyyMMdd
	 * string.
	 */
	private int year, month, day;
	/**
	 * Cached audio is looked up here under language plus publish date plus ".dat", as built in
	 * loadAudioComplete.
	 */
	private static final String audioDir = AppConfig.sentenceCacheDir;
	private TextView monthView;
	private TextView yearView;
	private TextView dayView;
	Handler handler = new Handler();
	private String audioUrl;
	public static int pendingCount = 0;
	/**
	 * Static, so it is shared by every LearnActivity instance; onCreate and loadComplete reset it
	 * to false, and updateTipView sets it true for status 0 or 1.
	 */
	public static Boolean alreadyScored = false;
	private ProgressBar calendarProgress;
	boolean busy = false;
	boolean pausedByCall;
	CalendarView calendarView = null;
	Calendar calendar = null;
	/**
	 * Posted one second after PreparePlay; PlayComplete, StopPlay, onPause, onResume and onDestroy
	 * remove it so a queued post does not run after playback stops.
	 */
	Runnable startAnimationRunnable = new LearnAnimationRunnable(this);
	private ImageButton closeButton;
	private ImageButton nextMonthButton;
	private ImageButton prevMonthButton;
	private TextView readerNameView;
	Intent intent;


	/**
	 * A null sentence text leaves every view unchanged and loads nothing.
	 */
	final void updateContent() {
		String text = sentence.getSentenceText();
		if (text != null) {
			// Brackets become spaces, then one pass collapses double spaces: "a [b] c" becomes "a
			// b  c" and then "a b c".
			text = text.replace("[", " ").replace("]", " ").replace("  ", " ");
			this.contentView.setText(AppUtils.replaceIdeographicSpace(text));
			this.translationView.setText(sentence.getTransText());
			SentenceFacade.loadAudio(this, sentence.getLangs(),
					sentence.getPubdate(), sentence.getAudio());
			// A speaker id ending in 0 selects the creator's image and name; otherwise the
			// reader's are used. In either branch a null name switches to a fixed fallback label
			// and a fixed image id, requested after the first image.
			if (sentence.getSpeakerId().endsWith("0")) {
				SentenceFacade.loadImage(this, sentence.getCreatorId());
				this.readerNameView.setText(sentence.getCreator());
				if (sentence.getCreator() == null) {
					this.readerNameView.setText("\u5b66\u4e60\u52a9\u624b");
					SentenceFacade.loadImage(this, "1456894");
				}
			} else {
				SentenceFacade.loadImage(this, sentence.getSpeakerId());
				this.readerNameView.setText(sentence.getReader());
				if (sentence.getReader() == null) {
					this.readerNameView.setText("\u5b66\u4e60\u52a9\u624b");
					SentenceFacade.loadImage(this, "1456894");
				}
			}
		}
	}

	// Loads the sentence of the given date (yyyyMMdd) for a logged-in user
	static void loadSentenceByDate(LearnActivity activity, int year, int month, int day) {
		// Zero-pads month and day to two digits: year 2013, month 4 and day 7 give "20130407".
		String date = year + (month < 10 ? "0" + month : "" + month)
				+ (day < 10 ? "0" + day : "" + day);
		activity.loadTask = new SentenceLoadTask(activity);
		if (activity.IsLogin()) {
			activity.loadTask.execute(new String[] { String.valueOf(activity.getUserId()),
					activity.getLangs(), date });
		} else {
			activity.loadTask.execute(new String[] { activity.getLangs(),
					AppUtils.getCurrentDateCompact() });
		}
	}

	/**
	 * Turns the two curly-quote HTML entities into plain double quotes; other entities stay as
	 * they are.
	 */
	static String unescapeQuotes(String content) {
		content = content.replace("&ldquo;", "\"");
		content = content.replace("&rdquo;", "\"");
		return content;
	}

	final void updateTipView() {
		String tip = "";
		// Status 0 or 1 shows the tip with the study time and the point text; any other status
		// hides the tip stub and labels the button as read-finished.
		if ((this.sentence.getStatus() >= 0) && (this.sentence.getStatus() < 2)) {
			this.startLearnButton.setVisibility(View.VISIBLE);
			LearnActivity.alreadyScored = true;
			this.startLearnButton.setText(getString(R.string.transcribe));
			this.tipLayout.setVisibility(View.VISIBLE);
			this.contentView.setVisibility(View.VISIBLE);
			this.tipStub.setVisibility(View.VISIBLE);

			// A non-zero order adds the order between the middle and end strings. getTime() is
			// divided by 1000.0 first, so 90000 reaches formatMinutes as 90.0.
			if (this.sentence.getOrder() != 0) {
				tip = tip
						+ this.getString(R.string.learn_activity_preLen)
						+ AppUtils.formatMinutes(this.sentence.getTime() / 1000.0)
						+ this.getString(R.string.learn_activity_middle)
						+ this.sentence.getOrder()
						+ this.getString(R.string.learn_activity_endLen)
						+ "\n"
						+ unescapeQuotes(this.sentence.getSentencePoint());
			} else {
				tip = tip
						+ this.getString(R.string.learn_activity_preLen)
						+ AppUtils.formatMinutes(this.sentence.getTime() / 1000.0)
						+ "\n"
						+ unescapeQuotes(this.sentence.getSentencePoint());
			}

			// Looked up after tipStub is made visible, which inflates the stub's layout the first
			// time.
			TextView tv = (TextView) this.findViewById(R.id.tip_text);
			tv.setText(tip);

		} else {
			this.startLearnButton.setVisibility(View.VISIBLE);
			this.startLearnButton
					.setText(getString(R.string.learn_activity_readFinished));
			this.tipStub.setVisibility(View.GONE);
			this.tipLayout.setVisibility(View.VISIBLE);
			this.contentView.setVisibility(View.VISIBLE);
		}
	}

	final void updateDate() {
		try {
			// The normalized date is split on dashes into year, month and day. If fewer than three
			// parts come back, or anything throws, the date view is cleared; part views already
			// set keep their new text.
			String strDate = AppUtils.normalizeDate(sentence.getPubdate());
			dateView.setText(strDate);
			String[] dateParts = strDate.split("-");
			this.yearView.setText(dateParts[0]);
			this.monthView.setText(dateParts[1]);
			this.dayView.setText(dateParts[2]);
		} catch (Exception e) {
			this.dateView.setText("");
		}
	}

	/**
	 * Drops the activity's popup reference so the next showDate builds a fresh popup; always
	 * returns null.
	 */
	static PopupWindow clearCalendarPopup(LearnActivity activity) {
		activity.calendarPopup = null;
		return null;
	}

	/**
	 * Audio-player callback: cancels any pending animation start, stops the animation and swaps
	 * back to the static play icon.
	 */
	public void PlayComplete() {
		if (this.handler != null) {
			this.handler.removeCallbacks(this.startAnimationRunnable);
		}
		stopAnimation(playAnimation);
		this.playingView.setVisibility(View.GONE);
		this.playIcon.setVisibility(View.VISIBLE);
	}

	/**
	 * Any pending animation start is removed before a new one is posted one second later, so only
	 * one is ever queued.
	 */
	public void PreparePlay() {
		this.handler.removeCallbacks(this.startAnimationRunnable);
		this.handler.postDelayed(this.startAnimationRunnable, 1000);
		this.playingView.setVisibility(View.VISIBLE);
		this.playIcon.setVisibility(View.GONE);
	}

	public void StopPlay() {
		if (this.handler != null) {
			this.handler.removeCallbacks(this.startAnimationRunnable);
		}
		this.playingView.setVisibility(View.GONE);
		this.playIcon.setVisibility(View.VISIBLE);
		stopAnimation(playAnimation);
	}

	public void change(View view) {
		MobclickAgent.onEvent(this, "随机", "学习页面点击随机");
		changeSentence();
	}

	public void changeSentence() {
		if (this.audioPlayer != null) {
			audioPlayer.release();
		}
		// Math.random() is in [0,1), so m truncates to 3..11 and d to 5..27 in 2013; a date still
		// in the future falls back to March.
		int m = (int) (Math.random() * 9 + 3);
		int d = (int) (Math.random() * 23 + 5);
		String strDate = "2013-" + m + "-" + d;
		if (AppUtils.isDateInFuture(strDate)) {
			month = 3;
		} else {
			month = m;
		}
		year = 2013;
		day = d;
		try {
			// A still-running load is cancelled first; a new task follows because an AsyncTask
			// instance can execute only once.
			if ((loadTask != null)
					&& (loadTask.getStatus().equals(AsyncTask.Status.RUNNING))) {
				loadTask.cancel(true);
			}
			loadTask = new SentenceLoadTask(this);
			int month = this.month;
			int day = this.day;

			// Pads to two digits, so month 4 and day 9 give "0409" after the year.
			String paddedMonth = "";
			String paddedDay = "";
			if (month < 10) {
				paddedMonth = "0" + month;
			} else {
				paddedMonth = "" + month;
			}
			if (day < 10) {
				paddedDay = "0" + day;
			} else {
				paddedDay = "" + day;
			}
			
			if (IsLogin()) {
				loadTask.execute(new String[] { getUserId() + "", getLangs(),year + paddedMonth + paddedDay });
			} else {
				// Logged-out users send only the language, so the random date is not used.
				loadTask.execute(new String[] { getLangs() });
			}
		} catch (Exception e) {
		}
	}

	protected void initPopupWindow() {
		calendar = Calendar.getInstance();
		View view = getLayoutInflater().inflate(R.layout.historycalendar, null,
				false);
		// Full-screen, focusable popup that closes on outside touches; day taps on the calendar go
		// to onTouch.
		calendarPopup = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		calendarPopup.setOutsideTouchable(true);
		calendarPopup.setAnimationStyle(R.style.AnimationPreview);
		this.calendarView = ((CalendarView) view
				.findViewById(R.id.calendar_act));
		this.closeButton = ((ImageButton) view
				.findViewById(R.id.calendar_close));
		this.calendarProgress = ((ProgressBar) view
				.findViewById(R.id.calendar_progress_bar));
		this.calendarProgress.setIndeterminate(false);
		this.dateButton = ((Button) view.findViewById(R.id.history_cal_date));
		this.nextMonthButton = ((ImageButton) view.findViewById(R.id.next_m));
		this.prevMonthButton = ((ImageButton) view.findViewById(R.id.provious_m));
		calendarView.setOnCellTouchListener(this);
		// The +1 turns the view's month into a 1-based label, so a month value of 4 shows as 5.
		this.dateButton.setText(this.calendarView.getYear() + "-"
				+ (1 + this.calendarView.getMonth()));
		this.nextMonthButton.setOnClickListener(new LearnNextMonthListener(this));
		this.prevMonthButton.setOnClickListener(new LearnPreviousMonthListener(
				this));
		this.closeButton.setOnClickListener(new LearnCalendarDismissListener(
				this));
	}

	/**
	 * Enables play and keeps the URL for startAudio. With the SD card mounted, autoread then
	 * applies: 0 never auto-plays, 1 always plays the cached file, and 2 plays it only for
	 * sentence status -1.
	 */
	public void loadAudioComplete(String url) {
		this.playIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_hjenglist_play));
		playIcon.setVisibility(View.VISIBLE);
		audioProgress.setVisibility(View.GONE);
		playIcon.setClickable(true);

		audioUrl = url;
		
		Logger.logMessage("LearnActivity-------loadAudioComplete------this works!!!!");
		Sentence sentence = this.sentence;
		if (!AppUtils.isSdCardMounted()) {
			Toast.makeText(this, getString(R.string.sdcard_not_mounted),
					Toast.LENGTH_SHORT).show();
			return;
		} else {
			String lang = sentence.getLangs();
			String date = sentence.getPubdate();
			// For language "cn" and date "20130407", the file is cn20130407.dat inside audioDir.
			String fullName = lang + date + ".dat";
			File audio = new File(audioDir, fullName);
			SharedPreferences prefs = this.getSharedPreferences(
					HJ_USERINFO, MODE_PRIVATE);
			int autoRead = prefs.getInt("autoread", 0);
			switch (autoRead) {
			case 0:
				break;
			case 1:
				this.audioPlayer.play(this, audio.toString());
				break;
			case 2:
				if (sentence.getStatus() == -1) {
					this.audioPlayer.play(this, audio.toString());
				}
				break;
			}
		}
	}

	/**
	 * Restores the controls that startLoad disabled, whatever the outcome. A null sentence only
	 * shows a toast; a result for a cancelled current task is dropped.
	 */
	public void loadComplete(Sentence sentence) {
		startLearnButton.setClickable(true);
		reloadButton.setVisibility(View.VISIBLE);
		loadProgress.setVisibility(View.GONE);
		if (sentence == null) {
			Toast.makeText(this, R.string.load_sentence_fail, Toast.LENGTH_SHORT)
					.show();
		} else {
			if (loadTask != null && loadTask.isCancelled())
				return;
			this.sentence = sentence;
			// The reset must come before updateTipView, which may set the flag back to true.
			LearnActivity.alreadyScored = false;
			updateDate();
			updateContent();
			updateTipView();
		}
	}

	public void loadImageComplete(Bitmap bitmap) {
		this.imageView.setImageBitmap(bitmap);
	}

	public void onClick(View v) {
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.sentview);
		MobclickAgent.updateOnlineConfig(this);

		this.dayView = ((TextView) findViewById(R.id.date_stub1));
		this.monthView = ((TextView) findViewById(R.id.date_stub2));
		this.yearView = ((TextView) findViewById(R.id.date_stub3));
		this.readerNameView = ((TextView) findViewById(R.id.sentview_text));
		this.translationView = ((TextView) findViewById(R.id.sentview_audio_name));
		this.contentView = ((TextView) findViewById(R.id.sentview_content));
		this.imageView = ((ImageView) findViewById(R.id.sentview_image));
		this.playIcon = ((ImageView) findViewById(R.id.sentview_play));
		this.audioProgress = ((ProgressBar) this
				.findViewById(R.id.sentview_play_progress));
		this.dateView = ((TextView) findViewById(R.id.sentview_date));
		this.playingView = ((ImageView) findViewById(R.id.sentview_playing));
		playingView.setBackgroundResource(R.drawable.audio_play_animiation);
		this.playingView.setVisibility(View.GONE);
		this.reloadButton = ((Button) findViewById(R.id.reloadbtn));
		reloadButton.setVisibility(View.INVISIBLE);
		// Writes the base language, "cn" from BaseActivity, back as currentlang.
		setLangs(getLang());
		this.startLearnButton = ((Button) findViewById(R.id.sentview_retry));
		tipStub = ((ViewStub) findViewById(R.id.tip_stub));
		tipLayout = ((LinearLayout) findViewById(R.id.tip));
		loadProgress = ((ProgressBar) findViewById(R.id.loadbar));
		loadProgress.setIndeterminate(false);
		// Listens for the five AppUtils learn-screen actions until onDestroy unregisters it.
		receiver = new LearnBroadcastReceiver(this, (byte) 0);
		IntentFilter filter = new IntentFilter();
		filter.addAction(AppUtils.actionHistoryToLearnBc);
		filter.addAction(AppUtils.actionLanguageChanged);
		filter.addAction(AppUtils.actionLeaveLearn);
		filter.addAction(AppUtils.actionToLearn);
		filter.addAction(AppUtils.actionFreshLearn);
		registerReceiver(receiver, filter);
		// The cast relies on the background set on playingView above being an animation drawable.
		playAnimation = ((AnimationDrawable) playingView.getBackground());
		if (audioPlayer == null) {
			audioPlayer = new AudioPlayer();
		}
		// Listens for calls until onDestroy.
		phoneStateListener = new LearnPhoneStateListener(this,
				(byte) 0);
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);
		LearnActivity.alreadyScored = false;
		// Logged-in users send their id and language; others send only the language.
		loadTask = new SentenceLoadTask(this);

		if (IsLogin()) {
			loadTask.execute(new String[] { getUserId() + "", getLangs() });
		} else {
			loadTask.execute(new String[] { getLangs() });
		}
		Logger.logMessage("LearnActivity-------initByToday");

		new LoginSyncTask(this).execute();
	}

	public void onDestroy() {
		if (this.handler != null) {
			this.handler.removeCallbacks(this.startAnimationRunnable);
		}
		stopAnimation(this.playAnimation);
		if (this.audioPlayer != null) {
			this.audioPlayer.release();
		}
		// Pairs with registerReceiver in onCreate; the call-state listener is then switched off
		// with LISTEN_NONE.
		unregisterReceiver(receiver);
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneStateListener,
				PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}

	/**
	 * Skips Activity's own key handling and reports every key as unhandled.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	protected void onPause() {
		super.onPause();
		if (this.handler != null) {
			this.handler.removeCallbacks(this.startAnimationRunnable);
		}
		stopAnimation(this.playAnimation);
		// The player is released on pause, and onResume releases it again before the play icon is
		// shown.
		if (this.audioPlayer != null) {
			this.audioPlayer.release();
		}
	}

	protected void onResume() {
		this.playIcon.setVisibility(View.VISIBLE);
		if (this.handler != null) {
			this.handler.removeCallbacks(this.startAnimationRunnable);
		}
		stopAnimation(this.playAnimation);
		if (this.audioPlayer != null) {
			this.audioPlayer.release();
		}
		super.onResume();
	}

	/**
	 * Closes and forgets the popup, then posts the day handling so it runs after this touch event
	 * returns.
	 */
	public void onTouch(CalendarCell cell) {
		if ((this.calendarPopup != null) && (this.calendarPopup.isShowing())) {
			this.calendarPopup.dismiss();
			this.calendarPopup = null;
		}
		this.handler.post(new LearnDaySelectRunnable(this, cell));
	}

	/**
	 * Needs a login and a network: without a login it shows the login alert, and without a network
	 * it shows a dialog built on the parent activity. An existing popup is dismissed and shown
	 * again; otherwise one is built first.
	 */
	public void showDate(View v) {
		if (AppUtils.isLoggedIn(this)) {
			if (AppUtils.isNetworkAvailable()) {
				MobclickAgent.onEvent(this, "日历","首页点击日历");
				if (this.calendarPopup != null) {
					this.calendarPopup.dismiss();
				} else {
					initPopupWindow();
				}
				this.calendarPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
				builder.setTitle(
						this.getString(R.string.learn_calendar_network_unavailable))
						.setPositiveButton(this.getString(R.string.baseactivity_alert_gotologin),
								new LearnNoopListener(this));
				builder.create().show();
			}
		} else {
			showLoginAlert();
		}
	}

	protected void startAnimation(AnimationDrawable animation) {
		// Checks isRunning first so a running animation is not restarted.
		if ((animation != null) && (!animation.isRunning())) {
			animation.run();
		}
	}

	public void startAudio(View view) {
		if (!AppUtils.isSdCardMounted()) {
			Toast.makeText(this, getString(R.string.sdcard_not_mounted),
					Toast.LENGTH_SHORT).show();
			return;
		} else {
			// A blank URL does nothing, a null URL (no audio loaded yet) shows a failure toast,
			// and any other value is played.
			if (audioUrl != null && "".equals(audioUrl.trim())) {
			} else if (audioUrl == null) {
				Toast.makeText(this, getString(R.string.startAudio_fail),
						Toast.LENGTH_SHORT).show();
			} else {
				this.audioPlayer.play(this, audioUrl);
				MobclickAgent.onEvent(this, "播放", "学习页面看题时点击播放");
			}
		}
	}

	public void startAudioLoad() {
		playIcon.setVisibility(View.GONE);
		SharedPreferences prefs = getSharedPreferences(HJ_USERINFO, MODE_PRIVATE);
		int autoRead = prefs.getInt("autoread", 0);
		// Shows the spinner only for autoread 1 or 2, the cases in which loadAudioComplete may
		// auto-play.
		switch (autoRead) {
		case 0:
			this.audioProgress.setVisibility(View.GONE);
			break;
		case 1:
			this.audioProgress.setVisibility(View.VISIBLE);
			break;
		case 2:
			this.audioProgress.setVisibility(View.VISIBLE);
			break;
		}
	}

	public void startImageLoad() {
	}

	public void startLearn(View view) {
		// next activity
		SharedPreferences prefs = getSharedPreferences(HJ_USERINFO, MODE_PRIVATE);
		int autoDo = prefs.getInt("autodo", 0);
		if (sentence != null) {
			Intent intent = null;
			// autodo picks the exercise screen: 0 opens PickTileActivity and 1 opens
			// PickTileClickActivity; the sentence and learning language travel as extras.
			switch (autoDo) {
			case 0:
				intent = new Intent(LearnActivity.this, PickTileActivity.class);
				break;
			case 1:
				intent = new Intent(LearnActivity.this,
						PickTileClickActivity.class);
				break;
			}
			intent.putExtra("sentence", sentence);
			intent.putExtra("learnLang", getLangs());
			startActivity(intent);
		}
		MobclickAgent.onEvent(this, "开始学习");
	}

	public void startLoad() {
		// Hides reload and blocks startLearnButton until loadComplete restores them.
		this.reloadButton.setVisibility(View.INVISIBLE);
		this.loadProgress.setVisibility(View.VISIBLE);
		this.startLearnButton.setClickable(false);
	}

	protected void stopAnimation(AnimationDrawable animation) {
		if ((animation != null) && (animation.isRunning()))
			animation.stop();
	}


}
