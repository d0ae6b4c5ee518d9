/*
 * Drives the boost screen of a newly started MainActivity under Robolectric: the seek bars, the
 * timed boost run, cancelling, recreation and the done dialog. Each test gets a fresh activity in
 * start. Time moves only when the main looper is idled, so idleFor is what advances the boost run.
 * The helpers build on each other: boostToDone clicks boost and then lets one second pass, long
 * enough for the run to end and its alert to show.
 */
package com.norletor.apps;

import static android.os.Looper.getMainLooper;
import static com.norletor.apps.MainActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.smartech.bass.sound.booster.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The boost screen: its percents, seek bars, the boost run and the done dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class BoostFragmentTest {

	/**
	 * The streams that assertAllMaximized expects to be at their maximum after a boost.
	 */
	private static final int[] STREAMS = { AudioManager.STREAM_VOICE_CALL, AudioManager.STREAM_ALARM,
			AudioManager.STREAM_DTMF, AudioManager.STREAM_MUSIC, AudioManager.STREAM_NOTIFICATION,
			AudioManager.STREAM_RING, AudioManager.STREAM_SYSTEM };

	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private AudioManager audio;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		idle();
		audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private ProgressDialog clickBoost() {
		activity.findViewById(R.id.boost).performClick();
		idle();
		// The progress dialog is the newest dialog right after the click. The cast fails if any
		// other dialog opened later.
		return (ProgressDialog) ShadowDialog.getLatestDialog();
	}

	private AlertDialog boostToDone() {
		clickBoost();
		// One second covers the run's 500 one-millisecond ticks with time to spare.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Checks both the audio streams and the three percent texts, since the boost sets the volumes
	 * and the views as separate steps.
	 */
	private void assertAllMaximized() {
		for (int stream : STREAMS) {
			assertEquals(audio.getStreamMaxVolume(stream), audio.getStreamVolume(stream));
		}
		assertEquals("100%", text(R.id.allvolume_value));
		assertEquals("100%", text(R.id.value_bass));
		assertEquals("100%", text(R.id.value_other_volumes));
	}

	@Test
	public void seekBarsSetStreamsAndPercents() {
		SeekBar music = activity.findViewById(R.id.bassSeekBar);
		SeekBar system = activity.findViewById(R.id.othervolumeSeekBar);
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), music.getMax());
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_SYSTEM), system.getMax());
		// 7 of 15 and 3 of 7
		music.setProgress(7);
		system.setProgress(3);
		assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_SYSTEM));
		// Percents are truncated: 7/15 is 46.6 and shows as 46%, and 3/7 is 42.8 and shows as 42%.
		// The overall 44% equals the mean of the two shown percents, (46 + 42) / 2, not 10 of 22,
		// which would be 45.
		assertEquals("46%", text(R.id.value_bass));
		assertEquals("42%", text(R.id.value_other_volumes));
		assertEquals("44%", text(R.id.allvolume_value));
	}

	@Test
	public void boostRestartsOnTapAndStepsThroughBandsToMaximum() {
		clickBoost();
		// The second tap comes 300 ms into the first run. If the first run's ticks kept going, it
		// would end 200 ms into the loop below and the isShowing check would fail.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
		ProgressDialog dialog = clickBoost();
		// One tick a millisecond: ticks 0 to 499 show their band, tick 500 ends the run.
		for (int tick = 0; tick < 500; tick++) {
			int band = tick < 50 ? R.string.max1 : tick < 150 ? R.string.max2 : tick < 300 ? R.string.max3 : R.string.max4;
			assertEquals(activity.getString(band), shadowOf(dialog).getMessage().toString());
			assertTrue(dialog.isShowing());
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
		}
		assertFalse(dialog.isShowing());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertAllMaximized();
		// The first StatsSender log entry is the send made when the run finishes. It appears
		// because AppConfig.debug is false here.
		assertEquals("send YOUR_PLACEMENT_ID", ShadowLog.getLogsForTag("StatsSender").get(0).msg);
	}

	@Test
	public void cancellingProgressCompletesBoost() {
		// Cancelling ends the run at once, so one idle is enough and no time needs to pass.
		clickBoost().cancel();
		idle();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertAllMaximized();
	}

	@Test
	public void recreationDuringBoostStopsTheRun() {
		ProgressDialog dialog = clickBoost();
		// The old activity's dialog is kept so it can be checked after the rebuild. One second
		// then passes, more than the run's 500 ms.
		controller.recreate();
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void doneDialogOffersRatingUntilRated() {
		AlertDialog done = boostToDone();
		// Before any rating, the negative button carries the rate text and the positive button
		// says No. After rating, only an OK button is left.
		Button rate = done.getButton(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(activity.getString(R.string.rate_yes), rate.getText());
		assertEquals("No", done.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		rate.performClick();
		idle();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The link ends with the app's package name, so only its end is compared.
		assertTrue(store.getDataString().endsWith("details?id=com.smartech.bass.sound.booster"));

		// This second boost in the same test reads the rated flag that the first click stored.
		done = boostToDone();
		assertEquals("OK", done.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		assertEquals(View.GONE, done.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
	}
}
