/*
 * Wraps a callback in a new lambda that calls it; callers must cast from Any first.
 */
package app.cydezo.compose

val InvokeCallbackLambda: Any = { lambda: () -> Unit ->
    { lambda() }
}
