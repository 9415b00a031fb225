/*
 * Returns the prebuilt VideoView as AndroidView's factory result and ignores the given Context.
 */
package app.tutorial

import android.content.Context
import android.widget.VideoView

class VideoViewFactory(private val view: VideoView) : Function1<Context, VideoView> {

    override fun invoke(p1: Context) = view
}
