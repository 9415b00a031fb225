package com.onesignal

/**
 * The push SDK's entry point under the name the view models call it: e(name) sends the outcome
 * of that name (a screen or an action the rider reached), as OneSignal.sendOutcome does.
 */
object z3_2 {
    @JvmStatic
    fun e(name: String) = OneSignal.sendOutcome(name)
}
