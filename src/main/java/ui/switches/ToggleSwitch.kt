/*
 * Wraps the Material Switch, passing checked, the callback, modifier and enabled straight through,
 * and building its colors with switchColors from the current track color of
 * LocalSharingMapFragment.
 */
package ui.switches

import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cq.LocalSharingMapFragment
import t1.c0_2
import theme.switchColors

@Composable
fun draw(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier, enabled:Boolean =true) {
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        colors = switchColors(
            c0_2.a_6.current.h(),
            LocalSharingMapFragment.current.trackColor,
            c0_2.a_6.current.l()
        )
    )
}
