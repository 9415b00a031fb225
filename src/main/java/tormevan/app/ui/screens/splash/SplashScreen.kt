/*
 * Draws the splash screen: a transparent full-screen surface with the logo centered and, while the
 * view model reports loading, a thin progress bar along the top. SplashScreen reads
 * SplashViewModel's isLoading flow and passes the plain Boolean to SplashContent. SplashContent
 * depends only on that flag and on resources, and never on the view model itself.
 */
package tormevan.app.ui.screens.splash

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.times
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import dunaroll.app.R
import app.ui.base.ColoredButton as SystemBarsColor

@Composable
fun SplashScreen(
    model: SplashViewModel = hiltViewModel(),
) {
    model.state.state.collectAsState()

    // Reading .value here makes SplashScreen recompose whenever isLoading changes, which redraws
    // SplashContent with the new flag.
    SplashContent(
        isLoading = model.isLoading.collectAsState().value,
    )

    SystemBarsColor(Color.Transparent)
}

@Composable
fun SplashContent(
    isLoading: Boolean,
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.Transparent,
    ) {
        // systemBarsPadding is applied before measuring, so maxWidth below is the width left
        // inside the system bars, not the full screen width.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding(),
        ) {
            // The bar and the Column are both children of this box, so they overlap rather than
            // stack. The bar sits at the top edge, and the logo stays centered whether or not the
            // bar is shown.
            if (isLoading) {
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(R.color.contentLoadingIndicator),
                )
            }

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The context is needed both for Coil's ImageRequest and to read the width
                // percentage resource. Example: a percentage of 40 on a maxWidth of 360 dp gives
                // 40 / 100f = 0.4, times 360 = 144 dp. Dividing by 100f keeps the fraction, which
                // integer division would cut to 0.
                val context = LocalContext.current

                // Coil loads the drawable resource. A null contentDescription leaves the image out
                // of accessibility announcements.
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(R.drawable.ic_splash_logo)
                        .build(),
                    contentDescription = null,
                    // logo width is a percentage of the available width
                    modifier = Modifier.width(
                        context.resources
                            .getInteger(R.integer.splashLogoWidthPercentage) / 100f * this@BoxWithConstraints.maxWidth
                    ),
                    alignment = Alignment.Center,
                )
            }
        }
    }
}
