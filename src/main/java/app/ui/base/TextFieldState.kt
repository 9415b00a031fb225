package app.ui.base

/** A text field's content as a screen state holds it. */
data class TextFieldState(val text: String = "", val error: String? = null) {
    /** Whether the field was refused (the form shows it in the error colour). */
    fun hasError(): Boolean = error != null

    fun hasText(): Boolean = text.isNotEmpty()

    fun withText(text: String): TextFieldState = copy(text = text)
}
