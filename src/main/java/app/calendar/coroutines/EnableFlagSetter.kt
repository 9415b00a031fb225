package app.calendar.coroutines

/**
 * Turns the builder's boolean flag on.
 */
private val EnableFlagSetter: d6.n0_2.() -> Unit = { b = true }
