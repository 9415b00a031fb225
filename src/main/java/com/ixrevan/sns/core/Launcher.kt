package com.ixrevan.sns.core

/**
 * Holds the value the SDK was launched with (the access token), which the server may replace.
 */
class Launcher<T>(initial: T) {
    @Volatile
    var value: T = initial
        private set

    fun setToken(token: T) {
        value = token
    }
}
