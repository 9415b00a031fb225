/*
 * Places the given content in a plain Column, with no modifier, spacing or alignment.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
fun ColumnContent(content: @Composable ColumnScope.() -> Unit) {
    Column(content = content)
}
