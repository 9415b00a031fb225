package app.ui.textgesture

import androidx.compose.foundation.text.KeyboardActionScope

/** The scope an IME action handler (KeyboardActions' onDone, onNext, ...) runs in. */
typealias TextGesture = KeyboardActionScope

/** The same IME action scope, under the name the registration handlers use. */
typealias TextGestureEvent = KeyboardActionScope
