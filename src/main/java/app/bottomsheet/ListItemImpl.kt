package app.bottomsheet

/**
 * Data class, so two items with the same text are equal.
 */
data class ListItemImpl(override val text: String) : Labeled
