package app.usecases.payment

import app.ui.navigation.Navigator

/**
 * The rental home's ride data source: the navigator and a VerificationSource (with its own request
 * runner) for the ID check a ride can need.
 */
class RideDataSource(
    val navigator: Navigator,
    val verificationSource: VerificationSource,
)
