/*
 * Web client for the signup page. It closes the activity on the success page's back link and sends
 * off-site links to an outside viewer. When the success page loads, it reads the username from the
 * query and returns it with result code 1. It also shows the progress bar while a page loads.
 */
package com.obretia.app.dailysentence;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class RegisterWebViewClient extends WebViewClient {
    final RegisterActivity activity;

    RegisterWebViewClient(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true means the URL is handled here. Returning false lets the WebView load it
        // in place, which happens for on-site URLs other than the back link.
        if (url
                .equals("http://pass.langsite.example/signup/mobile/Success.aspx?back")) {
            this.activity.finish();
            return true;
        }
        else if (!url.contains("langsite")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            this.activity.startActivity(intent);
            return true;
        }
        else
            return false;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        this.activity.progressBar.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.activity.progressBar.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
        if (url.contains("http://pass.langsite.example/signup/mobile/Success.aspx?")
                && !url.equals("http://pass.langsite.example/signup/mobile/Success.aspx?back")) {
            // After the prefix is stripped, the query is split on &. For example, a=1&username=abc
            // yields abc. Without a username field, registeredUserName keeps its earlier value.
            url = url.replace("http://pass.langsite.example/signup/mobile/Success.aspx?", "");
            String[] queryParams = url.split("&");
            for (String param : queryParams) {
                if (param.contains("username=")) {
                    this.activity.registeredUserName = param.replace("username=", "");
                    break;
                }
            }
            Intent intent = new Intent();
            intent.putExtra("userName", this.activity.registeredUserName);
            this.activity.setResult(1, intent);
        }
    }
}
