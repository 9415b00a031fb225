package components

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable

/** The app's modal bottom sheet, under the name the scan screen imports. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetLayout(
    sheetContent: @Composable () -> Unit,
    sheetState: ModalBottomSheetState,
    content: @Composable () -> Unit,
) = AppModalBottomSheetLayout(sheetContent = { sheetContent() }, sheetState = sheetState, content = content)
