package utils

import android.view.View
import app.ui.extensions.setOnClickListenerWithDelayForSecondClick
import kotlinx.coroutines.CoroutineScope

/**
 * [setOnClickListenerWithDelayForSecondClick] under the name the card's group-ride info calls for its Kotlin click
 * block (GroupRideInitializer): the block runs in [scope]; a second click is taken once it has finished and 200 ms
 * have passed.
 */
fun View.setOnDelayedClickListener(scope: CoroutineScope, action: suspend () -> Unit) =
    setOnClickListenerWithDelayForSecondClick(scope, action)
