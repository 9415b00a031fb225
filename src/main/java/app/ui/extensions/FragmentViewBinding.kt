package app.ui.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import tormevan.app.features.base.FragmentViewBindingDelegate

/**
 * Binds the fragment's view once per view lifecycle through [FragmentViewBindingDelegate].
 */
fun <T : ViewBinding> Fragment.viewBinding(inflater: (View) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this, inflater, {}, {})
