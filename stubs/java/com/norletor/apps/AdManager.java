/*
 * Stand-in for the ad service: there is no ad network here, so no ad is loaded or shown.
 */
package com.norletor.apps;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class AdManager {

	public static String primaryAdId;
	public static String secondaryAdId;

	private final Handler handler;

	public AdManager(final Activity activity) {
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// 3 is the exit: with no exit ad to show, the activity ends.
				if (msg.what == 3) {
					activity.finish();
				}
			}
		};
	}

	public Handler getHandler() {
		return handler;
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}

	public static void reset() {
		primaryAdId = null;
		secondaryAdId = null;
	}
}
