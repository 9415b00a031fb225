package app.tutorial

import android.widget.VideoView
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

class VideoEffectLambda(private val view: VideoView) : Function1<DisposableEffectScope, DisposableEffectResult> {

    /**
     * Returns a new VideoViewDisposable for the same view each time the effect starts.
     */
    override fun invoke(DisposableEffect: DisposableEffectScope) = VideoViewDisposable(view)
}
