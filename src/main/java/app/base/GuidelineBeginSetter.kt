/*
 * Function object that moves a guideline's begin offset to each int it receives.
 */
package app.base

import androidx.constraintlayout.widget.Guideline

class GuidelineBeginSetter(private val guideline: Guideline) : (Int) -> Unit {
    override fun invoke(key: Int) {
        guideline.setGuidelineBegin(key)
    }
}
