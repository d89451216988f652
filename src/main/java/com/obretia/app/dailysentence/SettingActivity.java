/*
 * Settings screen. onCreate fills a rounded list with the first four strings of R.array.setting,
 * adds an exchange image view, and sends item clicks to SettingItemClickListener. Dialog ids 1 and
 * 2 build single-choice dialogs for auto-read and auto-exercise, with the checked row taken from
 * the hj_userinfo preferences. setAutoRead and setDoExcercise write the chosen value back under
 * the same keys.
 */
package com.obretia.app.dailysentence;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.obretia.app.dailysentence.view.CornerListView;
import com.umeng.xp.controller.ExchangeDataService;
import com.umeng.xp.view.ExchangeViewManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingActivity extends BaseActivity {
	private SimpleAdapter adapter = null;
	public static final String HJ_USERINFO = "hj_userinfo";
	private CornerListView listView = null;
	private List items = null;
	private ImageView exchangeImage;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settinglist);
		listView = (CornerListView) findViewById(R.id.settingList);
		listView.setCacheColorHint(0x00000000);
		items = new ArrayList();
		// R.array.setting must have at least four entries, since indexes 0 to 3 are read directly.
		String[] settings = getResources().getStringArray(
				R.array.setting);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("text", settings[0]);
		items.add(map);

		map = new HashMap<String, Object>();
		map.put("text", settings[1]);
		items.add(map);

		map = new HashMap<String, Object>();
		map.put("text", settings[2]);
		items.add(map);

		map = new HashMap<String, Object>();
		map.put("text", settings[3]);
		items.add(map);
		ExchangeDataService exchangeDataService = new ExchangeDataService();
		exchangeDataService.autofill = 0;
		exchangeImage = new ImageView(this);
		new ExchangeViewManager(this, exchangeDataService).addView(7,
				this.exchangeImage,
				getResources().getDrawable(R.drawable.ic_launcher));
		exchangeImage.setClickable(true);
		// Each map's "text" value is bound to the R.id.text view of every row.
		adapter = new SimpleAdapter(getApplicationContext(), items,
				R.layout.setting, new String[] { "text" },
				new int[] { R.id.text });
		listView.setAdapter(adapter);
		listView.setDivider(getResources().getDrawable(R.drawable.listline));
		listView.setOnItemClickListener(new SettingItemClickListener(this));
	}

	/**
	 * Ids 1 and 2 each read their stored choice, defaulting to 0, as the preselected row; any
	 * other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 1:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.help_light);
			SharedPreferences preferences = getSharedPreferences(HJ_USERINFO, MODE_PRIVATE);
			int autoRead = preferences.getInt("autoread", 0);
			builder.setTitle(getString(R.string.autoRead));
			builder.setSingleChoiceItems(R.array.autoread, autoRead,
					new AutoReadDialogListener(this));
			dialog = builder.create();
			break;
		case 2:
			builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.help_light);
			preferences = getSharedPreferences(HJ_USERINFO, MODE_PRIVATE);
			int autoExercise = preferences.getInt("autodo", 0);

			builder.setTitle(getString(R.string.autoWritingTips));
			builder.setSingleChoiceItems(R.array.autoexcercise, autoExercise,
					new ExerciseDialogListener(this));
			dialog = builder.create();
			break;
		}
		return dialog;
	}

	/**
	 * Returns false for every key without calling super, so this screen handles no key press
	 * itself.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * Stores under "autoread", the key case 1 of onCreateDialog reads; commit writes synchronously
	 * before the method returns.
	 */
	protected void setAutoRead(int readType) {
		SharedPreferences preferences = getSharedPreferences(HJ_USERINFO, MODE_PRIVATE);
		preferences.edit().putInt("autoread", readType).commit();
	}

	/**
	 * Stores under "autodo", the key case 2 of onCreateDialog reads.
	 */
	protected void setDoExcercise(int status) {
		SharedPreferences preferences = getSharedPreferences(HJ_USERINFO, MODE_PRIVATE);
		preferences.edit().putInt("autodo", status)
				.commit();
	}

}
