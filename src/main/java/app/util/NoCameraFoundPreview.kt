/*
 * Adapts NoCameraFoundContent to a composable that takes a NavEntry, which it ignores.
 */
package app.util

import androidx.compose.runtime.Composable
import app.navigation.NavEntry

public object NoCameraFoundPreview : @Composable (NavEntry) -> Unit {
  @Composable
  override fun invoke(p1: NavEntry) {
    NoCameraFoundContent()
  }
}
