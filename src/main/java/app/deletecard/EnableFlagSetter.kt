package app.deletecard

import d6.n0_2

/**
 * Only ever sets b to true on the receiver; nothing here resets it.
 */
val EnableFlagSetter: (n0_2) -> Unit = { it.b = true }
