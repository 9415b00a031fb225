package app.ui.base

/** A text field's content as a screen state holds it. */
data class TextFieldState(val text: String = "") {
    fun hasText(): Boolean = text.isNotEmpty()

    fun withText(text: String): TextFieldState = copy(text = text)
}
