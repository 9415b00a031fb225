/*
 * Fills a LazyListScope with one item per page, each keyed through pageKey and showing pageContent
 * for its index inside a centered Box.
 */
package app.pager

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import kotlin.jvm.internal.Lambda

internal class PagerItemsLambda(
    private val pageCount: Int,
    private val pageKey: (Int) -> Any,
    private val userScrollEnabled: Boolean, private val pageSpacing: Float,
    private val contentPadding: NestedScrollConnection, private val pageContent: @Composable (Int) -> Unit, private val changedFlags: Int
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // Item indices run from 0 until pageCount, so a zero count adds nothing. When
        // userScrollEnabled is true the Box fills pageSpacing as a fraction of the height,
        // otherwise as a fraction of the width, and nestedScroll hands the Box's nested-scroll
        // events to contentPadding.
        scope.items(count = pageCount, key = pageKey) { index ->
            Box(
                    modifier = (if (userScrollEnabled) Modifier.fillMaxHeight(pageSpacing) else Modifier.fillMaxWidth(pageSpacing)).nestedScroll(contentPadding),
                    contentAlignment = Alignment.Center,
                    propagateMinConstraints = false
            ) {
                pageContent(index)
            }
        }
    }
}
