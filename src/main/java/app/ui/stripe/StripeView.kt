/*
 * Sets up Stripe payments for a Compose screen and routes events from a RepositoryRequest to
 * Stripe screens and launchers. InitStripe runs once: it stores the publishable key in the shared
 * k0_2.c and in preferences, builds k_2.h when k_2.a_2.a() throws, then calls onReady. In
 * StripeView, onReady sets stripeReady. StripeView builds the payment launcher at once, but builds
 * the Google Pay launcher and collects request.events only after stripeReady is true.
 * Activity-result callbacks map each outcome to the caller's success, error, cancel, failure or
 * onGooglePayResult callbacks, and clientSecret ties a started payment to its later result.
 */
package app.ui.stripe

import android.content.Intent

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope

import app.launcher2.CoroutineLauncher

import com.stripe.android.googlepaylauncher.g_2
import com.stripe.android.googlepaylauncher.m_2
import com.stripe.android.networking.PaymentAnalyticsRequestFactory
import com.stripe.android.payments.paymentlauncher.h_2
import com.stripe.android.view.AddPaymentMethodActivity
import com.stripe.android.view.PaymentMethodsActivity

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor

import kl.j_2
import kl.k0_2
import kl.k_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

import lq.y1_2
import lq.z1_2

import zn.g0_2

/**
 * The LaunchedEffect is keyed on Unit, so setup runs once each time this enters composition, and a
 * later change of publishableKey does not rerun it. If setup throws, onReady is never reached.
 */
@Composable
fun InitStripe(publishableKey: String?, launcher: CoroutineLauncher, onReady: () -> Unit) {
     val context = LocalContext.current

     LaunchedEffect(Unit) {
          // A null key and an empty key both become the empty string, so the values stored below
          // are never null.
          val key = if (publishableKey == null || publishableKey.isEmpty() ) "" else publishableKey

          // Replaces the shared k0_2.c with one built from this key and no account id. It then
          // writes the same two values to preferences, so the fallback paths below and in
          // StripeView can rebuild k0_2.c from storage.
          k0_2.c = k0_2(key, null)
          k0_2.b_2(context).a.edit()
               .putString("key_publishable_key", key)
               .putString("key_account_id", null)
               .apply()
          kl.p_2(context, Dispatchers.IO).b()

          // Only RuntimeException is caught. If a() returns normally, nothing below is built and
          // onReady is called directly.
          try {
               k_2.a_2.a()
          } catch (e: RuntimeException) {
               // No customer session yet, so create one
               val operationIdFactory = bu.a_2()
               val timeSupplier = j_2.j
               val keyManagerFactory = kl.w_2(launcher, operationIdFactory, timeSupplier)
               // When k0_2.c is null, the block below rebuilds it from the stored key and account
               // id. It throws IllegalStateException when no key is stored.
               var paymentConfiguration1 = k0_2.c
               if (paymentConfiguration1 == null) {
                    val paymentConfiguration = k0_2.b_2(context)
                    val paymentConfiguration2 = paymentConfiguration.a
                    val string = paymentConfiguration2.getString("key_publishable_key", null)
                    var paymentConfiguration3: k0_2? = null
                    // Without a stored key, paymentConfiguration3 stays null and the check below
                    // throws.
                    if (string != null) {
                         val string1 = paymentConfiguration2.getString("key_account_id", null)
                         paymentConfiguration3 = k0_2(
                              string,
                              string1
                         )
                    }
                    paymentConfiguration1 = paymentConfiguration3
                    if (paymentConfiguration1 == null) {
                         throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
                    }
                    // Caches the rebuilt value, so later readers of k0_2.c skip the preference
                    // lookup.
                    k0_2.c = paymentConfiguration1
               }

               val stripeApiRepository = com.stripe.android.networking.a_2(
                    context,
                    kl.i_2(paymentConfiguration1),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    32760
               )
               // A fixed pool of three threads, with a keep-alive of 2 in the time unit k_2.g.
               // Because the LinkedBlockingQueue has no capacity, tasks beyond three wait in the
               // queue instead of being rejected.
               val executor = ThreadPoolExecutor(3, 3, 2L, k_2.g, LinkedBlockingQueue<Runnable>())
               // Stores the new k_2 in k_2.h. The same operationIdFactory and timeSupplier also
               // went into keyManagerFactory, so both share one source of ids and times.
               k_2.h = k_2(
                    stripeApiRepository,
                    paymentConfiguration1.a,
                    paymentConfiguration1.b,
                    executor.asCoroutineDispatcher(),
                    operationIdFactory,
                    timeSupplier,
                    keyManagerFactory
               )
          }
          // Reached on both paths, whether k_2.a_2.a() returned normally or k_2.h was just built.
          onReady()
     }
}


/**
 * request supplies the launcher for InitStripe, the requestRunner that confirms payments, and the
 * events that drive every Stripe screen. No event is handled until stripeReady is true.
 */
@Composable
fun StripeView(
     request: RepositoryRequest,
     publishableKey: String?,
     merchantCountryCode: String,
     merchantName: String,
     amount: String,
     onGooglePayResult: (g0_2) -> Unit,
     onPaymentSuccess: () -> Unit,
     onPaymentError: (ex: String?) -> Unit,
     onCancel: () -> Unit,
     onFailed: () -> Unit,
     onBooleanResult: (Boolean) -> Unit = {},

) {
     val context = LocalContext.current
     // rememberSaveable keeps the secret across activity recreation, so a payment result that
     // arrives after recreation can still be matched to the secret that started it.
     val clientSecret = rememberSaveable { mutableStateOf("") }
     // The same null-or-empty normalisation as in InitStripe. The result keys the paymentLauncher
     // below.
     val key = if (publishableKey == null || publishableKey.isEmpty() ) "" else publishableKey
     // Maps each h_2 outcome to one caller callback; any other outcome does nothing.
     val onPaymentResult = object : oo.b_2.a_2 {
          override fun a(h: h_2) {
               val c = clientSecret.value
               when (h) {
                    is h_2.b_2 -> {
                         // The secret is blank after a ConfirmPayment event, which clears it, so
                         // success is reported directly. A secret set by HandleNextAction is first
                         // confirmed through request.confirmPayment. For example, pi_1_secret_x
                         // splits to the id pi_1.
                         if ( c.isBlank() ) {
                              onPaymentSuccess()
                         } else {
                              // The transaction id is the part of the client secret before "_secret"
                              val id = c.split("_secret").first()
                              // Runs in a new scope on Dispatchers.Main.immediate that is not tied
                              // to this composable. The error callback gets null, not the
                              // exception.
                              request.requestRunner.execute(
                                   CoroutineScope(Dispatchers.Main.immediate),
                                   block = { request.confirmPayment(id) },
                                   onSuccess = { onPaymentSuccess() },
                                   onError = { onPaymentError(null) }
                              )
                         }
                    }
                    is h_2.a_2 -> {
                         onFailed()
                    }
                    is h_2.c_2 -> {
                         onCancel()
                    }
                    else -> {

                    }
               }
          }
     }

     val paymentContext = LocalContext.current
     // oo.a_2 wraps onPaymentResult, so every payment activity result reaches the object above.
     val paymentActivityLauncher = rememberLauncherForActivityResult(
          com.stripe.android.payments.paymentlauncher.a_2(),
          oo.a_2(onPaymentResult)
     )
     // Rebuilt only when key changes, since the second key is constant. The analytics factory and
     // the repository share one productUsage set.
     val paymentLauncher: oo.b_2 = remember(key, null) {
          val productUsage = setOf("PaymentLauncher")
          val factory = PaymentAnalyticsRequestFactory(
               paymentContext,
               oo.f_2(key),
               productUsage
          )
          val repository = com.stripe.android.networking.a_2(
               paymentContext,
               oo.e_2(key),
               null,
               null,
               null,
               null,
               factory,
               null,
               31740
          )
          com.stripe.android.payments.paymentlauncher.i_2(
               oo.c_2(key),
               oo.d_2(null),
               paymentActivityLauncher,
               paymentContext,
               false,
               Dispatchers.IO,
               Dispatchers.Main,
               repository,
               factory,
               productUsage
          )
     }

     val stripeReady = remember { mutableStateOf(false) }
     // This call repeats on every recomposition, but its effect runs only once. stripeReady then
     // gates the Google Pay setup and the event collector below.
     InitStripe(publishableKey, request.launcher) { stripeReady.value = true }

     val paymentMethodsLauncher = rememberLauncherForActivityResult(
          ActivityResultContracts.StartActivityForResult()
     ) { p: ActivityResult ->
          val data = p.data
          // With no data, result is null and neither callback below runs.
          val result = if (data != null) { data.getParcelableExtra<z1_2>("extra_activity_result") } else null
          // When result.b is true, success is reported at once. Otherwise the selected g0_2 in
          // result.a, if present, goes to onGooglePayResult.
          val useGooglePay = result?.b ?: false
          if (useGooglePay) {
               onPaymentSuccess()
          } else {
               result?.a?.let {
                    onGooglePayResult(it)
               }
          }
     }
     val addPaymentMethodLauncher = rememberLauncherForActivityResult(
          ActivityResultContracts.StartActivityForResult()
     ) { j_: ActivityResult ->
          val data = j_.data
          // Missing data defaults to b_2.a_2. That value and b_3 both leave nothing to do; only a
          // c_2 result passes its g0_2 to onGooglePayResult.
          val i = data?.getParcelableExtra<com.stripe.android.view.b_2>("extra_activity_result") ?: com.stripe.android.view.b_2.a_2
          if (i == com.stripe.android.view.b_2.a_2 || i is com.stripe.android.view.b_2.b_3) {

          } else if (i is com.stripe.android.view.b_2.c_2) {
               i.a.let {
                    onGooglePayResult(it)
               }
          }
     }

     // Set only by the ready callback and never reset, so once it is true it stays true while this
     // stays composed.
     val googlePayReady = remember { mutableStateOf(false) }
     if (stripeReady.value) {
          // Uses the Production environment with the caller's merchant country and name.
          val config = com.stripe.android.googlepaylauncher.k_2.b_2(
               gn.c_2.Production,
               merchantCountryCode,
               merchantName,
          )
          val readyCallback = object: com.stripe.android.googlepaylauncher.k_2.c_2 {
               override fun a(isReady: Boolean) {
                    if (isReady) {
                         googlePayReady.value = true
                    }
                    // The caller sees every readiness report, including false.
                    onBooleanResult.invoke(isReady)
               }
          }

          val resultCallback = object: com.stripe.android.googlepaylauncher.k_2.e_2 {
               override fun a(result: com.stripe.android.googlepaylauncher.k_2.d_2) {
                    // Only a d_2.b_2 result is forwarded; any other result produces no callback.
                    if (result is com.stripe.android.googlepaylauncher.k_2.d_2.b_2) {
                         onGooglePayResult.invoke(result.a)
                    }
               }
          }
          // readyCallback is a new object on each recomposition. rememberUpdatedState lets the
          // launcher, which is built once below, call the newest one.
          val currentReadyCallback = rememberUpdatedState(readyCallback)
          val googlePayContext = LocalContext.current
          val lifecycleScope = LocalLifecycleOwner.current.lifecycleScope
          val googlePayActivityLauncher = rememberLauncherForActivityResult(
               com.stripe.android.googlepaylauncher.p_2(),
               m_2(resultCallback)
          )
          // Repeats the k0_2.c fallback from InitStripe: it uses the cached value or rebuilds it
          // from preferences, and throws IllegalStateException when no key was stored.
          val googlePayLauncher = remember(config) {
               val readyCallbackWrapper = com.stripe.android.googlepaylauncher.l_2(currentReadyCallback)
               val repositoryFactory = g_2(googlePayContext, config)
               val productUsage = setOf("GooglePayPaymentMethodLauncher")
               val publishableKeyProvider = com.stripe.android.googlepaylauncher.h_2(googlePayContext)
               val accountIdProvider = com.stripe.android.googlepaylauncher.i_2(googlePayContext)
               var paymentConfiguration = k0_2.c
               if (paymentConfiguration == null) {
                    val prefs = k0_2.b_2(googlePayContext).a
                    val storedKey = prefs.getString("key_publishable_key", null)
                    paymentConfiguration = if (storedKey != null) {
                         k0_2(storedKey, prefs.getString("key_account_id", null))
                    } else {
                         null
                    }
                    if (paymentConfiguration == null) {
                         throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
                    }
                    k0_2.c = paymentConfiguration
               }
               val factory = PaymentAnalyticsRequestFactory(
                    googlePayContext,
                    paymentConfiguration.a,
                    setOf("GooglePayPaymentMethodLauncher")
               )
               val analyticsRequestExecutor = ul.k_2()
               val repository = com.stripe.android.networking.a_2(
                    googlePayContext,
                    publishableKeyProvider,
                    nl.c_2.a_2.b,
                    Dispatchers.IO,
                    setOf("GooglePayPaymentMethodLauncher"),
                    null,
                    factory,
                    null,
                    31684
               )
               com.stripe.android.googlepaylauncher.k_2(
                    lifecycleScope,
                    config,
                    readyCallbackWrapper,
                    googlePayActivityLauncher,
                    false,
                    googlePayContext,
                    repositoryFactory,
                    productUsage,
                    publishableKeyProvider,
                    accountIdProvider,
                    false,
                    Dispatchers.IO,
                    factory,
                    analyticsRequestExecutor,
                    repository
               )
          }

          // Events are handled one at a time. While a PayWithGooglePay event waits below, later
          // events are held back until Google Pay reports ready.
          LaunchedEffect(Unit) {
               request.events.collect { event ->
                    when (event) {
                         is RepositoryRequest.Event.SelectPaymentMethod -> {
                              // Google Pay is offered in the list only if readiness was already
                              // reported when this event arrived.
                              val googlePayEnabled = googlePayReady.value
                              val intent = Intent(context, PaymentMethodsActivity::class.java)
                              val builder = y1_2.a_2()
                              builder.a = 1
                              builder.b = googlePayEnabled
                              builder.c = event.canDeletePaymentMethods
                              val args = y1_2(
                                   null,
                                   0,
                                   0,
                                   false,
                                   listOf(g0_2.m_2.Card),
                                   null,
                                   null,
                                   builder.a,
                                   builder.b,
                                   false,
                                   builder.c
                              )
                              // The chosen method comes back through paymentMethodsLauncher's
                              // callback above.
                              paymentMethodsLauncher.launch(intent.putExtra("extra_activity_args", args))
                         }
                         is RepositoryRequest.Event.PayWithGooglePay -> {
                              // Wait until Google Pay reports that it is ready
                              snapshotFlow { googlePayReady.value }.filter { it }.first()
                              // The currency comes from the event, but the amount comes from
                              // StripeView's parameter.
                              googlePayLauncher.a(event.currencyCode, amount, null)
                         }
                         is RepositoryRequest.Event.HandleNextAction -> {
                              // Stored before the launch so the payment result callback can derive
                              // the id to confirm.
                              clientSecret.value = event.clientSecret
                              paymentLauncher.b(event.clientSecret)
                         }
                         RepositoryRequest.Event.AddPaymentMethod -> {
                              val intent = Intent(context, AddPaymentMethodActivity::class.java)
                              val builder = com.stripe.android.view.a_2.a_3()
                              builder.a = 1
                              // The outcome is handled by addPaymentMethodLauncher's callback
                              // above.
                              addPaymentMethodLauncher.launch(intent.putExtra("extra_activity_args", builder.a()))
                         }
                         is RepositoryRequest.Event.ConfirmPayment -> {
                              // Cleared so that a success from this confirmation calls
                              // onPaymentSuccess directly and skips request.confirmPayment.
                              clientSecret.value = ""
                              paymentLauncher.a(event.params)
                         }
                         else -> {

                         }
                    }
               }
          }
     }
}
