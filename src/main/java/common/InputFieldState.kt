package common

/** A form field's text, as the profile screen names it. */
typealias InputFieldState = app.ui.base.TextFieldState
