/*
 * Singleton function mapping every Int input to zero.
 */
package app.slide

import kotlin.jvm.internal.Lambda

object ZeroIntLambda : Lambda<Int>(1), (Int) -> Int {

    override fun invoke(value: Int): Int {
        return 0
    }
}
