package user

import tormevan.app.data.user.JoinPrivateFleetResponseSuccess
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import tormevan.app.data.user.DeleteCardResponse
import tormevan.app.data.user.LoginResponseSuccess
import tormevan.app.data.user.RedeemPromoCodeResponse
import tormevan.app.data.user.RegisterResponseSuccess
import tormevan.app.data.user.RequestSmsResponse
import tormevan.app.data.user.UpdateUserResponse
import tormevan.app.data.user.User
import tormevan.app.data.user.VerifySmsCodeResponse
import tormevan.core.data.user.RefreshTokenResponse

/**
 * The rider account: SMS codes, login, registration and the profile. Error bodies of login and
 * register are read by UserRepositoryImpl (LoginResponseError, RegisterResponseError).
 */
interface UserApi {
    @POST("user/sms/request")
    @Headers("Accept: application/json")
    @FormUrlEncoded
    suspend fun requestSms(
        @Field("email") email: String,
        @Field("phone") phone: String,
        @Field("language") languageCode: String,
        @Field("purpose") purpose: String,
        @Field("device_id") deviceId: String,
        @Field("device_os") deviceOs: String,
        @Field("device_os_version") osVersion: String,
        @Field("token") token: String,
    ): RequestSmsResponse

    /** The code the confirmation screen hands on (the first argument, which UserRepositoryImpl names email), and the phone or its code request's token. */
    @POST("user/sms/verify")
    @Headers("Accept: application/json")
    @FormUrlEncoded
    suspend fun verifySmsCode(
        @Field("code") code: String,
        @Field("phone") phone: String,
        @Field("language") languageCode: String,
        @Field("device_id") deviceId: String,
        @Field("token") token: String,
    ): VerifySmsCodeResponse

    @POST("user/login")
    @Headers("Accept: application/json")
    @FormUrlEncoded
    suspend fun login(
        @Field("phone_token") token: String,
        @Field("app_version") appVersion: String,
        @Field("device_id") deviceId: String,
        @Field("device_os") deviceOs: String,
        @Field("device_os_version") osVersion: String,
        @Field("language") languageCode: String,
    ): LoginResponseSuccess

    @POST("user/register")
    @Headers("Accept: application/json")
    suspend fun register(@Body body: MultipartBody): RegisterResponseSuccess

    @GET("user")
    @Headers("Accept: application/json")
    suspend fun getUser(): User

    /**
     * Exchanges the rider's access token for a new one.
     */
    @POST("user/token/refresh")
    @Headers("Accept: application/json")
    suspend fun refreshToken(): RefreshTokenResponse

    /**
     * A null argument is left out of the form, so the server keeps that value.
     */
    @POST("user/update")
    @Headers("Accept: application/json")
    @FormUrlEncoded
    suspend fun updateUser(
        @Field("name") name: String? = null,
        @Field("email") email: String? = null,
        @Field("agree_marketing") agreeToMarketing: Boolean? = null,
        @Field("language") languageCode: String? = null,
    ): UpdateUserResponse

    /** Deletes the rider's account (the path is this project's own guess; README). */
    @DELETE("user")
    suspend fun deleteAccount()

    @DELETE("user/card")
    @Headers("Accept: application/json")
    suspend fun deleteCard(): DeleteCardResponse

    /** Redeems a promo or invite code; the type says how it was read (a scanned code's format, or empty when typed). */
    @POST("user/promo/code/redeem")
    @Headers("Accept: application/json")
    @FormUrlEncoded
    suspend fun redeemPromoCode(@Field("promo_code") promoCode: String, @Field("code_type") type: String?): RedeemPromoCodeResponse

    /** Joins the private fleet of the access code; a refused code answers JoinPrivateFleetResponseError. */
    @POST("user/fleet/join")
    @Headers("Accept: application/json")
    @FormUrlEncoded
    suspend fun joinPrivateFleet(@Field("access_code") accessCode: String): JoinPrivateFleetResponseSuccess

    /** Turns the wallet's automatic top-up on or off (a path of this project's: the app names none). */
    @POST("user/topup/auto")
    @Headers("Accept: application/json")
    @FormUrlEncoded
    suspend fun setAutoTopUpEnabled(@Field("enabled") enabled: Boolean)
}
