/*
 * Declares a three-string callback interface plus an adapter that lets a Kotlin function taking
 * c_2 act as a d_2, forwarding each result and comparing by the wrapped function.
 */
package connect.flow

import kotlin.jvm.internal.FunctionAdapter
import yl.c_2
import yl.d_2

fun interface TripleStringListener {
    fun onResult(first: String, second: String, third: String)

    // Wraps a Kotlin callback as a d_2 listener; equality follows the wrapped function.
    class ListenerAdapter(
        private val callback: (c_2) -> Unit,
    ) : d_2, FunctionAdapter {

        override fun a(result: c_2) {
            callback(result)
        }

        // Two adapters around the same function instance are equal, and their hash codes agree
        // because hashCode below uses that same function.
        override fun equals(other: Any?): Boolean {
            return other is d_2 &&
                other is FunctionAdapter &&
                callback == other.getFunctionDelegate()
        }

        override fun getFunctionDelegate(): Function<*> {
            return callback
        }

        override fun hashCode(): Int {
            return callback.hashCode()
        }
    }
}
