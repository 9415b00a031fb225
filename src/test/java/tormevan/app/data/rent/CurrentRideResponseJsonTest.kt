package tormevan.app.data.rent

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The current-rental answer when the user has no rental: the keys may be absent or all present and empty. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CurrentRideResponseJsonTest {
    private val adapter = Moshi.Builder().build().adapter(CurrentRideResponse::class.java)

    @Test
    fun absentAndEmptyKeysBothReadAsNoRental() {
        assertEquals(CurrentRideResponse(), adapter.fromJson("{}"))
        assertEquals(CurrentRideResponse(), adapter.fromJson("""{"rental":null,"vehicle":null,"addons":[]}"""))
    }
}
