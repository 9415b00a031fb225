/*
 * Adds view helpers that tint an ImageView from a color resource and wire click listeners, one of
 * which ignores taps until its suspend action ends and a short pause passes.
 */
package app.ui.extensions

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun ImageView.tintImageViewWithColor(@ColorRes color: Int) =
    ImageViewCompat.setImageTintList(
        this,
        ColorStateList.valueOf(ContextCompat.getColor(context, color))
    )

fun View.setOnClickAction(action: () -> Unit) {
    setOnClickListener {
        action()
    }
}

fun View.setOnClickListenerWithDelayForSecondClick(coroutineScope: CoroutineScope, action: suspend () -> Unit) {
    setOnClickListener {
        // Clearing the listener first drops taps that arrive while the action still runs.
        setOnClickListener(null)
        coroutineScope.launch {
            action()

            // wait 200 milliseconds before setting the click listener again
            delay(200)
            // Re-registers the same wrapper, so the guard repeats for every later click.
            setOnClickListenerWithDelayForSecondClick(coroutineScope, action)
        }
    }
}
