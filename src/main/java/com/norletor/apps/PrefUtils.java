/*
 * Static helpers that read and write the default shared preferences, build the store intents and
 * hold the values that sharing sends. init must run before the rest: rateApp builds its link from
 * appPackage, and both appPackage and shareSubject stay null until init sets them. The rated flag
 * that rateApp writes is what hasRated reads back.
 */
package com.norletor.apps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.smartech.bass.sound.booster.R;

/**
 * The app's preferences, its store links and the values that sharing sends.
 */
public class PrefUtils {

	private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";
	private static final String MORE_APPS_LINK = "https://play.google.com/store/apps/developer?id=YOUR_PUBLISHER_NAME";
	private static final String RATED_KEY = "rated";

	public static String appPackage;
	public static String shareSubject;

	/**
	 * Fills the static share values from the context. If rateApp runs before this, its link ends
	 * in the text null.
	 */
	public static void init(Context ctx) {
		appPackage = ctx.getPackageName();
		shareSubject = ctx.getString(R.string.app_name);
	}

	private static SharedPreferences prefs(Context ctx) {
		return PreferenceManager.getDefaultSharedPreferences(ctx);
	}

	public static boolean getBoolean(Context ctx, String key, boolean defValue) {
		return prefs(ctx).getBoolean(key, defValue);
	}

	public static void putBoolean(Context ctx, String key, boolean value) {
		// commit writes the change before returning, so a read right after sees the new value.
		prefs(ctx).edit().putBoolean(key, value).commit();
	}

	/**
	 * Only the build flag decides this; the context is not read.
	 */
	public static boolean isStatsEnabled(Context ctx) {
		return !AppConfig.debug;
	}

	public static boolean hasRated(Context ctx) {
		return getBoolean(ctx, RATED_KEY, false);
	}

	/**
	 * Opens the app's store page and remembers that the user has rated.
	 */
	public static void rateApp(Context ctx) {
		ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_LINK + appPackage)));
		// The flag is set as soon as the store page has been started, whether or not the user
		// actually rates. If startActivity throws, the flag stays unset.
		putBoolean(ctx, RATED_KEY, true);
	}

	public static void showMoreApps(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MORE_APPS_LINK)));
	}
}
