/*
 * Fetches the subscriptions for the user's fleet, sending the device's default time zone id, an
 * optional location and an optional area.
 */
package app.subscription

import android.location.Location
import java.util.TimeZone
import tormevan.app.data.subscription.SubscriptionsResponse

class GetSubscriptionsCoroutine(
    private val repository: SubscriptionRepository,
        private val location: Location?,
        private val areaId: Int?,
){
    suspend operator fun invoke(): SubscriptionsResponse? {
        // Without a location, both coordinates go as null. A null areaId likewise leaves
        // subaccount_id null.
        return repository.api.getSubscriptions(
            TimeZone.getDefault().id,
            repository.fleetIdSource.getUserFleetId(),
            location?.longitude,
            location?.latitude,
            areaId
        )
    }
}
