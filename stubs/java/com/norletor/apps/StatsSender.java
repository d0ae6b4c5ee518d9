/*
 * Stand-in for the stats service: there is no stats server here, so send logs the placement that
 * it would send.
 */
package com.norletor.apps;

import android.content.Context;
import android.util.Log;

public class StatsSender {

	private final String placementId;

	private StatsSender(String placementId) {
		this.placementId = placementId;
	}

	public static StatsSender create(Context ctx, String placementId) {
		return new StatsSender(placementId);
	}

	public static void send(StatsSender sender) {
		Log.i("StatsSender", "send " + sender.placementId);
	}
}
