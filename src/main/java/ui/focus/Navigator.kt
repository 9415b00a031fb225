package ui.focus

import androidx.compose.ui.focus.FocusRequester

/** A text field's focus requester, under the name the keyboard-action handlers and code fields take it. */
typealias Navigator = FocusRequester
