package base

import android.content.Context
import okhttp3.OkHttpClient

/**
 * The app-wide HTTP client with the application context it was built for. AppComponent2 builds it
 * once (provider id 0) and hands it to RiderApplication at injection.
 */
class NetworkClient(val context: Context, val client: OkHttpClient)
