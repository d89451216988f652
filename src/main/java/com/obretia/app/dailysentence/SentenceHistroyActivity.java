/*
 * Screen that lists the user's past sentences in a pull-to-refresh list and plays their audio
 * through an AudioPlayer. When the list is scrolled to its end, it pages more rows in from a
 * background LoadHistoryTask. A calendar popup, built lazily by initPopupWindow, lets the user
 * pick a date; refreshCalendar then computes yearMonth and starts a LoadSentencesRunnable thread
 * while the popup's progress bar shows. The audio callbacks change the playing flag of
 * playingSentence and redraw the adapter, so playingSentence must be set before they fire. A
 * broadcast receiver and a call-state listener are registered in onCreate and removed in
 * onDestroy.
 */
package com.obretia.app.dailysentence;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obretia.app.dailysentence.image2.AppUtils;
import com.obretia.app.dailysentence.audio2.AudioPlayer;
import com.obretia.app.dailysentence.audio2.AudioPlayerCallback;
import com.obretia.app.dailysentence.sentence.Sentence;
import com.obretia.app.dailysentence.audio.AudioLoadListener;
import com.obretia.app.dailysentence.view.CalendarCell;
import com.obretia.app.dailysentence.view.CalendarView;
import com.obretia.app.dailysentence.view.OnCellTouchListener;
import com.obretia.app.dailysentence.view.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SentenceHistroyActivity extends BaseActivity implements
		View.OnCreateContextMenuListener, AbsListView.OnScrollListener,
		AudioPlayerCallback ,AudioLoadListener, OnCellTouchListener{

	public static final String MIME_TYPE = "vnd.android.cursor.dir/vnd.exina.android.calendar.date";
	protected static final int STOP = 65536;
	Button monthButton;
	private ImageButton prevButton;
	private ImageButton nextButton;
	private TextView dayOfMonthView;
	CalendarView calendarView = null;
	PopupWindow calendarPopup;
	protected PullToRefreshListView pullRefreshListView = null;
	Calendar calendar = null;
	/**
	 * Rows behind the adapter; their count is compared with totalCount to decide whether another
	 * page exists.
	 */
	List items = new ArrayList();
	private Handler handler = new Handler();
	ProgressBar loadingProgress;
	boolean showTips;
	private Rect bounds;
	HistoryViewHolder viewHolder = null;
	SentenceHistoryAdapter adapter = new SentenceHistoryAdapter(this);
	ProgressBar calendarProgress;
	LoadHistoryTask loadTask = null;
	int pageIndex;
	/**
	 * Number of history rows available. While items holds fewer, reaching the end of the list
	 * requests another page.
	 */
	int totalCount = 0;
	AudioPlayer audioHelper = null;
	/**
	 * One slot per day of the month; 31 covers the longest month.
	 */
	int[] dayStatus = new int[31];
	private HistoryBroadcastReceiver historyReceiver;
	/**
	 * Counts the loaded-all toasts shown. onScrollStateChanged stops showing them after two, and
	 * resetToastCount sets the count back to zero.
	 */
	int toastCount;
	private RelativeLayout rootLayout;
	Sentence playingSentence = null;
	Drawable playDrawable = null;
	Drawable pauseDrawable = null;
	TextView reloadTextView;
	boolean isPlaying = false;
	boolean pausedByCall;
	String yearMonth;
	Handler messageHandler = new RefreshHandler(this);
	Thread calendarThread;
	private HistoryCallStateListener callListener;
	boolean loaded = false;

	/**
	 * Builds yearMonth as the year followed by a two-digit month. The calendar month is
	 * zero-based, so index 2 gives "03" and index 10 gives "11". This must run after
	 * initPopupWindow, which creates calendarView and calendarProgress, and the loading itself
	 * runs on a new thread.
	 */
	final void refreshCalendar() {
		if (calendarView.getMonth() >= 9) {
			yearMonth = calendarView.getYear() + "" + (calendarView.getMonth() + 1);
		} else {
			yearMonth = calendarView.getYear() + "" + "0" + (calendarView.getMonth() + 1);
		}
		calendarProgress.setVisibility(View.VISIBLE);
		calendarProgress.setProgress(0);
		calendarThread = new Thread(new LoadSentencesRunnable(this));
		calendarThread.start();

	}

	/**
	 * Shows the spinner and restarts history loading from page "1". A task that is still running
	 * is cancelled first, so only the newest task goes on.
	 */
	final void loadHistory() {
		this.loadingProgress.setVisibility(View.VISIBLE);
		if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadTask.cancel(true);
			loadTask = null;
		}
		loadTask = new LoadHistoryTask(this);
		loadTask.execute(new String[] { String.valueOf(getUserId()), "1", getLangs()});
	}

	/**
	 * Sets toastCount to zero and returns that value.
	 */
	static int resetToastCount(SentenceHistroyActivity activity) {
		activity.toastCount = 0;
		return 0;
	}

	/**
	 * Drops the popup reference, so the next showCanlendar builds a fresh popup through
	 * initPopupWindow.
	 */
	static PopupWindow onPopupDismissed(SentenceHistroyActivity activity) {
		activity.calendarPopup = null;
		return null;
	}

	/**
	 * 列表去重，保留原顺序
	 * 
	 * @param list
	 */
	public static void removeDuplicateWithOrder(List list) {
		// A HashSet's add returns false for an element it has already seen, so only first
		// occurrences reach newList, with equality decided by the elements' equals and hashCode.
		// For example, [a, b, a, c] becomes [a, b, c], written back into the same list.
		Set set = new HashSet();
		List newList = new ArrayList();
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			Object element = iter.next();
			if (set.add(element))
				newList.add(element);
		}
		list.clear();
		list.addAll(newList);
	}

	/**
	 * Sets isPlaying and returns true, the value just stored.
	 */
	static boolean markPlaying(SentenceHistroyActivity activity) {
		activity.isPlaying = true;
		return true;
	}

	/**
	 * Called when playback ends: clears isPlaying, sets the playing flag of playingSentence to
	 * true and redraws the rows. playingSentence must not be null here.
	 */
	@Override
	public void PlayComplete() {
		this.isPlaying = false;
		this.playingSentence.setPlaying(true);
		adapter.notifyDataSetChanged();

	}

	/**
	 * Sets the playing flag of playingSentence to false and redraws the rows. Unlike the other two
	 * callbacks, it leaves isPlaying unchanged.
	 */
	@Override
	public void PreparePlay() {
		this.playingSentence.setPlaying(false);
		adapter.notifyDataSetChanged();

	}

	/**
	 * Makes the same state change as PlayComplete, for playback that was stopped.
	 */
	@Override
	public void StopPlay() {
		this.isPlaying = false;
		this.playingSentence.setPlaying(true);
		adapter.notifyDataSetChanged();
	}



	/**
	 * Inflates the calendar grid into a full-screen popup; the true argument makes the popup
	 * focusable. The month label shows year-month with an unpadded one-based month (index 2 shows
	 * "-3"), unlike the padded yearMonth.
	 */
	protected void initPopupWindow() {
		View calendarWindow = getLayoutInflater().inflate(
				R.layout.calendar_grid, null, false);
		calendarPopup = new PopupWindow(calendarWindow,
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
		calendarPopup.setOutsideTouchable(true);
		calendarPopup.setAnimationStyle(R.style.CalendarPopupAnimation);
		calendarView = (CalendarView) calendarWindow
				.findViewById(R.id.calendar);
		closeButton = (ImageButton) calendarWindow.findViewById(R.id.d_Button);
		calendarProgress = (ProgressBar) calendarWindow
				.findViewById(R.id.d_progress);
		calendarProgress.setIndeterminate(false);
		monthButton = (Button) calendarWindow.findViewById(R.id.d_month);
		prevButton = (ImageButton) calendarWindow
				.findViewById(R.id.d_lastmonth);
		nextButton = (ImageButton) calendarWindow.findViewById(R.id.d_nextmonth);
		calendarView.setOnCellTouchListener(this);
		monthButton.setText(calendarView.getYear() + "-" + (calendarView.getMonth() + 1));
		prevButton.setOnClickListener(new PreviousMonthClickListener(this));
		nextButton.setOnClickListener(new NextMonthClickListener(this));
		closeButton.setOnClickListener(new PopupDismissListener(this));

	}

	/**
	 * The transparent cache colour hint lets the list background show while scrolling. This
	 * activity handles scroll and context-menu events, and separate listeners take item clicks and
	 * pull-to-refresh.
	 */
	protected void initPullRefreshListView() {
		pullRefreshListView.setItemsCanFocus(true);
		pullRefreshListView.setCacheColorHint(0x00000000);
		pullRefreshListView.setDivider(getResources().getDrawable(
				R.drawable.listline));
		pullRefreshListView.setOnScrollListener(this);
		pullRefreshListView.setOnCreateContextMenuListener(this);
		pullRefreshListView.setOnItemClickListener(new HistoryItemClickListener(this));
		pullRefreshListView.setOnRefreshListener(new HistoryRefreshListener(this));
	}

	/**
	 * A non-null URL that is blank after trimming clears isPlaying and plays nothing. Any other
	 * URL is passed to audioHelper.play along with this activity.
	 */
	@Override
	public void loadAudioComplete(String url) {
		if(url !=null && TextUtils.isEmpty(url.trim()))
		{
			this.isPlaying = false;
		}else
		{
			this.audioHelper.play(this, url);
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history);

		// Receives the enter-history and leave-history broadcasts until onDestroy unregisters it.
		historyReceiver = new HistoryBroadcastReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(AppUtils.actionLeaveSentenceHistory);
		filter.addAction(AppUtils.actionToSentenceHistory);
		registerReceiver(historyReceiver, filter);

		calendar = Calendar.getInstance();
		dayOfMonthView = (TextView) findViewById(R.id.d_number_current);
		reloadTextView = (TextView) findViewById(R.id.d_day);
		reloadTextView.setOnClickListener(new ReloadClickListener(this));
		loadingProgress = (ProgressBar) findViewById(R.id.loading);
		int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		dayOfMonthView.setText(String.valueOf(day));
		rootLayout = (RelativeLayout) findViewById(R.id.history_layout);
		pullRefreshListView = (PullToRefreshListView) findViewById(R.id.pullrefresh);
		playDrawable = getResources().getDrawable(
				R.drawable.tab_v_bottom_play_normal);
		pauseDrawable = getResources().getDrawable(
				R.drawable.tab_v_bottom_pause_normal);
		initPullRefreshListView();
		// The back-to-top button must be bound before any scroll event, because
		// onScrollStateChanged shows or hides it.
		backToTopButton = (ImageButton) findViewById(R.id.backToTopBtn);
		backToTopButton.setOnClickListener(new BackToTopClickListener(this));
		pullRefreshListView.setAdapter(adapter);
		// The player is created only once; onResume and onDestroy release it.
		if (this.audioHelper == null) {
			audioHelper = new AudioPlayer();
		}

		// History loads only for a logged-in user; otherwise a login tip shows when showTips is
		// set.
		if (AppUtils.isLoggedIn(getApplicationContext())) {
			loadHistory();
		} else if (!AppUtils.isLoggedIn(getApplicationContext()) && showTips) {
			Toast.makeText(this, getString(R.string.LoginTips),
					Toast.LENGTH_SHORT).show();
		}

		// Call-state events go to callListener until onDestroy calls listen again with
		// LISTEN_NONE.
		callListener = new HistoryCallStateListener(this);
		TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// 监听来电电话状态
		tManager.listen(callListener, PhoneStateListener.LISTEN_CALL_STATE);

	}

	/**
	 * Undoes the registrations made in onCreate and releases the audio player.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(historyReceiver);
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callListener,
				PhoneStateListener.LISTEN_NONE);
		if (audioHelper != null) {
			audioHelper.release();
		}
	}

	/**
	 * Returns false for every key without calling super, so this activity handles no key press
	 * itself.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * Reapplies the background and releases the audio player before super.onResume, so the player
	 * is freed each time the screen returns.
	 */
	@Override
	protected void onResume() {
		rootLayout.setBackgroundResource(R.drawable.bg);
		rootLayout.invalidate();
		if (audioHelper != null) {
			audioHelper.release();
		}
		super.onResume();

	}

	/**
	 * One past the index of the last visible row, written by onScroll and used to pick the next
	 * page.
	 */
	int lastVisibleIndex = 0;
	int visibleCount;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		lastVisibleIndex = firstVisibleItem + visibleItemCount;
		visibleCount = visibleItemCount;
		firstVisibleIndex = firstVisibleItem;
	}

	private int firstVisibleIndex;
	ImageButton backToTopButton;

	/**
	 * The back-to-top button shows once the first visible row is at index 3 or later. A next page
	 * is requested only when the last row is visible and scrolling has stopped.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (firstVisibleIndex < 3) {
			backToTopButton.setVisibility(View.GONE);
		} else {
			backToTopButton.setVisibility(View.VISIBLE);
		}
		if (view.getLastVisiblePosition() == (view.getCount() - 1)
				&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// 20 items per page
			int shiftedIndex = ((lastVisibleIndex - 1) + 20);
			int remainder = shiftedIndex % 20;
			pageIndex = shiftedIndex / 20;
			if (remainder > 0) {
				pageIndex++;
			}
			String userId = String.valueOf(getUserId());
			int pageNo = pageIndex;
			String lang = getLang();
			// A request goes out only while fewer rows than totalCount are held, and a running
			// task is cancelled and replaced. Unlike loadHistory, this passes getLang() and does
			// not show the spinner.
			if (items.size() < totalCount) {
				if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
					loadTask.cancel(true);
				}
				loadTask = new LoadHistoryTask(this);
				loadTask.execute(new String[] { userId, "" + pageNo, lang });
			} else {
				// With showTips set, the loaded-all toast shows at most twice, for toastCount 0
				// and 1.
				if (showTips && toastCount <= 1) {
					Toast.makeText(this, getString(R.string.loadedAllTips),
							Toast.LENGTH_SHORT).show();
					toastCount++;
				}

			}
		}
	}

	/**
	 * Closes the popup first. When the activity was started with ACTION_VIEW, it moves the
	 * selection highlight to the cell's bounds. It then posts DateSelectRunnable, so date handling
	 * runs after this touch callback returns.
	 */
	@Override
	public void onTouch(final CalendarCell cell) {
		if (calendarPopup != null && calendarPopup.isShowing()) {
			calendarPopup.dismiss();
			calendarPopup = null;
		}
		String action = getIntent().getAction();
		if (action != null && action.equals(Intent.ACTION_VIEW)) {
			bounds = cell.getBounds();
			calendarView.refreshCells();
			calendarView.selectionDrawable.setBounds(bounds);
			calendarView.invalidate();
		}
		handler.post(new DateSelectRunnable(this, cell));
	}

	/**
	 * Needs a network connection. An existing popup is dismissed and shown again; otherwise one is
	 * built first. refreshCalendar then starts loading the displayed month and an analytics event
	 * is logged. Without a network, a dialog whose button does nothing is shown instead.
	 */
	public void showCanlendar(View view) {
		if (AppUtils.isNetworkAvailable()) {
			if (calendarPopup != null) {
				calendarPopup.dismiss();
			} else {
				initPopupWindow();
			}
			calendarPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
			refreshCalendar();
			MobclickAgent.onEvent(this, "日历", "我的点击日历");

		} else {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle(getString(R.string.restoreTips)).setPositiveButton(
					getString(R.string.iKnow), new NoOpHistoryDialogListener(this));
			alert.create().show();
		}
	}

	/**
	 * Shows the player tip only when showTips is set.
	 */
	@Override
	public void startAudioLoad() {
		if(this.showTips)
		{
			Toast.makeText(this, getString(R.string.playerTips),Toast.LENGTH_SHORT).show();
		}
	}

	private ImageButton closeButton;
}
