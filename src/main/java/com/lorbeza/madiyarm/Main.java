/*
 * Shows the site in a JavaScript-enabled WebView with a loading overlay, acting as listener of the
 * Client it installs. On page start, onStartLoad shows and animates the overlay and disables the
 * WebView. When Client reports the page loaded, onLoad runs the main.js asset in the page, adds
 * style.css as a style element in the head, then hides the overlay. The back key walks WebView
 * history.
 */
package com.lorbeza.madiyarm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import unnamed.LogCatBroadcaster;

class Main extends Activity implements Client.OnLoad {

	WebView mWeb;
	RelativeLayout mLoading;
	ImageView mLoadImage;
	Animation mLoadAnim;

	public Main() {
	}

	/**
	 * readLine drops line endings, so lines are joined with nothing between them: lines "a;" and
	 * "b;" give "a;b;". Any failure is swallowed and returns the text read so far, empty if the
	 * asset could not be opened.
	 */
	public String loadResource(String resource) {
		String res = "";
		try {
			InputStream inputStream = getAssets().open(resource);
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(inputStream));
			String line;

			while ((line = reader.readLine()) != null) {
				res += line;
			}
			inputStream.close();
		} catch (Exception e) {

		}
		return res;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogCatBroadcaster.start(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		mWeb = findViewById(R.id.web);
		mLoading = findViewById(R.id.loading);
		mLoadImage = findViewById(R.id.load_image);
		mLoadAnim = AnimationUtils.loadAnimation(this, R.anim.load_anim);

		WebSettings settings = mWeb.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setUserAgentString("Mozilla/5.0 (Linux; Android 4.1.1; HTC One X Build/JRO03C)"
						+ " AppleWebKit/537.31 (KHTML, like Gecko) Chrome/26.0.1410.58 Mobile Safari/537.31");
		// Installed before loadUrl so the first page start already raises the overlay.
		mWeb.setWebViewClient(new Client(this));
		mWeb.setVerticalScrollBarEnabled(false);
		mWeb.loadUrl("http://lorbeza.com");

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWeb.canGoBack()) {
			mWeb.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onStartLoad() {
		mLoading.setVisibility(View.VISIBLE);
		mLoadImage.startAnimation(mLoadAnim);
		mWeb.setEnabled(false);
	}

	@Override
	public void onLoad() {
		mWeb.loadUrl("javascript:" + loadResource("main.js"));
		// The CSS is put verbatim inside a double-quoted JS string, so style.css must hold no
		// double quotes or backslashes; joining lines in loadResource keeps raw newlines out of
		// the string.
		mWeb.loadUrl("javascript:var s = document.createElement('style');"
				+ "s.setAttribute('type', 'text/css');"
				+ "s.innerHTML=\""
				+ loadResource("style.css")
				+ "\";document.getElementsByTagName('head')[0].appendChild(s);");
		mLoading.setVisibility(View.INVISIBLE);
		mWeb.setEnabled(true);
	}
}
