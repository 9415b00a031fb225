package app.bottomsheet

import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import t1.r8_2

@Composable
inline fun SheetContent(
    isHandler: Boolean,
    contentPadding: h1.f1_2,
    animationEnabled: Boolean,
    enabled: Boolean,
    background: Color,
    noinline content: @Composable (h1.m_2.() -> Unit)
) {
    // Text inside the sheet uses the k style from r8_2.b unless a child sets its own.
    ProvideTextStyle(value = r8_2.b.current.k) {
        SheetContentComposable(
            isHandler,
            contentPadding,
            animationEnabled,
            enabled,
            background,
            content
        )
    }
}
