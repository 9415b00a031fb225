package app.bottomsheet

/**
 * Data class, so two items with the same text are equal.
 */
data class ListItemImpl(@get:JvmName("text") val text: String) : Labeled {
    // Labeled is a Java interface, which a Kotlin property cannot implement.
    override fun getText(): String = text
}
