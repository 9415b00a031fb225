package app.tutorial

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import tormevan.app.data.tutorial.TutorialStep
import tormevan.app.ui.screens.tutorial.TutorialSection

/**
 * Holds every argument of one TutorialSection call so the section can run again later with the
 * same values.
 */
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
) : Function2<Composer, Int, Unit> {

    /**
     * The incoming changedFlags are ignored. The stored flags are used instead: the lowest bit of
     * the first word is forced on, and the second word is passed as is.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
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
            paused,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1)
        )
    }
}
