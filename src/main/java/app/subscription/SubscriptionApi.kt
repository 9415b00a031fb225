/*
 * Declares the Retrofit endpoints for subscriptions: a form-encoded purchase POST, and GET
 * requests for the FAQ and the subscription list. Every call sends an Accept header for JSON, and
 * every result is nullable.
 */
package app.subscription

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import tormevan.app.data.subscription.Faq
import tormevan.app.data.subscription.PurchaseResult
import tormevan.app.data.subscription.SubscriptionsResponse

/**
 * Retrofit leaves out a query parameter whose value is null, so getSubscriptions can be sent
 * without coordinates or subaccount_id.
 */
interface SubscriptionApi {

    /**
     * The id goes in the form body as subscription_id, for example subscription_id=5.
     */
    @Headers("Accept: application/json")
    @POST("user/subscriptions/purchase")
    @FormUrlEncoded
    suspend fun purchaseSubscription(
        @Field("subscription_id") subscriptionId: Int
    ): PurchaseResult?

    @Headers("Accept: application/json")
    @GET("user/subscriptions/faq")
    suspend fun getFaq(@Query("fleet_id") fleetId: Int):  Faq?

    @Headers("Accept: application/json")
    @GET("user/subscriptions")
    suspend fun getSubscriptions(
        @Query("timezone") timezone: String,
        @Query("fleet_id") fleetId: Int,
        @Query("user_longitude") userLongitude: Double?,
        @Query("user_latitude") userLatitude: Double?,
        @Query("subaccount_id") areaId: Int?,
    ): SubscriptionsResponse?

}
