/*
 * Sets a sheet state to skip its partially expanded position.
 */
package app.util

import app.navigation.ModelSheetState

public object NoCameraDialogPropertiesInit : (ModelSheetState) -> Unit {
  override fun invoke(p1: ModelSheetState) {
    p1.skipPartiallyExpanded = true
  }
}
