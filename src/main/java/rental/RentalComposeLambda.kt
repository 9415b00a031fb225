/*
 * Holds a title, optional subtitle and click callback, and renders them as an InfoField when
 * invoked.
 */
package rental

internal class RentalComposeLambda(private val title: String, private val subtitle: String?, private val onClick: () -> Unit) {
    @androidx.compose.runtime.Composable
    operator fun invoke() {
        tormevan.app.ui.screens.home.rental.InfoField(title = title, subtitle = subtitle, onClick = onClick)
    }
}
