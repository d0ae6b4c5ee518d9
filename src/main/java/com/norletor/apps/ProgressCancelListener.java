package com.norletor.apps;

import android.content.DialogInterface;

/**
 * Cancelling the progress dialog ends the boost at once, as its last tick does.
 */
final class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final BoostFragment boostFragment;

    ProgressCancelListener(final BoostFragment boostFragment) {
        this.boostFragment = boostFragment;
    }

    public final void onCancel(final DialogInterface dialog) {
        boostFragment.maximizeVolumes();
        boostFragment.showDoneDialog();
        BoostFragment.volumeValueText.setText(boostFragment.getOverallVolumePercent() + "%");
        BoostFragment.refreshVolumeViews(boostFragment);
    }
}
