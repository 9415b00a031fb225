/*
 * An empty view model with no dependencies and no state.
 */
package tormevan.app.ui.screens.subscriptions.insufficientfunds

import androidx.lifecycle.ViewModel

internal class InsufficientFundsViewModel : ViewModel()
