package tormevan.core

import com.squareup.moshi.Moshi
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import tormevan.core.data.app.OpenAppImpl

/** The open-app answer decides the forced update: update_required; a missing key never forces one. */
class OpenAppAnswerTest {
    private val adapter = Moshi.Builder().build().adapter(OpenAppImpl::class.java)

    @Test
    fun updateRequiredMakesTheUpdateMandatoryAndTheStorePageDefaults() {
        val answer = adapter.fromJson("""{"update_required":true,"min_app_version":"7.0"}""")!!
        assertTrue(answer.isMandatory)
        assertTrue(answer.info.endsWith("id=dunaroll.app"))
        assertFalse(adapter.fromJson("{}")!!.isMandatory)
    }
}
