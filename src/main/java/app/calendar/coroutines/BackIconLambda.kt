package app.calendar.coroutines

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import dunaroll.app.R

/**
 * Back-navigation arrow icon shown in the calendar header.
 */
internal val BackIconLambda: @Composable () -> Unit = {
    Image(painterResource(R.drawable.ic_arrow_back_ios), contentDescription = null)
}
