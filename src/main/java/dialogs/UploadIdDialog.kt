package dialogs

import androidx.compose.runtime.Composable
import iy.UploadIdScreen

/** The dialog the registration form shows before a document is added: upload it, or close. */
@Composable
fun UploadIdDialog(onUploadClick: () -> Unit, onDismiss: () -> Unit) = UploadIdScreen(onUploadClick, onDismiss)
