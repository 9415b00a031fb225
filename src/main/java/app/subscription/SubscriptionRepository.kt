/*
 * Builds a Fetcher for each subscription request: the offer, a purchase and the FAQ. Every Fetcher
 * gets the shared dispatcher plus a source and an onUnauthorized lambda, each creating a new
 * coroutine object around this repository and invoking it.
 */
package app.subscription

import android.location.Location
import app.data2.Fetcher
import app.usecases.LogoutUseCase
import kotlinx.coroutines.CoroutineDispatcher
import tormevan.app.data.subscription.Faq
import tormevan.app.data.subscription.PurchaseResult
import tormevan.app.data.subscription.SubscriptionsResponse
import tormevan.app.location.RiderLocationObserver
import user.UserRepositoryImpl

/**
 * The subscriptions of the rider's fleet: the offer for a place or an area, the purchase and the
 * FAQ. An unauthorized answer runs logoutUseCase.
 */
class SubscriptionRepository(
    val api: SubscriptionApi,
    val fleetIdSource: UserRepositoryImpl,
    val locationRepository: RiderLocationObserver,
    val logoutUseCase: LogoutUseCase,
    val dispatcher: CoroutineDispatcher,
) {
    /**
     * Nullable location and areaId go unchanged into GetSubscriptionsCoroutine on every source
     * run.
     */
    fun getSubscriptions(location: Location?, areaId: Int?): Fetcher<SubscriptionsResponse?> =
        Fetcher(
            source = { GetSubscriptionsCoroutine(this, location, areaId)() },
            dispatcher = dispatcher,
            onUnauthorized = { SubscriptionsRefreshCoroutine(this)() },
        )

    /**
     * The lambda captures subscriptionId, so each source run passes the same id.
     */
    fun purchaseSubscription(subscriptionId: Int): Fetcher<PurchaseResult?> =
        Fetcher(
            source = { PurchaseSubscriptionCoroutine(this, subscriptionId)() },
            dispatcher = dispatcher,
            onUnauthorized = { PurchaseRefreshCoroutine(this)() },
        )

    /**
     * Only this repository reaches the FAQ coroutines.
     */
    fun getFaq(): Fetcher<Faq?> =
        Fetcher(
            source = { SubscriptionFaqCoroutine(this)() },
            dispatcher = dispatcher,
            onUnauthorized = { SubscriptionFaqRefreshCoroutine(this)() },
        )
}
