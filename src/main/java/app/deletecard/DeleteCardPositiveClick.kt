/*
 * Confirming the dialog deletes the card through the view model's session.
 */
package app.deletecard

import tormevan.app.ui.screens.deletecard.DeleteCardViewModel

suspend fun DeleteCardPositiveClick(viewModel: DeleteCardViewModel) =
    viewModel.session.deleteCard()
