package common

/** A form field's text and error, as the registration screen names it. */
typealias FieldState = tormevan.core.ui.base.TextField
