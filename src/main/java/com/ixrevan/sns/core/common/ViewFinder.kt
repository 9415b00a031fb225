package com.ixrevan.sns.core.common

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/**
 * Finds views of a fragment's current view. Each read looks the view up again, so it is null
 * before the view is created and after it is destroyed.
 */
object ViewFinder {
    fun <T : View> findView(fragment: Fragment, @IdRes id: Int): ReadOnlyProperty<Any?, T?> =
        ReadOnlyProperty { _, _ -> fragment.view?.findViewById(id) }
}

/** A view of this fragment's view, looked up on each read; null while there is no view. */
fun <T : View> Fragment.lifecycleAwareFindView(@IdRes id: Int): ReadOnlyProperty<Any?, T?> =
    ViewFinder.findView(this, id)

/** As [lifecycleAwareFindView]; the delegate can be kept and read under another name. */
fun <T : View> Fragment.find(@IdRes id: Int): ReadOnlyProperty<Any?, T?> = ViewFinder.findView(this, id)

/** A view of this fragment's view, looked up on each read; a read while there is no view fails. */
fun <T : View> Fragment.finder(@IdRes id: Int): ReadOnlyProperty<Any?, T> =
    ReadOnlyProperty { _, _ -> requireView().findViewById(id) }
