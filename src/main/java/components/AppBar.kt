package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The screen's top bar with its title and back button, as the end-ride screen names it. */
@Composable
fun AppBar(title: String, onBackClick: () -> Unit, modifier: Modifier = Modifier) = TopBar(title, onBackClick, modifier)
