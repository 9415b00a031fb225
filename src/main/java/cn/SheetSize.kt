package cn

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonDefaults
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The size of a sheet button: its corner radius and the padding around its content. */
enum class SheetSize(val cornerRadius: Dp) {
    Default(14.dp);

    fun contentPadding(): PaddingValues = ButtonDefaults.ContentPadding
}
