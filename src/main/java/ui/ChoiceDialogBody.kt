package ui

import androidx.compose.ui.Modifier
import tormevan.core.extensions.dialogBody

/** The body of a choice dialog is laid out as any dialog body: it spans the card's width. */
fun Modifier.choiceDialogBody(): Modifier = dialogBody()
