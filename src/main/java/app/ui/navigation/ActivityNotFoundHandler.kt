package app.ui.navigation

import android.content.Context
import p00.a_2
import ph.d_2

/**
 * Passes the exception to a_2.a.c and d_2.a().c; never rethrows.
 */
object ActivityNotFoundHandler : (Exception, Context) -> Unit {
    override fun invoke(exception: Exception, context: Context) {
        a_2.a.c(exception)
        d_2.a().c(exception)
    }
}
