package textfield

/** The registration's form fields name the field content so. */
typealias TextFieldState = tormevan.core.ui.base.TextField
