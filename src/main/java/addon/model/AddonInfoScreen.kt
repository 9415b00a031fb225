/*
 * Shows one addon in a bottom sheet, with its name, a selection checkbox, a summary and centered
 * details. AddonInfoScreen reads the view model's arguments and collected flows and passes plain
 * values and callbacks to AddonInfoContent, which only lays them out. Closing sends a pop command
 * through the tracker. Toggling the checkbox first hands the tracker a result with the home route
 * name, then writes the new value into the view model.
 */
package addon.model

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import components.AppCheckbox
import app.bottomsheet.BottomSheetBody
import app.localization.Localization
import app.ui.localization.localizedString
import app.ui.navigation.NavigationCommand
import app.ui.theme.BodyTextColor
import app.ui.theme.DividerColor
import app.ui.theme.TitleTextColor
import tormevan.app.ui.screens.addoninfo.AddonInfoViewModel

@Composable
fun AddonInfoScreen(model: AddonInfoViewModel = viewModel()) {
    // collectAsState recomposes the screen on each emission, so the checkbox shows what
    // selectedFlow emits, not only the value the callback received.
    val localization by model.userPreferences.localization.collectAsState()
    val selected by model.selectedFlow.collectAsState()
    with(model.args) {
        with(addon) {
            // The nested with blocks let title, summary, details, enabled, id and vehicleModelId
            // resolve against the addon, while model stays the explicit receiver for tracker and
            // selection.
            AddonInfoContent(
                localization = localization,
                onCloseClick = { model.tracker.send(NavigationCommand.PopBackStack) },
                name = title,
                summary = summary,
                details = details,
                checked = selected,
                onCheckChange = { newSelected ->
                    model.tracker.setResult(
                        AddonCheckChangeResult(id, vehicleModelId, newSelected),
                        "AddonInfoNavigationCheckChangeResult",
                        "homeRoute"
                    )
                    Snapshot.withMutableSnapshot { model.selected = newSelected }
                },
                enabled = enabled,
            )
        }
    }
}

@Composable
fun AddonInfoContent(
    localization: Localization,
    onCloseClick: () -> Unit,
    name: String,
    summary: String,
    details: String,
    checked: Boolean,
    onCheckChange: (Boolean) -> Unit,
    enabled: Boolean,
) {
    val title = localizedString(localization, "addon.info.title").value
    // The close callback and the localized title go to the shared sheet wrapper, and this column
    // becomes its content.
    BottomSheetBody(onCloseClick, title, true) {
        Column(Modifier.padding(start = 24.dp, end = 24.dp)) {
            Divider(Modifier.padding(top = 22.dp), color = DividerColor)
            // The row is at least 50dp tall, and the name takes the remaining width through weight
            // 1f. The checkbox therefore keeps its size, and a long name wraps to at most two
            // lines.
            Row(Modifier.heightIn(min = 50.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    name,
                    Modifier.weight(1f).fillMaxWidth().padding(top = 15.dp, end = 8.dp, bottom = 15.dp),
                    color = TitleTextColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 21.sp,
                    maxLines = 2,
                    style = MaterialTheme.typography.body1,
                )
                AppCheckbox(checked, onCheckChange, enabled = enabled)
            }
            Divider(color = DividerColor)
            // The summary sits below the divider with 15dp top spacing, in normal weight and
            // left-aligned by default.
            Text(
                summary,
                Modifier.fillMaxWidth().padding(top = 15.dp),
                color = BodyTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 21.sp,
                style = MaterialTheme.typography.body1,
            )
            // The details close the sheet, centered in medium weight, with 20dp of bottom padding
            // before the sheet's edge.
            Text(
                details,
                Modifier.fillMaxWidth().padding(top = 26.dp, bottom = 20.dp),
                color = BodyTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 21.sp,
                style = MaterialTheme.typography.body1,
            )
        }
    }
}
