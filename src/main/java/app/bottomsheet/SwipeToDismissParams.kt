package app.bottomsheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.DismissState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable

/** Makes a settings row swipeable: the dismiss state it follows and what shows behind it. */
@OptIn(ExperimentalMaterialApi::class)
class SwipeToDismissParams(
    val state: DismissState,
    val background: @Composable RowScope.() -> Unit,
)
