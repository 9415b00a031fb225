package extensions

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import app.ui.extensions.setOnClickListenerWithDelayForSecondClick
import app.ui.extensions.viewBinding
import androidx.viewbinding.ViewBinding
import dunaroll.app.R
import kotlinx.coroutines.CoroutineScope
import tormevan.app.features.base.FragmentViewBindingDelegate

/** The colour the theme attribute [attr] resolves to. */
fun resolveAttr(context: Context, attr: Int): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(attr, value, true)
    return value.data
}

/** The theme's primary colour with the given alpha (0-255). */
fun withAlpha(alpha: Int, context: Context): Int =
    ColorUtils.setAlphaComponent(resolveAttr(context, R.attr.colorPrimary), alpha)

/** Binds the fragment's view with [binder] once per view lifecycle. */
fun <T : ViewBinding> Fragment.viewBindings(binder: (View) -> T): FragmentViewBindingDelegate<T> = viewBinding(binder)
fun <T : ViewBinding> viewBinding(fragment: Fragment, binder: (View) -> T): FragmentViewBindingDelegate<T> = fragment.viewBinding(binder)
@JvmName("fragmentViewBinding")
fun <T : ViewBinding> Fragment.viewBinding(binder: (View) -> T): FragmentViewBindingDelegate<T> = viewBindings(binder)

/**
 * Runs the suspend [action] (a decompiled suspend lambda taking only its continuation) in [scope] on a click; a
 * second click is taken only once it has finished and 200 ms have passed.
 */
@Suppress("UNCHECKED_CAST")
fun View.setOnDelayedClickListener(scope: CoroutineScope, action: Function1<*, *>) =
    setOnClickListenerWithDelayForSecondClick(scope, action as suspend () -> Unit)

/** The same, with the view as the first argument (stationinfo.ObserveStationContinuation). */
@JvmName("setOnDelayedClickListenerOf")
fun setOnDelayedClickListener(view: View, scope: CoroutineScope, action: Function1<*, *>) =
    view.setOnDelayedClickListener(scope, action)
