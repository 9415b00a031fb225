package support

import app.support.compose.SupportRouteFactory
import tormevan.app.ui.screens.support.SupportArgs

/** The support screen's route for these args (SupportRouteFactory). */
fun supportRoute(args: SupportArgs) = SupportRouteFactory.createRoute(args)
