/*
 * Stand-in for session analytics: there is no analytics server here, so the session's start and
 * end are logged.
 */
package com.norletor.apps;

import android.content.Context;
import android.util.Log;

public class SessionTracker {

	public static void onResume(Context ctx) {
		Log.i("SessionTracker", "session start");
	}

	public static void onPause(Context ctx) {
		Log.i("SessionTracker", "session end");
	}
}
