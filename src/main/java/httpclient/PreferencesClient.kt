package httpclient

import api.ClientFactory
import app.preferences2.PreferencesRepository
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

/**
 * The OkHttp client of the app's API: every request carries the saved access token as its
 * Authorization header; without a saved token (before login) the request goes out as it is.
 */
class PreferencesClient<P : PreferencesRepository<*>>(
    holder: PreferencesHolder<P>,
    val preferences: P,
    client: OkHttpClient,
) : ClientFactory<P>(client.newBuilder().addInterceptor(AuthorizationInterceptor(holder)).build()) {

    private class AuthorizationInterceptor(private val holder: PreferencesHolder<*>) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val token = holder.accessToken()
            if (token.isEmpty()) {
                return chain.proceed(chain.request())
            }
            return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }
    }
}
