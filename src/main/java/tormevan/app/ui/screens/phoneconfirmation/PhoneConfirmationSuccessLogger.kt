/*
 * Logs a fixed message when the SMS retriever starts successfully.
 */
package tormevan.app.ui.screens.phoneconfirmation

import logging.Logger

internal object PhoneConfirmationSuccessLogger : (Void?) -> Unit {
    override fun invoke(result: Void?) {
        Logger.log("Success")
    }

}
