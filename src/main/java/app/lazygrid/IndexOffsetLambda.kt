/*
 * Maps each grid item's info to its index minus the stored offset.
 */
package app.lazygrid

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo

internal class IndexOffsetLambda(
    val offset: Int
) : Function1<LazyGridItemInfo, Int> {
        override fun invoke(info: LazyGridItemInfo): Int = info.index - offset
    }
