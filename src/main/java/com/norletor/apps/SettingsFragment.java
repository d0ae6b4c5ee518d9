package com.norletor.apps;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.smartech.bass.sound.booster.R;

public class SettingsFragment extends Fragment implements View.OnClickListener {
	CheckBox notificationCheckBox;
	private static final String TAG = SettingsFragment.class.getName();
	/**
	 * The key is shared with BoostFragment.showNotification. Both read it with a default of true.
	 */
	public static String NOTIFICATION_KEY = "nofi_on";

	@Override
	public View ___4(LayoutInflater inflater) {
		View rootView = inflater.inflate(R.layout.fgt_settings_layout, null);
		notificationCheckBox = (CheckBox) rootView
				.findViewById(R.id.show_noti_checkbox);

		rootView.findViewById(R.id.notifi_rllayout).setOnClickListener(this);
		rootView.findViewById(R.id.show_noti_checkbox).setOnClickListener(this);

		notificationCheckBox.setChecked(PrefUtils.getBoolean(
				_$(), NOTIFICATION_KEY, true));

		return rootView;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.notifi_rllayout:
		case R.id.show_noti_checkbox:
			// The row and the checkbox both land here. A click on the box has toggled it already;
			// for the row the new value is the opposite of what the box shows. It is then written
			// to preferences.
			boolean checked = v == notificationCheckBox ? notificationCheckBox.isChecked()
					: !notificationCheckBox.isChecked();

			notificationCheckBox.setChecked(checked);

			if (checked) {
				PrefUtils.putBoolean(
						_$(), NOTIFICATION_KEY, true);
			} else {
				// close notification
				PrefUtils.putBoolean(
						_$(), NOTIFICATION_KEY, false);
				// Turning the preference off also removes a notification that is already posted.
				BoostFragment.cancelNotification();
			}

			break;

		default:
			break;
		}

	}

}
