/*
 * Value holder pairing a slide offset function with an animation spec, whose equality, hash and
 * string form all use both fields.
 */
package app.slide

import androidx.compose.animation.core.FiniteAnimationSpec as MotionSpec
import androidx.compose.ui.unit.IntOffset as PackedOffset
import androidx.compose.ui.unit.IntSize as PackedSize

class SlideParams(animationSpec: MotionSpec<PackedOffset>, slideOffset: (PackedSize) -> PackedOffset) {

    @JvmField
    val slideOffset: (PackedSize) -> PackedOffset = slideOffset

    @JvmField
    val animationSpec: MotionSpec<PackedOffset> = animationSpec

    /**
     * slideOffset is compared with its own equals, so lambdas that do not override equals match
     * only when they are the same instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SlideParams) {
            return false
        }
        if (slideOffset != other.slideOffset) {
            return false
        }
        if (animationSpec != other.animationSpec) {
            return false
        }
        return true
    }

    /**
     * Combines as 31 times the offset function's hash plus the spec's hash, consistent with equals
     * over the same two fields.
     */
    override fun hashCode(): Int {
        val result = slideOffset.hashCode() * 31
        return animationSpec.hashCode() + result
    }

    override fun toString(): String {
        return "Slide(slideOffset=$slideOffset, animationSpec=$animationSpec)"
    }
}
