/*
 * Draws a model's optional text as a full-width label with 16 dp of top padding. The text is
 * resolved against the resources of the current composition's context.
 */
package app.sheet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import text.LabelText

class TextLabel(

        private val model: TextLabelModel

) : @Composable b1.g0_2.() -> Unit {

    @Composable
    override fun invoke(scope: b1.g0_2) {

        val context = LocalContext.current
        val resources = context.resources

        // If model.text is null, the Elvis below shows an empty label instead of omitting it.
        val string = model.text?.resolve(resources)

        LabelText.show(


            string ?: "",

            Modifier.fillMaxWidth().padding(top = 16.dp)

        )

    }

}
