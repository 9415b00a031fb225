package stubserver

import app.payment2.PaymentApi
import app.rent.RentApi
import com.squareup.moshi.Moshi
import json.converter.JsonConverterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import tormevan.app.data.payment.PaymentMethodsBody
import tormevan.app.data.rent.BookVehicleBody
import user.UserApi
import vehicle.VehicleApi
import java.time.LocalDate

// The app's Retrofit interfaces against the stand-in backend, with Retrofit built as AppComponent2
// builds it (JsonConverterFactory over Moshi, base URL .../api/v1/). Robolectric for SystemClock.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StandInBackendTest {
    private val server = RiderServer()
    private val url = server.start()
    private var token = ""

    private fun <T> api(type: Class<T>): T = Retrofit.Builder()
        .addConverterFactory(JsonConverterFactory(Moshi.Builder().build()))
        .baseUrl(url)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build())
        .build().create(type)

    private val users = api(UserApi::class.java)

    @After
    fun stop() = server.stop()

    private suspend fun status(call: suspend () -> Any) = (runCatching { call() }.exceptionOrNull() as HttpException).code()

    private suspend fun phoneToken(phone: String, purpose: String): String {
        users.requestSms("", phone, "en", purpose, "dev-1", "ANDROID", "14", "signed")
        return users.verifySmsCode("", phone, "en", "dev-1", "signed").token!!
    }

    private suspend fun register(phone: String) {
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("email", "ann@riders.example").addFormDataPart("name", "Ann Lee")
            .addFormDataPart("phone_token", phoneToken(phone, "REGISTRATION")).build()
        token = users.register(form).token
    }

    @Test
    fun registerThenLoginGivesAuthorisedProfile() = runBlocking {
        register("+15550001")
        assertEquals("Ann", users.getUser().firstName)
        users.updateUser(name = "Ann Berg")
        token = "stale"
        assertEquals(401, status { users.getUser() })
        token = users.login(phoneToken("+15550001", "LOGIN"), "6.21", "dev-1", "ANDROID", "14", "en").token
        assertEquals("Ann Berg", users.getUser().name)
        // A phone token is spent by the login that used it.
        assertEquals(422, status { users.login("unknown", "6.21", "dev-1", "ANDROID", "14", "en") })
    }

    private suspend fun topUp(payments: PaymentApi, cents: Int) =
        payments.stripeChargeHandledIntent(payments.stripePaymentIntent(cents, "TOPUP").secret!!.substringBefore("_secret"))

    @Test
    fun rideStartsAndEndsWithTheFareCharged() = runBlocking {
        register("+15550002")
        val payments = api(PaymentApi::class.java)
        val vehicles = api(VehicleApi::class.java)
        // No money yet: the ride can't start.
        assertEquals(402, status { vehicles.startManualRide(101, null, null, null) })
        topUp(payments, 2000)
        assertEquals("Wallet €21.00", payments.paymentMethods(PaymentMethodsBody("SHARING", null)).paymentMethods[0].title)

        val ride = vehicles.startManualRide(101, null, null, listOf(1))
        assertTrue(vehicles.getActiveRides(null).vehicles.single().isActiveRide)
        assertEquals(422, status { vehicles.endRide(13.365, 52.515, 0, 101) }) // in the park
        val end = vehicles.endRide(13.41, 52.53, 0, 101)
        assertEquals(ride.activeRideId, end.rideId)
        assertEquals("€2.25", end.totalPaid) // unlock 1.00 + 1 minute 0.25 + helmet 1.00
        assertTrue(vehicles.getActiveRides(null).vehicles.isEmpty())
        assertEquals(52.53, vehicles.getVehicles(null, null, 0, 1).vehicles.first { it.id == 101 }.coordinates.latitude, 1e-9)
    }

    @Test
    fun bookingIsPaidUpFrontAndCancellingRefunds() = runBlocking {
        register("+15550003")
        val payments = api(PaymentApi::class.java)
        val rent = api(RentApi::class.java)
        topUp(payments, 5000)
        val day = LocalDate.now().plusDays(1)
        assertEquals(422, status { rent.bookVehicle(BookVehicleBody(1, 3, "$day 10:00", "${day.plusDays(1)} 10:00", 1, listOf())) })
        rent.bookVehicle(BookVehicleBody(1, 2, "$day 10:00", "${day.plusDays(1)} 10:00", 1, listOf()))
        assertEquals("BOOKED", rent.fetchCurrentRide().rental!!.status)
        assertEquals("Wallet €20.00", payments.paymentMethods(PaymentMethodsBody("RENTAL")).paymentMethods[0].title)
        rent.cancelBooking()
        assertNull(rent.fetchCurrentRide().rental)
        assertEquals("Wallet €55.00", payments.paymentMethods(PaymentMethodsBody("RENTAL")).paymentMethods[0].title)
    }
}
