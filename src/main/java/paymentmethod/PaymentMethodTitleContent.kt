/*
 * Layout-scoped composable that renders the current title as a SectionTitle; reading the state's
 * value makes it recompose whenever the title changes.
 */
package paymentmethod

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.components.SectionTitle
import app.layout.LayoutScope

public class PaymentMethodTitleContent(private val titleState: MutableState<String>) : @Composable
    LayoutScope.() -> Unit {
  @Composable
  override fun invoke(p1: LayoutScope) {
    SectionTitle(text = titleState.value)
  }
}
