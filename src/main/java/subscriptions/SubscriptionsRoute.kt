package subscriptions

import app.subscriptions.SubscriptionsRoute
import tormevan.app.ui.screens.subscriptions.SubscriptionArgs

/** The subscriptions screen's route for these args (app.subscriptions.SubscriptionsRoute). */
fun buildSubscriptionsRoute(args: SubscriptionArgs) = SubscriptionsRoute(args)
