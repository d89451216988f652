package com.obretia.app.dailysentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import com.hj.login.AllLoginActivity;
import com.hj.login.LoginConstants;

/** Registering from the login screen hands the new account name back to it. */
public class RegisterTest extends AppTestBase {

	@Test
	public void registeredNameFillsTheLoginScreen() throws Exception {
		AllLoginActivity login = Robolectric.buildActivity(AllLoginActivity.class).setup().get();
		login.findViewById(R.id.login_register_btn).performClick();
		ShadowActivity.IntentForResult opened = shadowOf(login).getNextStartedActivityForResult();
		assertEquals(RegisterActivity.class.getName(), opened.intent.getComponent().getClassName());
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, opened.intent).setup().get();
		WebView web = (WebView) register.findViewById(R.id.webView);
		assertEquals(LoginConstants.registerUrl, shadowOf(web).getLastLoadedUrl());

		// The user submits the page's form; the WebView then follows the server's redirect.
		String name = "new_" + Long.toString(System.currentTimeMillis(), 36);
		HttpURLConnection post = (HttpURLConnection) new URL(LoginConstants.registerUrl).openConnection();
		post.setInstanceFollowRedirects(false);
		post.setDoOutput(true);
		try (OutputStream out = post.getOutputStream()) {
			out.write(("loginname=" + name + "&password=secret1").getBytes("UTF-8"));
		}
		assertEquals(302, post.getResponseCode());
		String success = post.getHeaderField("Location");
		WebViewClient client = shadowOf(web).getWebViewClient();
		assertFalse(client.shouldOverrideUrlLoading(web, success));
		client.onPageStarted(web, success, null);
		client.onPageFinished(web, success);
		assertTrue(client.shouldOverrideUrlLoading(web, success.replaceAll("\\?.*", "?back")));
		assertTrue(register.isFinishing());
		assertEquals(1, shadowOf(register).getResultCode());

		shadowOf(login).receiveResult(opened.intent, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
		assertEquals(name, ((EditText) login.findViewById(R.id.login_login_name_input)).getText().toString());
		assertEquals("", ((EditText) login.findViewById(R.id.login_password_input)).getText().toString());
	}
}
