/*
 * Completion callback that sets the shared isLoading state to false when playback ends, so Compose
 * code reading that state sees the change.
 */
package app.tutorial;

import android.media.MediaPlayer;

import androidx.compose.runtime.MutableState;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MutableState<Boolean> isLoading;

    public VideoCompletionListener(MutableState<Boolean> isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public final void onCompletion(MediaPlayer it) {
        this.isLoading.setValue(Boolean.FALSE);
    }

}
