/*
 * Mirrors the second seek bar into the system stream volume, then has the fragment redraw every
 * volume view.
 */
package com.norletor.apps;

import android.media.AudioManager;
import android.widget.SeekBar;

final class OtherVolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final BoostFragment boostFragment;

    OtherVolumeSeekBarListener(final BoostFragment boostFragment) {
        this.boostFragment = boostFragment;
    }

    /**
     * fromUser is ignored; during a refresh this writes back the volume that was just read, so the
     * stream stays unchanged.
     */
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        boostFragment.audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, progress, 0);
        BoostFragment.refreshVolumeViews(boostFragment);
    }

    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
