/*
 * Lifecycle observer whose handler turns each lifecycle event into a thrown exception.
 */
package tormevan.core.extensions

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class MapLifecycleObserver : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // Every lifecycle event handled here ends in a NullPointerException.
            when (event) {
                // Only ON_CREATE does any work first: it creates a Bundle, which is then
                // discarded.
                Lifecycle.Event.ON_CREATE -> {
                    Bundle()
                    throw NullPointerException()
                }
                // ON_START through ON_DESTROY each throw straight away.
                Lifecycle.Event.ON_START -> throw NullPointerException()
                Lifecycle.Event.ON_RESUME -> throw NullPointerException()
                Lifecycle.Event.ON_PAUSE -> throw NullPointerException()
                Lifecycle.Event.ON_STOP -> throw NullPointerException()
                Lifecycle.Event.ON_DESTROY -> throw NullPointerException()
                else -> throw IllegalStateException()
            }
        }
    }
