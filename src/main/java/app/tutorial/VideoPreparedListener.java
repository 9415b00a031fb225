/*
 * Prepared callback that mutes the player, sets scale-to-fit video scaling and then sets the
 * shared isLoading state to false. The null guards skip only the player setup, never the state
 * update.
 */
package app.tutorial;

import android.media.MediaPlayer;

import androidx.compose.runtime.MutableState;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final MutableState<Boolean> isLoading;

    @Override
    public final void onPrepared(MediaPlayer it) {
        if (it != null) {
            it.setVolume(0.0F, 0.0F);
        }

        if (it != null) {
            it.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        }

        this.isLoading.setValue(Boolean.FALSE);
    }

    public VideoPreparedListener(MutableState<Boolean> isLoading) {
        this.isLoading = isLoading;
    }
}
