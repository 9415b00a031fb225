package app.chat.launch

import app.intercom.IntercomLauncher

/**
 * Runs the Intercom actions of this package. The application hands in the action that initialises Intercom
 * (configure); until it has run, Intercom is off and the other actions are dropped, since each needs the
 * initialised client. Actions run on the main thread (IntercomLauncher).
 */
object IntercomSupport {

    /** True once the init action has run: the support screen then opens Intercom's chat. */
    var isEnabled: Boolean = false
        private set

    fun configure(initAction: () -> Unit) {
        initAction()
        isEnabled = true
    }

    fun execute(action: () -> Unit) {
        if (isEnabled) IntercomLauncher.dispatch(action)
    }

    /** Opens the messenger (IntercomPresentAction). */
    fun present(action: () -> Unit) = execute(action)

    /** Posts an action such as IntercomBottomPaddingAction. */
    fun post(action: () -> Unit) = execute(action)
}

/** The application's name for IntercomSupport. */
typealias ChatSupport = IntercomSupport

/** The name the app's root composable posts the bottom padding under. */
typealias BottomPaddingEvents = IntercomSupport
