package tormevan.app.ui.screens.profile

import analytics.AnalyticsTracker
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.viewModelScope
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.data.localization.RiderSettingsRepository
import app.preferences.RiderAppPreferencesRepository
import app.ui.navigation.Navigator
import app.usecases.LogoutUseCase
import app.usecases.NetworkRequestRunner
import app.usecases.RequestWithCallback
import com.squareup.moshi.Moshi
import httpclient.PreferencesClient
import httpclient.PreferencesHolder
import java.io.File
import json.converter.JsonConverterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The profile screen's state: the rider's name, email and phone come from the backend on start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfileViewModelTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val server = RiderServer()
    private val url = server.start()

    @After
    fun stop() = server.stop()

    @Test
    fun theProfileShowsTheRiderAsTheBackendHasIt() {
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
            userApi.requestSms("", "+15550104", "en", "REGISTRATION", "dev-4", "ANDROID", "14", "signed")
            val phoneToken = userApi.verifySmsCode("", "+15550104", "en", "dev-4", "signed").token!!
            users.register("dee@riders.example", "Dee Ray", emptyList(), null, phoneToken)
        }
        val appApi = retrofit.create(AppApi::class.java)
        val model = ProfileViewModel(
            RiderSettingsRepository(appApi),
            NetworkRequestRunner(RequestWithCallback(LogoutUseCase(users, navigator), navigator)),
            users,
            RiderAppRepositoryImpl(appApi).apply { this.preferences = preferences },
        )
        model.viewModelScope.launch { model.state.state.collect {} }

        var state = model.state.state.value
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            state = model.state.state.value
            if (!state.isLoading && state.phoneNumber.isNotEmpty()) break
            Thread.sleep(50)
        }
        assertFalse(state.isLoading)
        assertEquals("Dee Ray", state.name)
        assertEquals("dee@riders.example", state.emailTextField.text)
        assertEquals("+15550104", state.phoneNumber)
        assertFalse(state.agreeMarketing)
    }
}
