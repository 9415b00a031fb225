/*
 * Holds localization, a section title and click callback, and renders them as a PricingInfoSection
 * when invoked.
 */
package rental

internal class RentalSectionComposeLambda(private val state: app.localization.Localization, private val sectionTitle: String, private val onClick: () -> Unit) {
    @androidx.compose.runtime.Composable
    operator fun invoke() {
        tormevan.app.ui.screens.home.rental.PricingInfoSection(sectionTitle = sectionTitle, onClick = onClick, state = state)
    }
}
