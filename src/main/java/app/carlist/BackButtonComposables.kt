/*
 * Holds the back-arrow icon as a stored composable lambda, drawn with no content description.
 */
package app.carlist

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import dunaroll.app.R

object BackButtonComposables {
    val backIconLambda: @Composable () -> Unit = {
        Image(painter = painterResource(R.drawable.ic_arrow_back_ios), contentDescription = null)
    }
}
