/*
 * Exposes a call to QuestionnaireFieldView.Field as a two-argument composable function, passing
 * the stored label, content and modifier, with changedFlags OR-ed with 1 and run through
 * updateChangedFlags.
 */
package app.theme

import app.localization.Localization
import kotlin.jvm.internal.Lambda
import unnamed.updateChangedFlags
import z1.Composer

internal class ThemedContentWrapper(
    private val changedFlags: Int,
    private val label: String,
    private val content: () -> Unit,
    private val modifier: Localization
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        QuestionnaireFieldView.Field(updateChangedFlags(changedFlags or 1), composer, label, content, modifier)
    }
}
