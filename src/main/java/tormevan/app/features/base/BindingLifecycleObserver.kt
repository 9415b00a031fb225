/*
 * Tied to one view lifecycle, this observer hands the delegate's cached binding to its pause and
 * destroy callbacks. On destroy it also clears the cache, so the next access inflates a binding
 * for the new view.
 */
package tormevan.app.features.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

/**
 * Binding lifecycle representation for the view binding of a [FragmentViewBindingDelegate]
 *
 * @property delegate [FragmentViewBindingDelegate] parent delegate
 */
@PublishedApi
internal class BindingLifecycleObserver<T : ViewBinding>(
    private val delegate: FragmentViewBindingDelegate<T>,
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        // The callback runs before the cache is cleared, so it still receives the live binding. If
        // no binding was ever inflated, nothing is called.
        delegate.binding?.let(delegate.onDestroyCallback)
        delegate.binding = null
    }

    override fun onPause(owner: LifecycleOwner) {
        delegate.binding?.let(delegate.onPauseCallback)
    }

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
}
