package mandatoryupdate.nav

import androidx.compose.runtime.Composable
import d6.i_2

object MandatoryUpdateScreens {

    /**
     * The argument is ignored because the dialog reads its data from the view model.
     */
    val mandatoryUpdateContent: @Composable (i_2) -> Unit = {
        MandatoryUpdateScreen()
    }
}
