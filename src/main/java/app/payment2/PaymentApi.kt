/*
 * Declares the payment endpoints as Retrofit suspend calls, each returning its parsed response or
 * throwing on a non-2xx reply or a failed connection. PaymentRepository and the extension
 * functions in this package are the callers shown. They reach it through the repository's single
 * api instance, either inside a Fetcher or directly.
 */
package app.payment2

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import tormevan.app.data.payment.ConfirmPaymentIntentResponse
import tormevan.app.data.payment.DeletePaymentMethodBody
import tormevan.app.data.payment.DeletePaymentMethodResponse
import tormevan.app.data.payment.PaymentIntentResponse
import tormevan.app.data.payment.PaymentMethodsBody
import tormevan.app.data.payment.PaymentMethodsResponse
import tormevan.app.data.payment.SetPaymentMethodAsSelectedBody
import tormevan.app.data.payment.SetPaymentMethodAsSelectedResponse
import tormevan.app.data.payment.StripeChargeResponse
import tormevan.app.data.payment.WalletResponse

interface PaymentApi {
    /**
     * The three charge calls share one path and differ only in the form fields they send and the
     * response type they parse.
     */
    @FormUrlEncoded
    @POST("user/stripe/charge")
    @Headers("Accept: application/json")
    suspend fun stripeCharge(
        @Field("payment_method_id") paymentMethodId: String,
        @Field("amount") amount: Int
    ): StripeChargeResponse

    @FormUrlEncoded
    @POST("user/stripe/charge")
    @Headers("Accept: application/json")
    suspend fun stripeChargeHandledIntent(
        @Field("payment_intent_id") paymentIntentId: String
    ): ConfirmPaymentIntentResponse

    @FormUrlEncoded
    @POST("user/stripe/charge")
    @Headers("Accept: application/json")
    suspend fun stripePaymentIntent(
        @Field("amount") amount: Int,
        @Field("type") type: String
    ): PaymentIntentResponse

    /**
     * The flow value goes out as a query parameter, so flow=topup requests
     * user/topup/options?flow=topup.
     */
    @GET("user/topup/options")
    @Headers("Accept: application/json")
    suspend fun walletOptions(
        @Query("flow") flow: String
    ): WalletResponse

    /**
     * Body-based calls are serialized by whatever converter the Retrofit instance was built with,
     * not form-encoded.
     */
    @POST("user/payment/methods")
    @Headers("Accept: application/json")
    suspend fun paymentMethods(@Body body: PaymentMethodsBody): PaymentMethodsResponse

    @POST("user/payment/methods/default")
    @Headers("Accept: application/json")
    suspend fun setPaymentMethodAsSelected(
        @Body body: SetPaymentMethodAsSelectedBody
    ): SetPaymentMethodAsSelectedResponse

    @POST("user/payment/methods/detach")
    @Headers("Accept: application/json")
    suspend fun deletePaymentMethod(
        @Body body: DeletePaymentMethodBody
    ): DeletePaymentMethodResponse
}
