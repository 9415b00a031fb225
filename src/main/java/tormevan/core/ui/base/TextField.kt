package tormevan.core.ui.base

import java.io.Serializable

/**
 * A form field's content as a view model keeps it (saved with the screen's state): its text, and
 * an error message when the field was refused (an empty message marks the field without a text).
 */
data class TextField(val text: String = "", val error: String? = null) : Serializable {
    val hasError: Boolean get() = error != null

    /** The text, under the name the login form reads. */
    val value: String get() = text

    fun hasError(): Boolean = hasError

    /** Whether the field was refused, as the registration form reads it. */
    val isError: Boolean get() = hasError
}
