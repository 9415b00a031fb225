package app.data.localization

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import tormevan.app.data.app.CurrentFlowResponse
import tormevan.app.data.app.Language
import tormevan.app.data.app.LoadApp
import tormevan.app.data.app.RiderSettings
import tormevan.core.data.app.LocalizationResponse
import tormevan.core.data.app.OpenAppImpl

/**
 * Retrofit endpoints for app start, localization, languages and settings. Form-encoded POSTs send
 * their fields in the request body. getAppSettings sends the same device fields as query
 * parameters, in a different order than openApp and loadApp, so check positional arguments per
 * call. Every call asks for JSON. Because these are suspend functions returning a body type, a
 * non-2xx response is thrown as an HttpException.
 */
interface AppApi {
    /**
     * Opens application
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("user/open/app")
    suspend fun openApp(
        @Field("app_version") appVersion: String,
        @Field("device_id") deviceId: String,
        @Field("device_os") deviceOs: String,
        @Field("device_os_version") deviceOsVersion: String
    ): OpenAppImpl

    /**
     * Fetches the localization for a language
     * @param code Language Code
     * @param lastUpdate Time when the stored localization was last updated
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("user/localization")
    suspend fun getLocalization(
        @Field("code") code: String,
        @Field("date_updated") lastUpdate: String
    ): LocalizationResponse

    /**
     * Loads the app for the user's location
     * @param userLongitude Double
     * @param userLatitude Double
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("user/load/app")
    suspend fun loadApp(
        @Field("app_version") appVersion: String,
        @Field("device_id") deviceId: String,
        @Field("device_os") deviceOs: String,
        @Field("device_os_version") deviceOsVersion: String,
        @Field("user_longitude") userLongitude: Double,
        @Field("user_latitude") userLatitude: Double
    ): LoadApp

    /**
     * Gets current flow of user.
     */
    @Headers("Accept: application/json")
    @GET("user/current/flow")
    suspend fun getCurrentFlow(): CurrentFlowResponse

    /**
     * Gets list of languages
     */
    @Headers("Accept: application/json")
    @GET("user/language")
    suspend fun getLanguages(): List<Language>

    /**
     * Gets the rider app settings for the device and app version
     */
    @Headers("Accept: application/json")
    @GET("user/app/settings")
    suspend fun getAppSettings(
        @Query("device_os") deviceOs: String,
        @Query("device_os_version") deviceOsVersion: String,
        @Query("app_version") appVersion: String
    ): RiderSettings
}
