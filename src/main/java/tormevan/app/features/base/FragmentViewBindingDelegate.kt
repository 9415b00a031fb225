/*
 * Provides a property delegate that binds a fragment's view on first access and caches the result.
 * While the fragment exists, its init block watches viewLifecycleOwnerLiveData. Each new view
 * lifecycle owner gets a BindingLifecycleObserver, which runs the callbacks and clears the cache
 * when that view is destroyed. As a result, the cached binding always belongs to the current view.
 */
package tormevan.app.features.base

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import androidx.viewbinding.ViewBinding

/**
 * Reusable binding delegate for Fragments
 *
 * @param T view binding object
 * @property fragment target fragment
 * @property inflater generic view binding inflater
 * @property onPauseCallback on pause action with view binding object
 * @property onDestroyCallback on destroy action with view binding object
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    private val fragment: Fragment,
    private val inflater: (View) -> T,
    val onPauseCallback: (T) -> Unit,
    val onDestroyCallback: (T) -> Unit,
) : ReadOnlyProperty<Fragment, T> {

    init {
        fragment.lifecycle.addObserver(
            observer = object : DefaultLifecycleObserver {
                private val observer = ViewLifecycleOwnerObserver(
                    delegate = this@FragmentViewBindingDelegate,
                )

                override fun onCreate(owner: LifecycleOwner) {
                    // observeForever is not tied to any owner, so the removal in onDestroy is what
                    // stops this delegate from receiving updates after the fragment is gone.
                    fragment.viewLifecycleOwnerLiveData.observeForever(observer)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    fragment.viewLifecycleOwnerLiveData.removeObserver(observer)
                }

                override fun onPause(owner: LifecycleOwner) {}
                override fun onResume(owner: LifecycleOwner) {}
                override fun onStart(owner: LifecycleOwner) {}
                override fun onStop(owner: LifecycleOwner) {}
            }
        )
    }

    /**
     * Null means nothing has been inflated for the current view yet. BindingLifecycleObserver
     * writes to this, which is why it is not private.
     */
    var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return binding ?: run {
            // viewLifecycleOwner throws if the fragment has no view yet. isAtLeast(INITIALIZED)
            // holds for every state except DESTROYED, so the check rejects only a view that has
            // already been destroyed.
            val lifecycle = fragment.viewLifecycleOwner.lifecycle

            if (lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                // requireView also throws when no view exists, and the binding is stored before it
                // is returned.
                inflater(thisRef.requireView()).apply {
                    binding = this
                }
            } else {
                throw IllegalStateException(
                    "Cannot access view bindings. View lifecycle is ${lifecycle.currentState}!",
                )
            }
        }
    }
}
