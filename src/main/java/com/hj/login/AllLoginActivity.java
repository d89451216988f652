/*
 * Runs the login screen. It fills the fields from LoginPrefs, offers past account names for
 * autocompletion, and hands a checked submit to LoginTask, which calls login() off the UI thread
 * and then finishLoginSuccess() on a good user id. The listener classes in this package read and
 * write its views, its fields and the static LOGIN_VERIFY directly. A successful login returns
 * result code 1 with a "result" extra to the caller, marks the login in LoginPrefs and opens
 * MainTabActivity.
 */
package com.hj.login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.obretia.app.dailysentence.BaseActivity;
import com.obretia.app.dailysentence.GuidePageHelper;
import com.obretia.app.dailysentence.MainTabActivity;
import com.obretia.app.dailysentence.image2.Logger;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AllLoginActivity extends BaseActivity {

	AutoCompleteTextView loginNameInput;
	EditText passwordInput;
	String userName;
	String password;
	String errorMessage;
	Button loginButton;
	Button passwordToggleButton;
	boolean passwordHidden = true;
	ProgressDialog progressDialog;
	/**
	 * login() sets this to 1 on server success, 0 on rejection and -1 on any exception.
	 * finishLoginSuccess copies it into the result intent and then resets it to -2. Being static,
	 * every instance shares it.
	 */
	public static int LOGIN_VERIFY = -2;// 用来保存登录的状态
	private String[] historyAccounts = null;// 历史输入过的用户名，用于自动补全功能
	String savedAccounts = null;
	private Button registerButton;
	private CheckBox rememberCheckBox;
	View.OnClickListener loginListener=new LoginClickListener(this);
			View.OnClickListener closeListener=new CloseClickListener(this);
			View.OnClickListener passwordToggleListener=new PasswordToggleListener(this);
			View.OnClickListener registerListener=new RegisterClickListener(this);

	/**
	 * Runs only when IsLogin() returns false. It blanks the stored name, id, password and success
	 * marker, then opens MainTabActivity and closes this screen.
	 */
	public void anonymousLog(View v) {// 跳过登录
		if (!this.IsLogin()) {
			LoginPrefs.clearCredentials(this);
			Intent mainTabIntent = new Intent(this, MainTabActivity.class);
			startActivity(mainTabIntent);

			this.finish();
		}
	}

	
	/**
	 * LoginTask calls this after a user id other than "0" or "-1", and CloseClickListener calls it
	 * too. The extra is filled before LOGIN_VERIFY is reset to -2, so a caller such as
	 * MainActivity still reads 1 after a successful login.
	 */
	public void finishLoginSuccess() {
		Intent intent = new Intent();
		intent.putExtra("result", this.LOGIN_VERIFY);
		this.setResult(1, intent);
		
		LoginPrefs.markLoginSuccess(this);
		
		Intent mainTabIntent = new Intent(this, MainTabActivity.class);
		startActivity(mainTabIntent);

		this.finish();
		this.LOGIN_VERIFY = -2;
	}

	/**
	 * With no saved names, no adapter is attached. A value without a comma becomes a one-element
	 * array, so "amy" gives ["amy"] and "amy,bob" gives ["amy","bob"]. It must run after onCreate
	 * has assigned loginNameInput.
	 */
	public void init() {
		savedAccounts = LoginPrefs.getAutoCompleteLogins(this);
		
		if (savedAccounts != null && !"".equals(savedAccounts)) {
			if (savedAccounts.indexOf(",") == -1) {
				historyAccounts = new String[1];
				historyAccounts[0] = savedAccounts;
			} else {
				historyAccounts = savedAccounts.split(",");
			}

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					AllLoginActivity.this,
					android.R.layout.simple_dropdown_item_1line, historyAccounts);
			loginNameInput.setThreshold(1);
			loginNameInput.setAdapter(adapter);
		}
	}

	/**
	 * Blocking network call, run from LoginTask.doInBackground with the password sent as Md5Util's
	 * 16-character digest. On Success == 1 it returns the server uid and replaces this.userName
	 * with the server's "uname". It returns "0" when the server reports failure and "-1" on any
	 * exception, and LoginTask branches on exactly these strings.
	 */
	public String login(String userName, String password) {
		String uid = "0";
		try {
			Map<String, String> nvps = new HashMap<String, String>();
			nvps.put("loginname", userName);
			nvps.put("password", Md5Util.md5(password));
			Logger.logMessage(userName);
			String json = HttpUtil.postForm(
					"https://pass.login.example/signup/api/login.aspx", nvps);

			JSONObject obj = new JSONObject(json);
			Logger.logMessage(json);
			if (obj.getInt("Success") == 1) {
				JSONObject result = obj.getJSONObject("Result");
				uid = result.getString("uid");
				this.userName = result.getString("uname");
				LOGIN_VERIFY = 1;
			} else {
				LOGIN_VERIFY = 0;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			LOGIN_VERIFY = -1;
			uid = "-1";
		}
		return uid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.login);
		
		// Widgets are looked up in this separately inflated view, the one handed to
		// GuidePageHelper, rather than through the activity's own findViewById.
		View contentView = this.getLayoutInflater().inflate(R.layout.login,
				null);
		
		new GuidePageHelper(this, contentView, 0, 0);
		
				
		loginNameInput = (AutoCompleteTextView) contentView
				.findViewById(R.id.login_login_name_input);

		loginNameInput.setThreshold(1);// 至少输入一个字符

		passwordInput = (EditText) contentView
				.findViewById(R.id.login_password_input);

		registerButton = (Button) contentView
				.findViewById(R.id.login_register_btn);
		loginButton = (Button) contentView.findViewById(R.id.login_login_btn);

		passwordToggleButton = (Button) contentView
				.findViewById(R.id.login_pasword_toggle_btn);

		rememberCheckBox = (CheckBox) contentView
				.findViewById(R.id.hj_remember_checkbox);
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Please wait,Logging In!");
		progressDialog.setIndeterminate(true);

	
		registerButton.setOnClickListener(registerListener);
		loginButton.setOnClickListener(loginListener);
		passwordToggleButton.setOnClickListener(passwordToggleListener);

		passwordInput.setOnKeyListener(new EnterKeyListener(this));

		loginNameInput.setText(LoginPrefs.getUserName(this));

		// 将光标焦点放在最后
		loginNameInput.setSelection(loginNameInput.length());

		passwordInput.setText(LoginPrefs.getSavedPassword(this));
		rememberCheckBox.setChecked(LoginPrefs.isRemembered(this));

		loginNameInput.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);

		init();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event of a press opens the exit prompt, and that event is consumed.
		// Repeats from a held key go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			// 返回键时提示是否退出
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getString(R.string.hj_exit_prompt1));

			builder.setPositiveButton(
					getString(R.string.hj_restart_comfirm_btn),
					new ExitDialogListener(
							this));
			builder.setNeutralButton(
					getString(R.string.hj_restart_cancel_btn),
					new DismissDialogListener(this));

			builder.create().show();

			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request code 1 comes from RegisterClickListener. The returned "userName" extra is
		// URL-decoded with the platform default charset, so "a%40b" shows as "a@b", and the
		// password field is cleared.
		if (resultCode == 1) {

			switch (requestCode) {
			case 1:
				String accountName = data.getStringExtra("userName");
				this.loginNameInput.setText(URLDecoder.decode(accountName));
				this.passwordInput.setText("");

			default:
				break;
			}
		}

	}

}
