package testsupport

import analytics.AnalyticsTracker
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.payment2.PaymentApi
import app.preferences.RiderAppPreferencesRepository
import app.ui.navigation.Navigator
import com.squareup.moshi.Moshi
import httpclient.PreferencesClient
import httpclient.PreferencesHolder
import java.io.File
import json.converter.JsonConverterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import user.UserApi
import user.UserRepositoryImpl

/** A rider the app registered on the stand-in backend: its preferences, client (the saved token sent), navigator and users. */
data class RegisteredRider(
    val preferences: RiderAppPreferencesRepository,
    val retrofit: Retrofit,
    val navigator: Navigator,
    val users: UserRepositoryImpl,
)

/** Registers through the app's own client: the SMS code the stand-in sent to the phone, then the account with that phone's token. */
fun registerRider(url: String, folder: File, phone: String, device: String, email: String, name: String): RegisteredRider {
    val preferences = RiderAppPreferencesRepository().apply {
        dataStore = PreferenceDataStoreFactory.create { File(folder, "rider.preferences_pb") }
    }
    val retrofit = Retrofit.Builder()
        .addConverterFactory(JsonConverterFactory(Moshi.Builder().build()))
        .baseUrl(url)
        .client(PreferencesClient(PreferencesHolder(preferences), preferences, OkHttpClient()).okHttpClient)
        .build()
    val userApi = retrofit.create(UserApi::class.java)
    val navigator = Navigator()
    val users = UserRepositoryImpl(RuntimeEnvironment.getApplication(), userApi, preferences, AnalyticsTracker(),
        Moshi.Builder().build(), navigator, Dispatchers.IO)
    runBlocking {
        userApi.requestSms("", phone, "en", "REGISTRATION", device, "ANDROID", "14", "signed")
        val phoneToken = userApi.verifySmsCode(smsCode(url, phone), phone, "en", device, "signed").token!!
        users.register(email, name, emptyList(), null, phoneToken)
    }
    return RegisteredRider(preferences, retrofit, navigator, users)
}

/** Money in the wallet of the rider whose client this is: a top-up of [cents], confirmed as the card-payment host confirms a charge. */
fun Retrofit.topUp(cents: Int) = runBlocking {
    val payments = create(PaymentApi::class.java)
    payments.stripeChargeHandledIntent(payments.stripePaymentIntent(cents, "TOPUP").secret!!.substringBefore("_secret"))
}
