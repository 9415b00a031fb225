/*
 * Holds, as a composable lambda value, an image of the back-arrow drawable with no content
 * description.
 */
package app.cydezo.compose

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import dunaroll.app.R

val BackButtonComposables: @Composable () -> Unit = {
    Image(
        painterResource(R.drawable.ic_arrow_back_ios),
        null
    )
}
