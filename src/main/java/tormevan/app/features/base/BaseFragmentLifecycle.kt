/*
 * Observes a fragment's lifecycle so that its dialog and navigation observers start once, its
 * host's view model runs its empty-result action once, and start/stop transitions are logged. All
 * setup happens in onCreate: it launches two coroutines on the owner's lifecycle scope, then
 * activates the view model, then calls host.onCreated. onStart and onStop only log, and the other
 * callbacks do nothing.
 */
package tormevan.app.features.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import app.base.NavigationEventObserver
import app.base.ShowDialogObserver
import core.BaseFragmentHost
import logging.Logger2
import telemetry.Telemetry

/**
 * Helper class that takes responsibility
 * of the Fragment Lifecycle callbacks
 *
 * @property fragment [Fragment] instance
 * @property host [BaseFragmentHost] instance
 */
class BaseFragmentLifecycle(
    val fragment: Fragment,
    val host: BaseFragmentHost<*, *>,
) : DefaultLifecycleObserver {

    /**
     * Set on the first onCreate and checked afterwards, so a repeated onCreate on this instance
     * does not launch the observers a second time.
     */
    private var scope: LifecycleCoroutineScope? = null

    private fun log(text: String) {
        // The fragment's runtime class name is the logger tag and also the prefix of the telemetry
        // event, as in "MyFragment | onStart".
        val tag = fragment::class.java.simpleName
        Logger2.tag(tag)
        Logger2.log(text)
        Telemetry.get().track("$tag | $text")
    }

    override fun onPause(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}

    override fun onCreate(owner: LifecycleOwner) {
        if (scope == null) {
            scope = owner.lifecycleScope.apply {
                // This block runs only once the owner reaches STARTED, while the next block runs
                // as soon as the owner is CREATED.
                launchWhenStarted {
                    ShowDialogObserver(this@BaseFragmentLifecycle)
                }

                launchWhenCreated {
                    NavigationEventObserver(this@BaseFragmentLifecycle)
                }
            }
        }

        with(host.baseViewModel) {
            // The isActive flag makes emptyResultAction run once per view model, so a later
            // onCreate with the same view model skips it.
            if (!isActive) {
                emptyResultAction()

                isActive = true
            }
        }

        // Runs on every onCreate, after the observers are scheduled and the view model is active.
        host.onCreated()
    }

    override fun onStart(owner: LifecycleOwner) {
        log("onStart")
    }

    override fun onStop(owner: LifecycleOwner) {
        log("onStop")
    }

    override fun onDestroy(owner: LifecycleOwner) {}

    companion object {
        /**
         * These are action-only directions whose action ids are Int.MAX_VALUE and one less.
         */
        val maxPriority = ActionOnlyNavDirections(Int.MAX_VALUE)
        val nearMaxPriority = ActionOnlyNavDirections(Int.MAX_VALUE - 1)
    }
}
