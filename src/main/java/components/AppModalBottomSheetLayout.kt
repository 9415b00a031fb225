package components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable

/** The app's modal bottom sheet (app.bottomsheet.AppModalBottomSheetLayout), under the name the wallet imports. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AppModalBottomSheetLayout(
    sheetContent: @Composable ColumnScope.() -> Unit,
    sheetState: ModalBottomSheetState,
    content: @Composable () -> Unit,
) = app.bottomsheet.AppModalBottomSheetLayout(sheetContent = sheetContent, sheetState = sheetState, content = content)
