/*
 * Captures every argument of one TutorialSection call, so the section can be rendered later as a
 * plain composable lambda with no parameters. invoke forwards the stored values unchanged and in
 * constructor order, so the lambda always renders the section as it was when the object was built.
 */
package app.tutorial

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import tormevan.app.data.tutorial.TutorialStep
import tormevan.app.ui.screens.tutorial.TutorialSection

internal class TutorialStepContent(
    private val scope: ColumnScope,
    private val title: String,
    private val description: String,
    private val showNextOnly: Boolean,
    private val showBackToStart: Boolean,
    private val steps: List<TutorialStep>,
    private val nextLabel: String,
    private val pagerPosition: Int,
    private val setPagerPosition: (Int) -> Unit,
    private val sideSpacing: Int,
    private val onScroll: (Int) -> Unit,
    private val paused: Boolean,
    private val changed: Int,
    private val changed1: Int
) : @Composable () -> Unit {

    /**
     * Runs the section again with the stored arguments; the stored change flags are the compiler's
     * own, which a composable call passes for itself.
     */
    @Composable
    override fun invoke() {
        // Twelve of the fourteen stored values are passed on. pagerPosition is a snapshot taken at
        // construction, so the section gets that position and reports changes only through
        // setPagerPosition.
        TutorialSection(
            scope,
            title,
            description,
            showNextOnly,
            showBackToStart,
            steps,
            nextLabel,
            pagerPosition,
            setPagerPosition,
            sideSpacing,
            onScroll,
            paused
        )
    }
}
