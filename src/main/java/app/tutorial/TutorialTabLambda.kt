/*
 * Renders one tutorial page: a step's media above its centred title and description. Video steps
 * get an embedded VideoView whose loading and playing flags, held in composition state, choose
 * between a spinner, a play icon or no overlay. All other steps load their url as an image.
 * VideoViewFactory, VideoPlayToggle and VideoEffectLambda all receive the same remembered
 * VideoView.
 */
package app.tutorial

import android.net.Uri
import android.widget.VideoView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import dunaroll.app.R
import app.bottomsheet.LoadingIndicator
import app.theme.content.LocalAppColors
import app.theme.content.TextColor
import tormevan.app.data.tutorial.TutorialStep
import java.util.Locale

/**
 * modifier sizes only the media area; the texts below use their own modifiers.
 */
internal class TutorialTabLambda(private val steps: List<TutorialStep>, private val modifier: Modifier) {

    @Composable
    operator fun invoke(index: Int) {
        // An index outside steps throws IndexOutOfBoundsException.
        val step = steps[index]
        Column(horizontalAlignment = Alignment.CenterHorizontally){
            // The type check ignores case, so "video" or "Video" also match; a null type falls
            // through to the image branch.
            if (step.type?.uppercase(Locale.getDefault())=="VIDEO") {
                Box(modifier = modifier, contentAlignment = Alignment.Center){
                    val context = LocalContext.current
                    // Starts true and becomes false only once the player reports that it is
                    // prepared.
                    val loading = remember { mutableStateOf(true) }
                    // Tracks playback as this screen sees it: taps and completion flip it, and it
                    // is never read back from the player.
                    val playing = remember { mutableStateOf(false) }

                    // Remembered so one VideoView instance survives recomposition; the AndroidView
                    // factory, the tap handler and the dispose effect all get this same object.
                    val view = remember {
                        VideoView(context).apply {
                            // A null url becomes an empty Uri string instead of skipping setup.
                            setVideoURI(Uri.parse(step.url ?: ""))
                            // The view is positioned at 1 ms before the first tap; VideoPlayToggle
                            // seeks there again before each start.
                            seekTo(1)
                            requestFocus(0)
                            setMediaController(null)
                            // Playback starts only from VideoPlayToggle, which sets playing to
                            // true, so at completion this flip sets it back to false and the play
                            // icon returns.
                            setOnCompletionListener { playing.value = !playing.value }
                            setOnPreparedListener { loading.value = false }
                        }
                    }

                    // The factory returns the view already built instead of creating one, so the
                    // player set up above is the one placed in the layout.
                    AndroidView(
                        factory = VideoViewFactory(view),
                        modifier =
                            Modifier
                                .fillMaxSize()
                                .clickable(onClick = VideoPlayToggle(view, playing))
                                .background(androidx.compose.ui.graphics.Color.Black)
                    )
                    // Keyed on Unit, the effect starts once when this page enters composition, and
                    // the VideoViewDisposable it returns is disposed when the page leaves.
                    DisposableEffect(Unit, VideoEffectLambda(view))

                    // A spinner shows while the video prepares; once prepared, the play icon shows
                    // whenever playing is false, and nothing covers the video while it plays.
                    if (loading.value) {
                        Column {
                            LoadingIndicator()
                        }
                    } else if (!playing.value) {
                        // The triangle is tinted with the theme accent on a 70 dp circle of the
                        // theme surface colour.
                        Icon(
                            painter = painterResource(R.drawable.ic_triangle),
                            contentDescription = null,
                            modifier = (
                                Modifier.size(70.dp).background(LocalAppColors.current.surface, androidx.compose.foundation.shape.CircleShape)
                                    .padding(25.dp)
                                    .padding(start = 2.dp)
                                ).rotate(-90.0f
                            ),
                            tint = LocalAppColors.current.accent
                        )
                    }
                }
            } else {
                // Any non-video step, including one with a null type, shows its url as an image
                // scaled to fit within modifier's bounds.
                AsyncImage(
                    model = step.url,
                    contentDescription = null,
                    modifier = modifier,
                    contentScale = androidx.compose.ui.layout.ContentScale.Fit
                )
            }
            // The texts sit in their own column with 24 dp side padding, below whichever media
            // branch ran.
            Column(
                modifier = Modifier.padding(start = 24.dp, end = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null title or description renders as empty text, so both Text elements and
                // their top padding stay in the layout.
                Text(
                    text = step.title ?: "",
                    modifier = Modifier.padding(top = 70.dp),
                    color = TextColor,
                    fontSize = 24.sp,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                    style = androidx.compose.material.MaterialTheme.typography.h5
                )
                Text(
                    text = step.description ?: "",
                    modifier = Modifier.padding(top = 24.dp),
                    color = TextColor,
                    fontSize = 16.sp,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                    style = androidx.compose.material.MaterialTheme.typography.h5
                )
            }
        }
    }
}
