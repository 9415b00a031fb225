package app.ui.changelanguage

import app.bottomsheet.Labeled

/**
 * Defaults are the first-load state: loading, empty list, nothing selected, Close button shown.
 */
data class Success(

    val loading: Boolean = true,
    val languages: List<Labeled> = emptyList(),
    val selectedLanguageCode: String? = null,
    val showSaveButton: Boolean = false,
    val saveButtonLoading: Boolean = false

)
