/*
 * Holds ready-made composable lambdas for a logo, back and close icons, empty content and two
 * loading indicators, each created once as a field of the object.
 */
package cn

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import dunaroll.app.R
import en.LocalColors

/**
 * Shared composable lambdas.
 */
object SheetComposables {

    /**
     * The logo has a null content description, unlike the back and close icons, so accessibility
     * services skip it.
     */
    val LogoLambda: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.stripe_logo),
            contentDescription = null
        )
    }

    val EmptyContentLambda: @Composable () -> Unit = {}

    val BackIconLambda: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            "Back icon",
            tint = LocalColors.current.icon
        )
    }

    val CloseIconLambda: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Close,
            "Close icon",
            tint = LocalColors.current.icon
        )
    }

    /**
     * Both loading variants pass a dismiss callback that does nothing; this one leaves fullscreen
     * at its default, and the next sets it to true.
     */
    val ProgressIndicatorLambda: @Composable () -> Unit = {
        LoadingIndicator(
            onDismiss = NoOpAction
        )
    }

    val FullProgressIndicatorLambda: @Composable () -> Unit = {
        LoadingIndicator(
            fullscreen = true,
            onDismiss = NoOpCallback
        )
    }
}
