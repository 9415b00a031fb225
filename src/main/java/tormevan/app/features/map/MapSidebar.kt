package tormevan.app.features.map

import androidx.compose.runtime.Composable
import home.ControlFlowMode
import tormevan.app.ui.screens.sidebar.SidebarViewModel

/**
 * The map's side menu (sidebar.SidebarContent) for the flow shown: its items open their routes, and
 * onCollapseClick closes the drawer before each.
 */
@Composable
fun SidebarContent(viewModel: SidebarViewModel, onCollapseClick: () -> Unit, destinationName: String?) =
    sidebar.SidebarContent(viewModel, onCollapseClick, destinationName ?: ControlFlowMode.SharingControlFlow.value)
