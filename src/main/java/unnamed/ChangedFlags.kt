package unnamed

/** The changed flags a restarted composable hands to itself (see [ComposeChangedFlagsKt]). */
fun updateChangedFlags(flags: Int): Int = ComposeChangedFlagsKt.updateChangedFlags(flags)
