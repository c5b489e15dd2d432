package com.lorsalix.mobileapps.mobilenumberfinder;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the app's Facebook page in a WebView.
 */
public class Facebook extends Activity {
	public static final String FB_PAGE_URL = "https://m.facebook.com/lorsalix";
	WebView webview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayout());
		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		// Keeps the page's links inside this WebView
		webview.setWebViewClient(new WebViewClient());
		webview.loadUrl(FB_PAGE_URL);
	}

	protected int getLayout() {
		return R.layout.fb;
	}
}
