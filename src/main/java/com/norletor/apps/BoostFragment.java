/*
 * Shows the music and system volumes as seek bars with percent labels, plus a boost button that
 * runs a timed progress dialog and then raises seven audio streams to their maximum. The boost
 * runs on progressHandler: onClick resets the counter and posts message 0. Each handled message
 * updates the dialog, counts up and re-posts itself until the count passes 500; then
 * maximizeVolumes, the done dialog and a view refresh follow. The two seek bar listeners write
 * stream volumes and call back through refreshVolumeViews. The static notificationManager and
 * isBoosting are shared with MainActivity and SettingsFragment through showNotification and
 * cancelNotification.
 */
package com.norletor.apps;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.smartech.bass.sound.booster.R;

public class BoostFragment extends Fragment implements View.OnClickListener {

	private static final String TAG = BoostFragment.class.getName();
	public static TextView volumeValueText;
	SeekBar otherVolumeSeekBar, bassSeekBar;
	TextView bassValueText, otherVolumeText;
	AudioManager audioManager;
	private ProgressDialog progressDialog;
	private String productId = "YOUR_PLACEMENT_ID";

	/**
	 * Tick counter for the boost run; onClick resets it to 0 and only the handler advances it.
	 */
	private int boostProgress = 0;

	/**
	 * Static, so the static notification methods can reach it without a fragment; it is assigned
	 * only in ___4, so it stays null until a BoostFragment view has been built once.
	 */
	static NotificationManager notificationManager;

	/**
	 * Set true when the notification is posted and false when cancelNotification gets through;
	 * shared by all instances.
	 */
	public static boolean isBoosting = false;

	/**
	 * Only message 0 is handled, and each one is one tick of the boost run.
	 */
	private Handler progressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0:
				String progressMessage = "";

				// Message by count: 120 falls under 150 and shows max2, while a count of 500
				// matches no branch and leaves the message empty.
				if (boostProgress < 50) {
					progressMessage = $_().getString(R.string.max1);
				} else if (boostProgress < 150) {
					progressMessage = $_().getString(R.string.max2);
				} else if (boostProgress < 300) {
					progressMessage = $_().getString(R.string.max3);
				} else if (boostProgress < 500) {
					progressMessage = $_().getString(R.string.max4);
				}

				progressDialog.setMessage(progressMessage);
				progressDialog.setProgress(boostProgress);

				// The count runs 0 to 500, so 501 ticks are handled; the tick that raises it to
				// 501 ends the run.
				boostProgress++;

				if (boostProgress > 500) {
					maximizeVolumes();
					// Clears any tick still queued before the dialog is dismissed and the boost is
					// applied.
					removeMessages(0);
					progressDialog.dismiss();

					showDoneDialog();
					volumeValueText.setText(getOverallVolumePercent() + "%");

					updateVolumeViews();

				} else {
					// Each tick schedules the next with a 1 ms delay, so a run lasts at least
					// about half a second plus handling time.
					progressHandler.sendMessageDelayed(
							progressHandler.obtainMessage(0), 1);
				}

				break;

			default:
				super.handleMessage(msg);
				break;
			}

		}
	};

	/**
	 * Posts the notification only while the NOTIFICATION_KEY preference is true, which is the
	 * default when it is unset; it uses notificationManager as set by a BoostFragment view.
	 */
	public static void showNotification(Context ctx) {

		boolean shouldShow = PrefUtils.getBoolean(ctx,
				SettingsFragment.NOTIFICATION_KEY, true);

		if (shouldShow) {

			isBoosting = true;

			String tickerText = ctx.getString(R.string.click_to_boost);
			String contentTitle = ctx.getString(R.string.app_name);
			String contentText = ctx.getString(R.string.click_to_boost);

			@SuppressWarnings("deprecation")
			Notification notification = new Notification(R.drawable.ic_launcher,
					contentTitle, System.currentTimeMillis());

			Intent notificationIntent = new Intent(ctx, MainActivity.class);
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// Tapping the notification opens MainActivity; SINGLE_TOP reuses an instance already
			// on top of the task instead of stacking a new one.
			PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0,
					notificationIntent, 0);
			// Ongoing, so the user cannot swipe it away; cancelNotification removes it by the same
			// id, 1234.
			notification.flags |= Notification.FLAG_ONGOING_EVENT;
			notification.tickerText = tickerText;

			notification.setLatestEventInfo(ctx, contentTitle, contentText,
					contentIntent);

			notificationManager.notify(1234, notification);
		}

	}

	// lets the seek bar listeners refresh the views
	static void refreshVolumeViews(BoostFragment fragment) {
		fragment.updateVolumeViews();
	}

	public static void cancelNotification() {
		// Before any BoostFragment view exists, notificationManager is null and the cancel call
		// throws; the exception is swallowed and isBoosting keeps its value.
		try {
			notificationManager.cancel(1234);
			isBoosting = false;
		} catch (Exception e) {
		}
	}

	private void updateVolumeViews() {
		// Fetched here because onAttach calls this method before ___4 has set audioManager.
		if (audioManager == null) {
			audioManager = (AudioManager) _$().getSystemService(
					Context.AUDIO_SERVICE);
		}
		// Returns after the audioManager lookup while the views are not built yet, as in onAttach
		// on a new fragment.
		if (bassSeekBar == null || bassValueText == null
				|| otherVolumeSeekBar == null || otherVolumeText == null) {
			return;
		}
		// setProgress with a new value reaches the seek bar listeners, which write that same value
		// back and call here again; the second pass sets unchanged progress, so it stops.
		bassSeekBar.setProgress(audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC));
		otherVolumeSeekBar.setProgress(audioManager
				.getStreamVolume(AudioManager.STREAM_SYSTEM));

		// The percent is truncated: a music volume of 7 out of max 15 gives 46.67, shown as 46%.
		int bassPercent = (int) (audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC) * 1.0f / audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 100.0f);
		bassValueText.setText(bassPercent + "%");

		int otherVolumePercent = (int) (audioManager
				.getStreamVolume(AudioManager.STREAM_SYSTEM) * 1.0f / audioManager
				.getStreamMaxVolume(AudioManager.STREAM_SYSTEM) * 100.0f);
		otherVolumeText.setText(otherVolumePercent + "%");

		volumeValueText.setText(getOverallVolumePercent() + "%");
	}

	@Override
	public View ___4(LayoutInflater inflater) {
		View rootView = inflater.inflate(R.layout.fgt_volume_layout, null);

		try {
			audioManager = (AudioManager) _$().getSystemService(
					Context.AUDIO_SERVICE);
		} catch (Exception e) {

		}

		progressDialog = new ProgressDialog(_$());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(false);
		progressDialog.setMax(700);
		// Not cancelable, so back does not dismiss the dialog during a run.
		progressDialog.setCancelable(false);
		progressDialog
				.setOnCancelListener(new ProgressCancelListener(this));

		volumeValueText = (TextView) rootView
				.findViewById(R.id.allvolume_value);

		// init views
		bassSeekBar = ((SeekBar) rootView.findViewById(R.id.bassSeekBar));
		otherVolumeSeekBar = ((SeekBar) rootView
				.findViewById(R.id.othervolumeSeekBar));
		bassValueText = ((TextView) rootView.findViewById(R.id.value_bass));
		otherVolumeText = ((TextView) rootView
				.findViewById(R.id.value_other_volumes));

		// Each bar's range equals its stream's max, so a bar position is the raw stream volume
		// index.
		bassSeekBar.setMax(audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		bassSeekBar.setOnSeekBarChangeListener(new BassSeekBarListener(this));

		otherVolumeSeekBar.setMax(audioManager
				.getStreamMaxVolume(AudioManager.STREAM_SYSTEM));
		otherVolumeSeekBar
				.setOnSeekBarChangeListener(new OtherVolumeSeekBarListener(this));

		// Set once in the static field and reused by later instances and by the static
		// notification methods.
		if (notificationManager == null) {
			notificationManager = (NotificationManager) _$().getSystemService(
					Context.NOTIFICATION_SERVICE);
		}

		rootView.findViewById(R.id.boost).setOnClickListener(this);

		// Fills the views with the current stream volumes now that every view field is assigned.
		updateVolumeViews();

		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		updateVolumeViews();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A run in progress ends with the view, so no tick reaches the detached fragment.
		progressHandler.removeMessages(0);
		progressDialog.dismiss();
	}

	/**
	 * Maximize the volumes of the audio streams
	 */
	protected final void maximizeVolumes() {
		// Each stream goes to its own maximum with flags 0, so no volume UI is shown; only the
		// final system stream call passes FLAG_PLAY_SOUND, which gives one audible cue.
		audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
				audioManager
						.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
				0);
		audioManager
				.setStreamVolume(AudioManager.STREAM_ALARM, audioManager
						.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
		audioManager.setStreamVolume(AudioManager.STREAM_DTMF, audioManager
				.getStreamMaxVolume(AudioManager.STREAM_DTMF), 0);

		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
		audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION,
				audioManager
						.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION),
				0);
		audioManager.setStreamVolume(AudioManager.STREAM_RING, audioManager
				.getStreamMaxVolume(AudioManager.STREAM_RING), 0);
		audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, audioManager
				.getStreamMaxVolume(AudioManager.STREAM_SYSTEM),
				AudioManager.FLAG_PLAY_SOUND);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.boost:

			// Removing queued ticks first keeps a repeat tap from running two tick chains that
			// would each advance boostProgress.
			progressHandler.removeMessages(0);
			boostProgress = 0;
			progressDialog.setProgress(0);
			progressDialog.setMessage($_()
					.getString(R.string.init));
			// The first tick is handled right away and replaces the init text with its own
			// message.
			progressHandler.sendMessage(progressHandler.obtainMessage(0));
			progressDialog.show();

			updateVolumeViews();

			break;

		default:
			break;
		}
	}

	protected final int getOverallVolumePercent() {
		// Averages the music and system fractions: 10/15 plus 3/7 is 0.667 + 0.429 = 1.095, halved
		// to 0.548, so 54 after truncation.
		final float fractionSum = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC)
				/ ((float) audioManager
						.getStreamMaxVolume(AudioManager.STREAM_MUSIC))
				+ audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM)
				/ ((float) audioManager
						.getStreamMaxVolume(AudioManager.STREAM_SYSTEM));

		return (int) ((fractionSum / 2) * 100);
	}

	protected final void showDoneDialog() {
		// Stats are sent with productId only while the stats preference is enabled.
		if (PrefUtils.isStatsEnabled(_$())) {
			StatsSender statsSender = StatsSender.create(
					_$(), productId);

			StatsSender.send(statsSender);
		}
		final AlertDialog.Builder builder = new AlertDialog.Builder(_$());

		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setTitle(R.string.donetitle);
		builder.setMessage(R.string.tomax_message);
		builder.setCancelable(false);
		// Until the user has rated, the dialog offers rate on the negative button and No on the
		// positive one; after that it offers only OK.
		if (!PrefUtils.hasRated(_$())) {
			builder.setNegativeButton(R.string.rate_yes,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							try {
								PrefUtils.rateApp(_$());
							} catch (Exception e) {
							}
						}
					});
			builder.setPositiveButton("No", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();

				}
			});

		} else {
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
		}
		AlertDialog alert = builder.create();
		alert.show();
		// Tints the negative button, which carries the rate label, green; it is read after show()
		// because the dialog creates its buttons then.
		Button b = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
		b.getBackground().setColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY);
	}

}
