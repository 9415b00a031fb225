package tormevan.app.ui.screens.subscriptions

import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.data.localization.AppApi
import app.data.localization.LocalizationContext
import app.data.localization.RiderAppRepositoryImpl
import app.preferences.RiderAppPreferencesRepository
import app.subscription.SubscriptionApi
import app.subscription.SubscriptionRepository
import app.usecases.LogoutUseCase
import app.usecases.NetworkRequestRunner
import app.usecases.RequestWithCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.StandInServer
import testsupport.registerRider
import testsupport.topUp
import tormevan.app.data.subscription.PurchaseResult
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.subscriptions.faq.FaqViewModel
import tormevan.app.ui.screens.subscriptions.faq.ItemToggle

/** The subscriptions screen: the area's plans load, and only a bought plan (status 1) shows the success dialog; the FAQ. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubscriptionViewModelTest {
    @get:Rule
    val backend = StandInServer()

    /**
     * Reads once, then up to 100 times idles the main looper so work posted to it runs, rereads,
     * and stops as soon as done accepts the value, sleeping 50 ms between tries (about five
     * seconds at most). The last value is returned even when done never held, so the caller's
     * assertion reports the failure.
     */
    private fun <T> await(read: () -> T, done: (T) -> Boolean): T {
        var value = read()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            value = read()
            if (done(value)) break
            Thread.sleep(50)
        }
        return value
    }

    @Test
    fun thePlansOfTheAreaLoadAndABoughtPlanShowsTheSuccessDialog() {
        val (preferences, retrofit, navigator, users) =
            registerRider(backend.url, backend.root, "+15550103", "dev-3", "cy@riders.example", "Cy Moss")
        val context = RuntimeEnvironment.getApplication()
        runBlocking {
            // The edit finishes inside runBlocking, so the fleet id is in the data store before
            // the model that reads these preferences is created.
            preferences.dataStore.edit { it[RiderAppPreferencesRepository.PreferenceKeys.userFleetIdKey] = 1 }
        }
        val logout = LogoutUseCase(users, navigator)
        val appApi = retrofit.create(AppApi::class.java)
        val subscriptions = SubscriptionRepository(retrofit.create(SubscriptionApi::class.java), users,
            RiderLocationObserver(context, LocalizationContext(context, appApi, logout)), logout, Dispatchers.IO)
        // The saved-state argument is URL-encoded JSON, as the navigation route passes it, naming
        // sub-account 1.
        val model = SubscriptionViewModel(
            SavedStateHandle(mapOf("argumentPlaceholder" to "%7B%22subAccountId%22%3A1%7D")),
            RiderAppRepositoryImpl(appApi).apply { this.preferences = preferences },
            subscriptions,
            NetworkRequestRunner(RequestWithCallback(logout, navigator)),
            preferences,
        )
        // An empty collector keeps the state flow subscribed, so its loading runs while the test
        // polls value.
        model.viewModelScope.launch { model.stateFlow().collect {} }

        // Waits for loading to end. Of the two plans, the first is then the selected one.
        val loaded = await({ model.stateFlow().value }) { !it.isLoading }
        assertEquals(listOf(1, 2), model.subscriptions.value!!.subscriptions.map { it.id })
        assertEquals(1, loaded.selectedSubscription!!.id)
        assertEquals(listOf("SCOOTER", "E_BIKE"), loaded.selectedSubscription!!.vehicleTypes)

        // Any status but 1 (here 2) leaves the state as it was: no dialog, no reload.
        runBlocking { PurchaseResultHandler(model, model.viewModelScope)(PurchaseResult(2, null)) }
        // Comparing the whole state, not just the dialog flag, shows that nothing else changed
        // either.
        assertEquals(loaded, model.stateFlow().value)

        // The wallet is funded first so the purchase below can go through.
        retrofit.topUp(2000)
        model.onPurchaseClick(model.viewModelScope)
        // Waits for both the dialog flag and the end of loading, so the check on the button's
        // loading flag sees the settled state.
        val bought = await({ model.stateFlow().value }) { it.showPurchaseSuccessDialog && !it.isLoading }
        assertTrue(bought.showPurchaseSuccessDialog)
        assertFalse(bought.isPurchaseButtonLoading)
    }

    @Test
    fun theFaqLoadsAndATappedQuestionOpensAndClosesAgain() {
        val (preferences, retrofit, navigator, users) =
            registerRider(backend.url, backend.root, "+15550104", "dev-4", "di@riders.example", "Di Moss")
        val context = RuntimeEnvironment.getApplication()
        val logout = LogoutUseCase(users, navigator)
        val appApi = retrofit.create(AppApi::class.java)
        val subscriptions = SubscriptionRepository(retrofit.create(SubscriptionApi::class.java), users,
            RiderLocationObserver(context, LocalizationContext(context, appApi, logout)), logout, Dispatchers.IO)
        val model = FaqViewModel(subscriptions, RiderAppRepositoryImpl(appApi).apply { this.preferences = preferences })
        // The questions are read from the viewState property and the expanded index from the
        // viewState() flow, so both are collected.
        model.viewModelScope.launch { model.viewState.collect {} }
        model.viewModelScope.launch { model.viewState().collect {} }

        val faq = await({ model.viewState.value }) { it is FaqViewModel.FaqUiState.Success }
        assertEquals("Does it renew?", (faq as FaqViewModel.FaqUiState.Success).questions[1].title)
        // Toggling index 1 opens it and toggling the same index again closes it. An index of -1
        // means no item is open.
        model.onEvent(null, ItemToggle(1))
        assertEquals(1, await({ model.viewState().value.expandedFaqItemIndex }) { it == 1 })
        model.onEvent(null, ItemToggle(1))
        assertEquals(-1, await({ model.viewState().value.expandedFaqItemIndex }) { it == -1 })
    }
}
