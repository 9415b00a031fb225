package tormevan.app.ui.screens.support

import analytics.AnalyticsTracker
import android.os.Looper
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import dunaroll.app.R
import io.intercom.android.sdk.Intercom
import org.junit.ClassRule
import testsupport.StandInBackend
import testsupport.StartedApp
import testsupport.click
import testsupport.composeRoot
import testsupport.shows
import testsupport.waitFor
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.chat.launch.IntercomSupport
import app.chat.launch.SupportChatState
import app.support.compose.SupportScreen
import app.ui.navigation.NavigationCommand
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertTrue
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
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import testsupport.StandInServer
import testsupport.createHostedComposeRule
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

/**
 * The support screen's items of the flow it was opened for come from the backend through the loader and its table;
 * the screen leaves out chat with no chat provider, and a tutorial row opens the tutorial.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SupportViewModelTest {
    @get:Rule(order = 0)
    val backend = StandInServer()

    /**
     * Rule order 0 starts the server before this compose host of order 1, so the server is up
     * before the screen asks it for anything.
     */
    @get:Rule(order = 1)
    val compose = createHostedComposeRule()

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
    /**
     * An in-memory database for the loader's table. stop closes it after each test.
     */
    private val database = inMemoryRiderDatabase(moshi)

    @After
    fun stop() = database.close()

    /**
     * Lazy, because property initialisers run before JUnit applies the rules, so backend.root is
     * only ready once a test body runs.
     */
    private val preferences by lazy {
        RiderAppPreferencesRepository().apply {
            dataStore = PreferenceDataStoreFactory.create { File(backend.root, "rider.preferences_pb") }
        }
    }
    /**
     * Lazy for the same reason with backend.url. The OkHttp client is built over the preferences
     * above, so both share one data store.
     */
    private val retrofit by lazy {
        Retrofit.Builder()
            .addConverterFactory(JsonConverterFactory(moshi))
            .baseUrl(backend.url)
            .client(PreferencesClient(PreferencesHolder(preferences), preferences, OkHttpClient()).okHttpClient)
            .build()
    }

    /**
     * Builds a model for one flow: the flow goes in as URL-encoded JSON under argumentPlaceholder,
     * as the route passes it. The users repository gets its own Navigator, separate from the one
     * the caller passes for the model's commands.
     */
    private fun model(flow: String, navigator: Navigator): SupportViewModel {
        val users = UserRepositoryImpl(RuntimeEnvironment.getApplication(), retrofit.create(UserApi::class.java),
            preferences, AnalyticsTracker(), moshi, Navigator(), Dispatchers.IO)
        val remote = SupportRepository(retrofit.create(SupportApi::class.java)).apply { context = Dispatchers.IO }
        val loader = SupportItemsLoader(remote, database.supportItemDao(), preferences)
        val argument = URLEncoder.encode("""{"controlFlow":"$flow"}""", "utf-8")
        return SupportViewModel(SavedStateHandle(mapOf("argumentPlaceholder" to argument)), loader, users, navigator)
    }

    @Test
    fun theFlowsSupportItemsReachTheState() {
        val model = model("RENTAL", Navigator())
        // Collecting keeps supportState active, so the loader's result reaches value.
        model.viewModelScope.launch { model.supportState.collect {} }

        // Polls as await does elsewhere: up to 100 rounds of idling the main looper with 50 ms
        // sleeps, ending at the first non-null list.
        var items = model.supportState.value
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            items = model.supportState.value
            if (items != null) break
            Thread.sleep(50)
        }
        // The exact list checks that the flow's items arrive in order, as their typed subclasses,
        // with their data objects.
        assertEquals(
            listOf(
                CallSupportScreenItem("Call the rental desk", "phone", "43A047", ChannelType.Call, CallTypeData("+15550101")),
                WebSupportScreenItem("Rental terms", "web", "8E24AA", ChannelType.Web,
                    WebTypeData("https://riders.example/rental", "Rental terms")),
            ),
            items,
        )
    }

    @Test
    fun theScreenLeavesOutChatWithNoProviderAndATutorialRowOpensTheTutorial() {
        // The built-in chat is off; Intercom stays on once another test in this process has set it up.
        SupportChatState.zendeskEnabled = false
        // The navigator is kept so the command sent by the tutorial tap can be read from its
        // commandFlow.
        val navigator = Navigator()
        val model = model("SHARING", navigator)
        // dialogController is set before setContent, so the screen has it from the first
        // composition.
        model.dialogController = RiderAppRepositoryImpl(retrofit.create(AppApi::class.java)).apply { preferences = this@SupportViewModelTest.preferences }
        compose.setContent { SupportScreen(model) }

        // Waits up to ten seconds for the tutorial row. Once it shows, the items have loaded.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("How to ride").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Call support").assertExists()
        val chat = compose.onNodeWithText("Chat with us")
        // Intercom's enabled flag lives for the whole process, so the chat row is checked against
        // it either way.
        if (IntercomSupport.isEnabled) chat.assertExists() else chat.assertDoesNotExist()
        compose.onNodeWithText("How to ride").performClick()
        // Takes the first command the navigator emits after the tap, waiting at most five seconds.
        val command = runBlocking { withTimeout(5_000) { navigator.commandFlow.first() } }
        assertTrue((command as NavigationCommand.NavigateTo).route.startsWith("tutorialRoute/"))
    }
}

/**
 * From the start: the side menu's Support lists the flow's items; "Chat with us" opens the chat (Intercom, which
 * the app sets up), logged in as the rider with the rider's id and e-mail.
 */
@OptIn(ExperimentalComposeUiApi::class) // the root lays the screen out as Compose's test rule does before it reads it
@RunWith(RobolectricTestRunner::class)
class SupportRouteTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = StandInBackend()
    }

    @get:Rule
    val started = StartedApp()

    @Test
    fun chatWithUsOpensTheChatForTheRider() {
        // Opens the app on home for a rider with these sign-up details.
        val activity = started.openOnHome("+15550124", "dev-24", "sue@riders.example", "Sue Port")
        started.openFromMenu(activity, "Support")
        waitFor { started.route() == "supportRoute/{argumentPlaceholder}" }
        // This is the Compose root inside the activity's composeView. Each poll measures and lays
        // it out before reading it.
        val screens = activity.findViewById<View>(R.id.composeView).composeRoot()!!
        waitFor { screens.measureAndLayoutForTest(); screens.shows("Chat with us") }
        val chat = Intercom.client()
        // The count is taken before the tap, so the check is that this tap adds exactly one
        // presentation, whatever earlier tests did.
        val presented = chat.presentCount
        screens.click("Chat with us")
        waitFor { chat.presentCount > presented }
        assertEquals(presented + 1, chat.presentCount)
        // The registered id is the current user's id from the app's database, as a string.
        assertEquals(started.component.databaseProvider.get().currentUser.value!!.id.toString(), chat.registration?.registeredUserId)
        assertEquals("sue@riders.example", chat.registration?.registeredEmail)
    }
}
