package app.ui.extensions

import android.content.Context
import android.util.TypedValue
import android.view.View
import kotlinx.coroutines.CoroutineScope
import sharing.map.coroutines.SharingMapFragment

/** The colour the theme gives [attr] (0 where the theme has none). */
fun Context.resolveThemeColor(attr: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}

/**
 * [setOnClickListenerWithDelayForSecondClick] for a decompiled click step (a suspend lambda class,
 * such as HeaderReservationCancelCoroutine), as the map's header sets it (ReservationTimerLoop).
 */
@Suppress("UNCHECKED_CAST")
fun View.setOnDelayedClickListener(coroutineScope: CoroutineScope, action: Function1<Any?, Any?>) =
    setOnClickListenerWithDelayForSecondClick(coroutineScope, action as suspend () -> Unit)

/** Shows or hides the sharing map's header (HeaderVisibilityCollector). */
object SharingHeaderHelper {
    @JvmStatic
    fun setHeaderVisible(fragment: SharingMapFragment, visible: Boolean) {
        fragment.binding.topBar.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
