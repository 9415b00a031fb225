package tormevan.app.ui.screens.loyalty

import analytics.AnalyticsTracker
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.viewModelScope
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.preferences.RiderAppPreferencesRepository
import app.ui.navigation.Navigator
import app.usecases.LogoutUseCase
import app.usecases.NetworkRequestRunner
import app.usecases.RequestWithCallback
import bindings.CardApi
import bindings.CardDependencies
import com.squareup.moshi.Moshi
import httpclient.PreferencesClient
import httpclient.PreferencesHolder
import java.io.File
import json.converter.JsonConverterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import stubserver.RiderServer
import user.UserApi
import user.UserRepositoryImpl

/** The loyalty screen's state: the rider's level comes from the backend and its id is remembered. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoyaltyViewModelTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val server = RiderServer()
    private val url = server.start()

    @After
    fun stop() = server.stop()

    @Test
    fun aNewRiderIsShownTheFirstLevelAndItIsRemembered() {
        val preferences = RiderAppPreferencesRepository().apply {
            dataStore = PreferenceDataStoreFactory.create { File(folder.root, "rider.preferences_pb") }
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
            userApi.requestSms("", "+15550102", "en", "REGISTRATION", "dev-2", "ANDROID", "14", "signed")
            val phoneToken = userApi.verifySmsCode("", "+15550102", "en", "dev-2", "signed").token!!
            users.register("bo@riders.example", "Bo Park", emptyList(), null, phoneToken)
        }
        val logout = LogoutUseCase(users, navigator)
        val model = LoyaltyViewModel(
            RiderAppRepositoryImpl(retrofit.create(AppApi::class.java)).apply { this.preferences = preferences },
            navigator,
            CardDependencies(retrofit.create(CardApi::class.java), logout, Dispatchers.IO),
            preferences,
            NetworkRequestRunner(RequestWithCallback(logout, navigator)),
        )
        model.viewModelScope.launch { model.loyaltyUiState.collect {} }

        var state: LoyaltyScreenState = model.loyaltyUiState.value
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            state = model.loyaltyUiState.value
            if (state is LoyaltyScreenState.Loaded) break
            Thread.sleep(50)
        }
        state as LoyaltyScreenState.Loaded
        assertEquals("Bronze", state.activeLevel?.name)
        assertEquals(listOf("Bronze", "Silver", "Gold"), state.levels.map { it.name })
        for (i in 0 until 40) {
            shadowOf(Looper.getMainLooper()).idle()
            if (runBlocking { preferences.preferences.first() }.loyaltyJoinIdForLevelFinishedDialog == 1) break
            Thread.sleep(50)
        }
        assertEquals(1, runBlocking { preferences.preferences.first() }.loyaltyJoinIdForLevelFinishedDialog)
    }
}
