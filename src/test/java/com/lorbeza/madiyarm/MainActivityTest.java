/*
 * Checks the launcher activity under Robolectric: the site it opens and its WebView settings, how
 * its Client reacts to a page starting, resources loading, a page finishing and a followed link,
 * then the back key and asset reading. JUnit makes a new test instance for each test, so each test
 * gets its own activity, built and set up by the field initializer. Most tests reach the Client
 * through the shadow of the activity's mWeb. Where a test must set load progress by hand, it swaps
 * in PageView, which only records the addresses it is told to load.
 */
package com.lorbeza.madiyarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	// A WebView that says how far its page has loaded and keeps every address it is told to load.
	static class PageView extends WebView {
		/**
		 * Returned by getProgress, so a test sets the load percentage that the Client sees.
		 */
		int progress;
		List<String> loaded = new ArrayList<>();

		PageView(Context context) {
			super(context);
		}

		@Override
		public int getProgress() {
			return progress;
		}

		@Override
		public void loadUrl(String url) {
			// Records the address without loading it, so the test can count the javascript:
			// addresses the Client injects.
			loaded.add(url);
		}
	}

	MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	Client client() {
		return (Client) shadowOf(activity.mWeb).getWebViewClient();
	}

	/**
	 * Sends a down event and then an up event, as one full press of the back key would.
	 */
	void pressBack() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void launchOpensTheSiteWithJavaScriptAndNoScrollBar() {
		ShadowWebView web = shadowOf(activity.mWeb);
		assertEquals("http://lorbeza.com", web.getLastLoadedUrl());
		assertTrue(activity.mWeb.getSettings().getJavaScriptEnabled());
		assertTrue(activity.mWeb.getSettings().getUserAgentString().contains("Mobile"));
		assertFalse(activity.mWeb.isVerticalScrollBarEnabled());
		assertTrue(web.getWebViewClient() instanceof Client);
	}

	@Test
	public void pageStartShowsTheTurningSpinnerAndDisablesTheWebView() {
		activity.mLoading.setVisibility(View.INVISIBLE);
		client().onPageStarted(activity.mWeb, "http://lorbeza.com", null);
		assertEquals(View.VISIBLE, activity.mLoading.getVisibility());
		assertTrue(activity.mLoadImage.getAnimation() instanceof RotateAnimation);
		assertFalse(activity.mWeb.isEnabled());
	}

	@Test
	public void pageAdaptedOncePastHalfLoadedOrWhenFinished() {
		Client client = client();
		PageView page = new PageView(activity);
		// Swapped in after setup so that loads go to the recording view, while the Client stays
		// the one set on the original WebView.
		activity.mWeb = page;
		client.onPageStarted(page, "http://lorbeza.com", null);
		page.progress = 50;
		client.onLoadResource(page, "http://lorbeza.com/a.png");
		// At exactly 50 nothing is injected; the next step shows that 51 does trigger it.
		assertTrue(page.loaded.isEmpty());
		page.progress = 51;
		client.onLoadResource(page, "http://lorbeza.com/b.png");
		assertEquals(2, page.loaded.size());
		assertEquals("javascript:" + activity.loadResource("main.js"), page.loaded.get(0));
		assertTrue(page.loaded.get(1).contains("s.innerHTML=\"" + activity.loadResource("style.css") + "\""));
		assertEquals(View.INVISIBLE, activity.mLoading.getVisibility());
		assertTrue(page.isEnabled());
		page.progress = 90;
		client.onLoadResource(page, "http://lorbeza.com/c.png");
		client.onPageFinished(page, "http://lorbeza.com");
		// Still two: 90 percent and the finished page add nothing, because this page was already
		// adapted.
		assertEquals(2, page.loaded.size());
		client.onPageStarted(page, "http://lorbeza.com/about", null);
		page.progress = 30;
		client.onPageFinished(page, "http://lorbeza.com/about");
		// A new page start arms the injection again, and finishing injects even at 30 percent, so
		// two more loads are added.
		assertEquals(4, page.loaded.size());
		assertEquals(View.INVISIBLE, activity.mLoading.getVisibility());
		assertTrue(page.isEnabled());
	}

	@Test
	public void followedLinkLoadsInTheSameWebView() {
		assertTrue(client().shouldOverrideUrlLoading(activity.mWeb, "http://lorbeza.com/about"));
		assertEquals("http://lorbeza.com/about", shadowOf(activity.mWeb).getLastLoadedUrl());
	}

	@Test
	public void backGoesBackInHistoryThenFinishes() {
		ShadowWebView web = shadowOf(activity.mWeb);
		web.pushEntryToHistory("http://lorbeza.com");
		web.pushEntryToHistory("http://lorbeza.com/about");
		pressBack();
		assertEquals(1, web.getGoBackInvocations());
		assertFalse(activity.isFinishing());
		pressBack();
		// The second press makes no further goBack call and finishes the activity instead.
		assertEquals(1, web.getGoBackInvocations());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void assetTextIsReadAndMissingAssetIsEmpty() {
		assertEquals("::-webkit-scrollbar{display:none}", activity.loadResource("style.css"));
		// A missing asset gives an empty string rather than an exception.
		assertEquals("", activity.loadResource("missing.css"));
	}
}
