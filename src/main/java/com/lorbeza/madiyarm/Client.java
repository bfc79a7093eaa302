/*
 * Relays WebView page events to one OnLoad listener. Each page start calls onStartLoad and arms
 * mLoad, and the first later resource load past 50% progress, or else the page finishing, calls
 * onLoad and disarms it, so onLoad fires at most once per started page.
 */
package com.lorbeza.madiyarm;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class Client extends WebViewClient {

	public interface OnLoad {
		void onLoad();
		void onStartLoad();
	}
	
	boolean mLoad = false;
	
	OnLoad mOnLoad;
	
	public Client(OnLoad onLoad) {
		mOnLoad = onLoad;
	}
	
	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
		// Fire onLoad once per page, as soon as it is more than half loaded
		if (view.getProgress() > 50 && mLoad) {
			mLoad = false;
			mOnLoad.onLoad();
		}
	}
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (mLoad) {
			mLoad = false;
			mOnLoad.onLoad();
		}
	}
	@Override
	public void onPageStarted(WebView view, String url,
			Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		mOnLoad.onStartLoad();
		mLoad = true;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    // Returning true after loading the URL here keeps every followed link inside this WebView.
	    view.loadUrl(url);
	    return true;
	}
}
