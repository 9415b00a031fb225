package tormevan.core.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The activity this context belongs to, found by unwrapping context wrappers. */
fun Context.findActivity(): Activity {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    throw IllegalStateException("No activity in the context chain")
}
