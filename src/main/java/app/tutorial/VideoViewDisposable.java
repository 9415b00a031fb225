/*
 * Compose disposable-effect result that stops the VideoView's playback when the effect is
 * disposed.
 */
package app.tutorial;

import android.widget.VideoView;

import androidx.compose.runtime.DisposableEffectResult;

public final class VideoViewDisposable implements DisposableEffectResult {
    public final VideoView videoView;

    public VideoViewDisposable(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void dispose() {
        this.videoView.stopPlayback();
    }
}
