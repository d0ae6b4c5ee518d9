package com.norletor.apps;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

/**
 * Started by the push service with a pushed message, which it logs.
 */
public class PushIntentService extends IntentService {

	private static final String TAG = PushIntentService.class.getName();

	public PushIntentService() {
		super("PushIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Log.i(TAG, "message: " + intent.getStringExtra("body"));
	}
}
