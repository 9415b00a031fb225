package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A bottom sheet's body: a top bar with [title] whose back arrow runs [onDismiss], then [content]. */
@Composable
fun BottomSheetLayout(onDismiss: () -> Unit, title: String, content: @Composable ColumnScope.() -> Unit) {
    Column(Modifier.navigationBarsPadding()) {
        TopBar(title, onDismiss)
        content()
    }
}

/** The app's modal bottom sheet, under the name the scan screen imports. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetLayout(
    sheetContent: @Composable () -> Unit,
    sheetState: ModalBottomSheetState,
    content: @Composable () -> Unit,
) = AppModalBottomSheetLayout(sheetContent = { sheetContent() }, sheetState = sheetState, content = content)
