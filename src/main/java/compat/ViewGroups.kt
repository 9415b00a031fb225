package compat

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/** The child views of this group, in order. */
fun ViewGroup.children(): Sequence<View> = children
