package com.lorbeza.madiyarm;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The start: runs the app's launcher activity in Robolectric and prints what its screen holds.
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("label: " + activity.getTitle());
		System.out.println("loaded: " + shadowOf(activity.mWeb).getLastLoadedUrl());
		System.out.println("loading overlay shows: " + (activity.mLoading.getVisibility() == View.VISIBLE));
	}
}
