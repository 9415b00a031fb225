/*
 * Back button that runs the given callback when tapped and draws the scan icon from
 * ScanCodeComposables.
 */
package addpromocode

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

@Composable
fun BackButtonComposable(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        ScanCodeComposables.scanIconLambda()
    }
}
