/*
 * Adds fixed app-key and device-os headers, plus a Language header read from stored preferences,
 * to each request that passes through the OkHttp chain, then forwards the rebuilt request.
 */
package network

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(val httpClient: HttpClient) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val requestBuilder = chain.request().newBuilder()
        requestBuilder.header("App-Public-Key", "YOUR_APP_PUBLIC_KEY")
        requestBuilder.header("device-os", "ANDROID")

        // The interceptor runs on OkHttp's thread, so the stored language is read blocking.
        val language = runBlocking {
            // Suspends until the preferences flow emits once and uses that emission's
            // languageCode.
            httpClient.preferences.preferences.first().languageCode
        }

        requestBuilder.header("Language", language)

        requestBuilder.method(original.method, original.body)
        return chain.proceed(requestBuilder.build())
    }
}
