/*
 * Wraps Material TabRow with app defaults: a tab-row background, content colour derived from it,
 * an indicator drawn in primary, and no divider. Callers pass the selected index and the tabs.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.padding
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.content.ColorTokens
import app.theme.content.LocalAppColors

/**
 * The default indicator indexes tabPositions with selectedIndex, so selectedIndex must name an
 * existing tab. Its 24dp padding on each side makes the line narrower than the tab.
 */
@Composable
fun ListItemPicker(
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    containerColor: Color = ColorTokens.tabRowBackground,
    contentColor: Color = contentColorFor(containerColor),
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit = { tabPositions ->
        TabRowDefaults.Indicator(
            modifier = Modifier
                .tabIndicatorOffset(tabPositions[selectedIndex])
                .padding(start = 24.dp, end = 24.dp),
            color = LocalAppColors.current.primary
        )
    },
    divider: @Composable () -> Unit = {},
    tabs: @Composable () -> Unit
) {
    // Arguments map by position onto TabRow's index, modifier, background colour, content colour,
    // indicator, divider and tabs.
    TabRow(
        selectedIndex,
        modifier,
        containerColor,
        contentColor,
        indicator,
        divider,
        tabs
    )
}
