package app.ui.changelanguage

import app.bottomsheet.ClickableListItem
import app.ui.base.Container

/**
 * The language dialog's state. The view model fills it under the first names; the screen reads
 * the same values under the names below.
 */
data class ChangeLanguageState(
    val isLoading: Boolean = true,
    val languages: List<ClickableListItem> = emptyList(),
    val selectedLanguageKey: String? = null,
    val updateEnabled: Boolean = false,
    val updating: Boolean = false,
) : Container.ContainerState {
    val selectedLanguageCode: String? get() = selectedLanguageKey
    val showSaveButton: Boolean get() = updateEnabled
    val saveButtonLoading: Boolean get() = updating
    val loading: Boolean get() = isLoading
}
