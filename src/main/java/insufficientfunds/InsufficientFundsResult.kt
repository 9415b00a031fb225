package insufficientfunds

import java.io.Serializable

/**
 * The insufficient-funds screen's answer to homeRoute after a ride could not be ended for want of funds
 * (NavigationResultType.InsufficientFundsEndRideNavigationResult): it carries nothing, the sharing map
 * (NavigationResultObserver2) only learns that the rider came back from it.
 */
class InsufficientFundsResult : Serializable
