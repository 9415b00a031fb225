// Stand-in for the crash-reporting SDK (not served, and its service can't be had here): it keeps no reports.
package com.google.firebase.crashlytics

import android.util.Log

/** The crash reporter: recordException logs the exception on this device and sends nothing. */
class FirebaseCrashlytics private constructor() {
    fun recordException(throwable: Throwable) {
        Log.w("FirebaseCrashlytics", "Recorded exception", throwable)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
