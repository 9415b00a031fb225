/*
 * Retrofit declaration of a form-encoded POST that sends amount and payment_method_id to a
 * provider-specific path. It asks for JSON and returns a PaymentRequestResponse.
 */
package payment

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import tormevan.app.data.payment.custombaseurl.PaymentRequestResponse

interface CustomPaymentApi {

    @FormUrlEncoded
    @POST("user/{paymentProvider}/request/payment")
    @Headers("Accept: application/json")
    suspend fun requestPayment(
        @Path("paymentProvider") paymentProvider: String,
        @Field("amount") amount: Int?,
        @Field("payment_method_id") paymentMethodId: String
    ): PaymentRequestResponse
}
