/*
 * Pairs a DismissState with the composable drawn behind a swipe. Data-class equality compares both
 * fields, and compares the lambda as an object.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.DismissState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable

@OptIn(ExperimentalMaterialApi::class)
internal data class SwipeToDismiss(
    val dismissState: DismissState,
    val background: @Composable RowScope.() -> Unit,
)
