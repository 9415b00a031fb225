/*
 * Keeps the signed-in user's state and wraps the account API: most calls run through ApiRequest on
 * the given dispatcher, take its first result, and copy some replies into one cached user flow.
 * The access token, language and saved fleet id live in the preferences repository, so login,
 * register and refresh store the token that logout removes. Most calls pass logoutAndNotify as the
 * unauthorized handler, and the SMS calls sign their payload with createSignedToken.
 */
package user

import kotlinx.coroutines.flow.Flow
import tormevan.app.data.user.JoinPrivateFleetResponseError
import users.JoinFleetResult
import account.LogoutHandler
import analytics.AnalyticsTracker
import android.content.Context
import android.os.Build
import androidx.datastore.preferences.core.edit
import telemetry.Telemetry
import com.onesignal.OneSignal
import kotlinx.coroutines.CoroutineDispatcher
import io.jsonwebtoken.JwtException
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import io.jsonwebtoken.security.Keys
import java.io.File
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import com.squareup.moshi.Moshi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import app.data2.Fetcher as ApiRequest
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import parsing.parseJson
import timber.log.Timber
import app.preferences.RiderAppPreferencesRepository
import tormevan.app.data.user.DeleteCardResponse
import tormevan.app.data.user.Fleet
import tormevan.app.data.user.LoginResponseError
import tormevan.app.data.user.LoginResponseSuccess
import tormevan.app.data.user.RegisterResponseSuccess
import tormevan.app.data.user.RequestSmsResponse
import tormevan.app.data.user.UpdateUserResponse
import tormevan.app.data.user.User
import tormevan.app.data.user.VerifySmsCodeResponse
import tormevan.core.data.user.RefreshTokenResponse
import tormevan.core.extensions.deviceId
import session.ActiveSession
import time.serverNow
import tracking.GuestUser
import tracking.IdentifiedUser
import tracking.LoggedOutUser
import tracking.SupportChat
import tracking.SupportChatLogout
import tracking.UserTracker

/**
 * Constructor dependencies are public so the request classes in this package can reach api and
 * moshi.
 */
class UserRepositoryImpl(
    val context: Context,
    val api: UserApi,
    val preferencesRepository: RiderAppPreferencesRepository,
    val analyticsTracker: AnalyticsTracker,
    val moshi: Moshi,
    val navigator: Navigator,
    val dispatcher: CoroutineDispatcher
) : LogoutHandler {
    /**
     * The only store of the cached user; null means nothing is loaded or the user logged out.
     */
    @JvmField
    val mutableUser: MutableStateFlow<User?> = MutableStateFlow(null)
    /**
     * currentUser is a read-only view of this flow, and user returns the mutable flow itself, so a
     * write through either reaches both.
     */
    val currentUser: StateFlow<User?> = mutableUser.asStateFlow()
    val user: MutableStateFlow<User?> get() = mutableUser

    /**
     * Order matters: the session's listeners are cleared and its scope is cancelled before any
     * identity is reset. With no active session, the remaining steps still run. Support chat is
     * logged out only if it was initialized, and the cached user and access token are cleared
     * last.
     */
    override suspend fun logout() {
        val session = ActiveSession.current
        if (session != null) {
            session.listeners.clear()
            session.scope.cancel()
        }
        ActiveSession.current = null
        UserTracker.identify(LoggedOutUser)
        if (SupportChat.isInitialized) {
            SupportChatLogout.invoke()
        }
        mutableUser.value = null
        preferencesRepository.removeAccessToken()
    }

    // Logs out, then tells the navigator about it.
    suspend fun logoutAndNotify() {
        logout()
        navigator.sendEvent(NavigationCommand.Logout)
    }

    /** Deletes the account; a failed request throws (HttpException) to the caller. */
    suspend fun deleteAccount() = api.deleteAccount()

    /**
     * hasCard is cleared only when the error is null or empty and a user is cached; otherwise the
     * response comes back with the cache untouched.
     */
    suspend fun deleteCard(): DeleteCardResponse {
        val response = ApiRequest({ api.deleteCard() }, dispatcher, onUnauthorized = { logoutAndNotify() }).flow.first()
        if (response.error.isNullOrEmpty()) {
            val value = currentUser.value
            if (value != null) {
                mutableUser.value = value.copy(hasCard = false)
            }
        }
        return response
    }

    /**
     * Returns the ApiRequest itself rather than its flow, so the caller chooses how to collect it.
     */
    fun redeemPromoCode(promoCode: String, type: String?) =
        ApiRequest({ api.redeemPromoCode(promoCode, type) }, dispatcher, onUnauthorized = { logoutAndNotify() })

    /** Joins a private fleet by its access code: the success, or the refused code's error from the error body. */
    operator fun invoke(accessCode: String): Flow<JoinFleetResult> = ApiRequest<JoinFleetResult>(
        { api.joinPrivateFleet(accessCode) }, dispatcher,
        parser = { moshi.adapter(JoinPrivateFleetResponseError::class.java).fromJson(it)!! },
        onUnauthorized = { logoutAndNotify() },
    ).flow

    /** The wallet's automatic top-up, as its switch sets it; a refusal throws to the caller. */
    fun setAutoTopUpEnabled(enabled: Boolean) =
        ApiRequest({ api.setAutoTopUpEnabled(enabled) }, dispatcher, onUnauthorized = { logoutAndNotify() }).flow

    /**
     * A positive id is treated as a signed-in user, and support chat registers it; an id of zero
     * or below is tracked as GuestUser. OneSignal receives the id in both cases, so a guest is
     * sent as "0".
     */
    suspend fun getUser(): User {
        val user = ApiRequest({ api.getUser() }, dispatcher, onUnauthorized = { logoutAndNotify() }).flow.first()
        val id = user.id
        if (id > 0) {
            // This check must read the previous cached value. Publishing the new user before it
            // would send every load down the update path, so the first-load identify would never
            // run.
            if (currentUser.value == null) {
                UserTracker.identify(IdentifiedUser(id.toString(), user.name))
            } else {
                UserTracker.update(user)
            }
            SupportChat.register(user)
        } else {
            UserTracker.identify(GuestUser)
        }
        OneSignal.setExternalUserId(id.toString(), null as OneSignal.OSExternalUserIdUpdateCompletionHandler?)
        OneSignal.sendTag("user_id", id.toString())
        // The saved fleet id is corrected against the fetched fleets before the user is published.
        updateSavedUserFleetIdIfNecessary(user.fleets)
        mutableUser.value = user
        return user
    }

    /**
     * Reads one preferences snapshot; later changes are not followed.
     */
    suspend fun getUserFleetId(): Int {
        return preferencesRepository.preferences.first().userFleetId
    }

    /**
     * The login values are read inside the lambda, when ApiRequest runs it. The third argument
     * parses JSON into LoginResponseError. Only a LoginResponseSuccess has its token saved; any
     * other response is returned as it is.
     */
    suspend fun loginUser(token: String): LoginResponse {
        val response = ApiRequest(
            {
                // Keeps the text before any hyphen; "6.21" has none, so "6.21" is sent whole.
                val appVersion = "6.21".split("-").first()
                val deviceId = deviceId(context)
                val osVersion = Build.VERSION.RELEASE
                val languageCode = preferencesRepository.preferences.first().languageCode
                api.login(token, appVersion, deviceId, "ANDROID", osVersion, languageCode)
            },
            dispatcher,
            { json: String -> parseJson(moshi.adapter(LoginResponseError::class.java), json) as LoginResponse }
        ).flow.first()
        if (response !is LoginResponseSuccess) {
            return response
        }
        preferencesRepository.saveAccessToken(response.token)
        return response
    }

    /**
     * Saves the first response's token without checking it, replacing the stored one.
     */
    suspend fun refreshToken(): RefreshTokenResponse {
        val response = ApiRequest({ api.refreshToken() }, dispatcher, onUnauthorized = { logoutAndNotify() }).flow.first()
        preferencesRepository.saveAccessToken(response.token)
        return response
    }

    suspend fun register(
        email: String,
        name: String,
        documents: List<File>,
        agreeToMarketing: Boolean?,
        phoneToken: String
    ): RegisterResponse {
        val prefs = preferencesRepository.preferences.first()
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("email", email)
            .addFormDataPart("app_version", "6.21".split("-").first())
            .addFormDataPart("device_id", deviceId(context))
            .addFormDataPart("name", name)
            .addFormDataPart("phone_token", phoneToken)
            .addFormDataPart("device_os", "ANDROID")
            .addFormDataPart("device_os_version", Build.VERSION.RELEASE)
            .addFormDataPart("language", prefs.languageCode)
        // A null choice leaves agree_marketing out of the form instead of sending false.
        if (agreeToMarketing != null) {
            builder.addFormDataPart("agree_marketing", agreeToMarketing.toString())
        }
        // Parts are numbered from 1, so two files become document_file_1.jpg and
        // document_file_2.jpg, each sent as image/jpeg. An empty list adds no document parts.
        documents.forEachIndexed { index, file ->
            val number = index + 1
            builder.addFormDataPart(
                "document_file_$number",
                "document_file_$number.jpg",
                file.asRequestBody("image/jpeg".toMediaTypeOrNull())
            )
        }
        val response = ApiRequest(RegisterUploadRequest(this, builder), dispatcher, RegisterErrorParser(this)).flow.first()
        if (response !is RegisterResponseSuccess) {
            return response
        }
        preferencesRepository.saveAccessToken(response.token)
        return response
    }

    /**
     * isLogin selects LOGIN or REGISTRATION. The signed data joins email, the phone reversed
     * ("123" becomes "321"), language, purpose, "ANDROID", OS version and device id. It is stamped
     * with server time in epoch milliseconds.
     */
    suspend fun requestSms(email: String, phone: String, isLogin: Boolean): RequestSmsResponse {
        val prefs = preferencesRepository.preferences.first()
        val languageCode = prefs.languageCode
        val purpose = if (isLogin) "LOGIN" else "REGISTRATION"
        val osVersion = Build.VERSION.RELEASE
        val deviceId = deviceId(context)
        val token = createSignedToken(
            serverNow(prefs).toEpochMilli(),
            email + phone.reversed() + languageCode + purpose + "ANDROID" + osVersion + deviceId
        )
        return ApiRequest(
            RequestSmsRequest(this, email, phone, languageCode, purpose, deviceId, "ANDROID", osVersion, token),
            dispatcher,
            onUnauthorized = ReloadUserOnError(this)
        ).flow.first()
    }

    /**
     * The fleet id is checked first. The cached copy then takes the fleets and the current
     * wall-clock time; with no cached user the flow stays null.
     */
    suspend fun setFleets(fleets: List<Fleet>) {
        updateSavedUserFleetIdIfNecessary(fleets)
        val value = mutableUser.value
        mutableUser.value = if (value != null) {
            value.copy(fleets = fleets, fleetsUpdatedAt = System.currentTimeMillis())
        } else {
            null
        }
    }

    /**
     * The saved id stays when it matches one of the fleets; otherwise the first fleet's id is
     * saved. For example, a saved 7 with ids [3, 5] saves 3, while [5, 7] changes nothing. An
     * empty list leaves the saved id alone.
     */
    suspend fun updateSavedUserFleetIdIfNecessary(fleets: List<Fleet>) {
        val fleetId = preferencesRepository.preferences.first().userFleetId
        if (!fleets.isEmpty()) {
            val savedFleet = fleets.firstOrNull { it.id == fleetId }
            if (savedFleet == null) {
                preferencesRepository.saveUserFleetId(fleets.first().id)
            }
        }
    }

    suspend fun updateUser(name: String?, email: String?): UpdateUserResponse {
        // The cached user is updated only when the error is null, as SaveResponseContinuation reads
        // it; a null argument keeps the old value.
        val response = ApiRequest(UpdateUserRequest(this, name, email), dispatcher, onUnauthorized = { logoutAndNotify() }).flow.first()
        val value = currentUser.value
        if (value != null && response.error == null) {
            val user = value.copy(name = name ?: value.name, email = email ?: value.email)
            mutableUser.value = user
            UserTracker.update(user)
            SupportChat.register(user)
        }
        return response
    }

    /**
     * When a user is cached, the cache and the tracker take the new choice whatever error the
     * response carries.
     */
    suspend fun updateUserAgreeToMarketing(agreeToMarketing: Boolean): UpdateUserResponse {
        val response = ApiRequest(
            { api.updateUser(agreeToMarketing = agreeToMarketing) },
            dispatcher,
            onUnauthorized = { logoutAndNotify() }
        ).flow.first()
        val value = currentUser.value
        if (value != null) {
            val user = value.copy(agreeToMarketing = agreeToMarketing)
            mutableUser.value = user
            UserTracker.update(user)
        }
        return response
    }

    /**
     * The language is saved after the request whatever its response. Later login, register and SMS
     * calls read the language from preferences.
     */
    suspend fun updateUserLanguageCode(languageCode: String): UpdateUserResponse {
        val response = ApiRequest(
            { api.updateUser(languageCode = languageCode) },
            dispatcher,
            onUnauthorized = { logoutAndNotify() }
        ).flow.first()
        preferencesRepository.saveLanguageCode(languageCode)
        val value = currentUser.value
        if (value != null) {
            mutableUser.value = value.copy(languageCode = languageCode)
        }
        return response
    }

    /**
     * Unlike requestSms, the signed data keeps the phone as given and omits purpose, OS and OS
     * version.
     */
    suspend fun verifySmsCode(email: String, phone: String): VerifySmsCodeResponse {
        val prefs = preferencesRepository.preferences.first()
        val languageCode = prefs.languageCode
        val deviceId = deviceId(context)
        val token = createSignedToken(serverNow(prefs).toEpochMilli(), email + phone + languageCode + deviceId)
        return ApiRequest(
            VerifySmsCodeRequest(this, email, phone, languageCode, deviceId, token),
            dispatcher,
            onUnauthorized = ReloadUserAction(this)
        ).flow.first()
    }

    companion object {
        // SHA-256 of the text as lowercase hex, reversed.
        fun hashAndReverse(value: String): String {
            // The 32-byte digest becomes 64 hex characters, two per byte, before the whole string
            // is reversed.
            val hex = MessageDigest.getInstance("SHA-256")
                .digest(value.toByteArray(Charsets.UTF_8))
                .joinToString(separator = "", transform = HexFormatter)
            return hex.reversed()
        }

        // HS256 token carrying the hashed data and the timestamp header; empty on failure.
        fun createSignedToken(timestamp: Long, data: String): String {
            return try {
                // The key is the 64 UTF-8 bytes of hashAndReverse of the reversed seed string, 512
                // bits, enough for HS256. The timestamp goes in the header, and only the hashed
                // data is a claim.
                Jwts.builder()
                    .setHeaderParam("timestamp", timestamp)
                    .claim("data", hashAndReverse(data))
                    .signWith(
                        Keys.hmacShaKeyFor(
                            hashAndReverse("YOUR_SIGNING_KEY_SEED".reversed()).toByteArray(StandardCharsets.UTF_8)
                        ),
                        SignatureAlgorithm.HS256
                    )
                    .compact()
            } catch (e: JwtException) {
                // Failures are logged and recorded in telemetry before the fallback is returned.
                Timber.e(e)
                Telemetry.getInstance().recordException(e)
                ""
            }
        }
    }
}
