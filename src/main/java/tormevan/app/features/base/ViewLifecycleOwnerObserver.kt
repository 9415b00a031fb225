/*
 * Whenever the fragment publishes a new view lifecycle owner, this attaches a fresh
 * BindingLifecycleObserver to it. Null values, which are published once a view is gone, are
 * ignored.
 */
package tormevan.app.features.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding

/**
 * The [Observer] for inner [BindingLifecycleObserver]
 *
 * @property delegate [FragmentViewBindingDelegate] parent delegate
 */
@PublishedApi
internal class ViewLifecycleOwnerObserver<T : ViewBinding>(
    private val delegate: FragmentViewBindingDelegate<T>,
) : Observer<LifecycleOwner?> {

    override fun onChanged(value: LifecycleOwner?) {
        value?.lifecycle?.addObserver(
            observer = BindingLifecycleObserver(
                delegate = delegate,
            ),
        )
    }
}
