package app.bottomsheet

/**
 * onClick takes part in equals, so a matching id and text are not enough for equality.
 */
data class ClickableListItem(
    val id: String,
    @get:JvmName("text") val text: String,
    val onClick: () -> Unit,
) : Labeled {
    // Labeled is a Java interface, which a Kotlin property cannot implement.
    override fun getText(): String = text
}
