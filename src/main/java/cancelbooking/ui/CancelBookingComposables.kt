package cancelbooking.ui

/**
 * Holds the NavBackStackEntry composable that renders CancelBookingScreen.
 */
object CancelBookingComposables {
    val ComposableLambda = CancelBookingPreviewLambda
}
