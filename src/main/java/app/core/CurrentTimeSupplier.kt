package app.core

import kotlin.jvm.internal.Lambda

// Supplies the current system time in milliseconds
object CurrentTimeSupplier : Lambda<Long>(0), Function0<Long> {

    /**
     * Wall-clock time, which can jump if the system clock changes.
     */
    override fun invoke(): Long {
        return System.currentTimeMillis()
    }
}
