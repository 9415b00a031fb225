/*
 * Toggles the accordion: tapping the already open item sets the index to -1 so none is open, and
 * any other tap opens that item.
 */
package tormevan.app.ui.screens.subscriptions.faq

class ItemToggle(val index: Int): (FaqViewModel.FaqViewState) -> FaqViewModel.FaqViewState {
    override fun invoke(state: FaqViewModel.FaqViewState): FaqViewModel.FaqViewState {
        val selectedType = if (state.expandedFaqItemIndex == this.index) -1 else this.index
        return state.copy(expandedFaqItemIndex = selectedType)
    }
}
