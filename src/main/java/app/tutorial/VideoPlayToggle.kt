/*
 * Toggles playback of the shared VideoView on tap and keeps the playing flag in step: it pauses
 * when playing, and otherwise seeks to 1 ms and starts.
 */
package app.tutorial

import android.widget.VideoView
import androidx.compose.runtime.MutableState

internal class VideoPlayToggle(private val view: VideoView, private val playing: MutableState<Boolean>) : Function0<Unit>{

    override fun invoke() {
        if (playing.value) {
            view.pause()
        } else {
            view.seekTo(1)
            view.start()
        }
        playing.value = !playing.value
    }
}
