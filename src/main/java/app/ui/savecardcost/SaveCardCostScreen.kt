/*
 * Shows a dialog before a card is saved, stating the cost through the view model's formatted
 * amount. Localized title, description and button texts come from the localization flow, and the
 * amount is filled into the description. The positive button calls onPositiveButtonClick, while
 * both the close button and dismissing call onDismissRequest.
 */
package app.ui.savecardcost

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bottomsheet.DialogWithActions
import app.flow.formatSafely
import app.ui.base.rememberImageResource
import tormevan.app.ui.screens.savecardcost.SaveCardCostViewModel

/**
 * [Dialog] shown before saving a card, with the amount filled into its description.
 */
object SaveCardCostScreen {

    @Composable
    fun Content(
        model: SaveCardCostViewModel = hiltViewModel(),
    ) {
        // Collected with lifecycle awareness, so text updates only arrive while the screen is at
        // least started.
        val localization by model.localizationRepository.localization().collectAsStateWithLifecycle()
        val title by localization.rememberImageResource("alert.save.card.cost.title")
        val subtitle by localization.rememberImageResource("alert.save.card.cost.description")
        val primaryButtonTitle by localization.rememberImageResource("alert.save.card.cost.submit")
        val secondaryButtonTitle by localization.rememberImageResource("close.button")

        DialogWithActions(
            onDismiss = model::onDismissRequest,
            image = "💳",
            title = title,
            message = subtitle.formatSafely(model.args.amountFormatted),
            positiveText = primaryButtonTitle,
            onPositive = model::onPositiveButtonClick,
            neutralText = secondaryButtonTitle,
            onNeutral = model::onDismissRequest,
        )
    }
}
