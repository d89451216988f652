/*
 * Shows the account registration page in a WebView with JavaScript enabled, loading the address
 * from LoginConstants. Page events go to a RegisterWebViewClient bound to this activity, and the
 * back key closes the screen.
 */
package com.obretia.app.dailysentence;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.hj.login.LoginConstants;

public class RegisterActivity extends Activity {
	/**
	 * Built at field initialization with this activity, before onCreate has set up the views.
	 */
	private WebViewClient webViewClient=new RegisterWebViewClient(this);
	private WebView webView;
	String registeredUserName=null;
	ProgressBar progressBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_activity);
		webView=(WebView) findViewById(R.id.webView);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		
		progressBar = (ProgressBar) findViewById(R.id.webviewProgressbar);
		
		WebSettings webSettings=webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginsEnabled(true);
		webSettings.setNeedInitialFocus(false);

		webView.setWebViewClient(webViewClient);
		webView.loadUrl(LoginConstants.registerUrl);
	
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the activity at once rather than going back through the WebView's page
		// history.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	
	}
	
	
}
