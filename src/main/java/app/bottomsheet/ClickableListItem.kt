package app.bottomsheet

/**
 * onClick takes part in equals, so a matching id and text are not enough for equality.
 */
data class ClickableListItem(
    val id: String,
    override val text: String,
    val onClick: () -> Unit,
) : Labeled
