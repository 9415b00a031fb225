package tormevan.app.ui.screens.support

import analytics.AnalyticsTracker
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.preferences.RiderAppPreferencesRepository
import app.support.ChannelType
import app.support.SupportApi
import app.support.SupportItemsLoader
import app.support.SupportRepository
import app.ui.navigation.Navigator
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import httpclient.PreferencesClient
import httpclient.PreferencesHolder
import java.io.File
import java.net.URLEncoder
import json.converter.JsonConverterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
import testsupport.inMemoryRiderDatabase
import support.SupportScreenItem
import tormevan.app.data.support.CallSupportScreenItem
import tormevan.app.data.support.CallTypeData
import tormevan.app.data.support.ChatSupportScreenItem
import tormevan.app.data.support.EmailSupportScreenItem
import tormevan.app.data.support.TutorialSupportScreenItem
import tormevan.app.data.support.WebSupportScreenItem
import tormevan.app.data.support.WebTypeData
import user.UserApi
import user.UserRepositoryImpl

/** The support screen's items of the flow it was opened for come from the backend through the loader and its table. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SupportViewModelTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val server = RiderServer()
    private val url = server.start()
    // The app's parser for the support items: the "type" key picks the kind (as the app component builds it).
    private val moshi = Moshi.Builder()
        .add(ChannelType::class.java, EnumJsonAdapter.create(ChannelType::class.java).withUnknownFallback(ChannelType.Unknown))
        .add(PolymorphicJsonAdapterFactory.of(SupportScreenItem::class.java, "type")
            .withSubtype(TutorialSupportScreenItem::class.java, "TUTORIAL")
            .withSubtype(WebSupportScreenItem::class.java, "WEB")
            .withSubtype(EmailSupportScreenItem::class.java, "EMAIL")
            .withSubtype(ChatSupportScreenItem::class.java, "CHAT")
            .withSubtype(CallSupportScreenItem::class.java, "CALL")
            .withDefaultValue(null))
        .build()
    private val database = inMemoryRiderDatabase(moshi)

    @After
    fun stop() {
        database.close()
        server.stop()
    }

    @Test
    fun theFlowsSupportItemsReachTheState() {
        val preferences = RiderAppPreferencesRepository().apply {
            dataStore = PreferenceDataStoreFactory.create { File(folder.root, "rider.preferences_pb") }
        }
        val retrofit = Retrofit.Builder()
            .addConverterFactory(JsonConverterFactory(moshi))
            .baseUrl(url)
            .client(PreferencesClient(PreferencesHolder(preferences), preferences, OkHttpClient()).okHttpClient)
            .build()
        val users = UserRepositoryImpl(RuntimeEnvironment.getApplication(), retrofit.create(UserApi::class.java),
            preferences, AnalyticsTracker(), moshi, Navigator(), Dispatchers.IO)
        val remote = SupportRepository(retrofit.create(SupportApi::class.java)).apply { context = Dispatchers.IO }
        val loader = SupportItemsLoader(remote, database.supportItemDao(), preferences)
        val argument = URLEncoder.encode("""{"controlFlow":"RENTAL"}""", "utf-8")
        val model = SupportViewModel(SavedStateHandle(mapOf("argumentPlaceholder" to argument)), loader, users, Navigator())
        model.viewModelScope.launch { model.supportState.collect {} }

        var items = model.supportState.value
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            items = model.supportState.value
            if (items != null) break
            Thread.sleep(50)
        }
        assertEquals(
            listOf(
                CallSupportScreenItem("Call the rental desk", "phone", "43A047", ChannelType.Call, CallTypeData("+15550101")),
                WebSupportScreenItem("Rental terms", "web", "8E24AA", ChannelType.Web,
                    WebTypeData("https://riders.example/rental", "Rental terms")),
            ),
            items,
        )
    }
}
