package app.slide

import androidx.compose.ui.unit.IntSize
import org.junit.Assert.assertEquals
import org.junit.Test

/** Expanding or shrinking vertically keeps the width and maps only the height. */
class ScaleOffsetMapperTest {
    @Test
    fun onlyTheHeightGoesThroughTheTransform() {
        assertEquals(IntSize(40, 15), ScaleOffsetMapper { it / 2 }(IntSize(40, 30)))
    }
}
