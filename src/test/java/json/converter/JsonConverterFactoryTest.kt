/*
 * Checks the converters that JsonConverterFactory gives Retrofit for TaxiClass. The response
 * converter must read the model after leading byte-order-mark bytes and must fail on a second
 * top-level value, while the request converter must write UTF-8 JSON with a matching content type.
 */
package json.converter

import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.ByteString.Companion.decodeHex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import retrofit2.Retrofit
import tormevan.app.data.taxi.TaxiClass

/** Retrofit picks its body converters from JsonConverterFactory, as AppComponent2 sets it up. */
class JsonConverterFactoryTest {
    /**
     * Retrofit needs a base URL to build, but no call is made; the tests only ask it for
     * converters.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl("http://localhost/")
        .addConverterFactory(JsonConverterFactory(Moshi.Builder().build()))
        .build()
    private val json = "application/json".toMediaType()
    /**
     * Retrofit's built-in converters do not handle a model class, so this lookup reaches
     * JsonConverterFactory.
     */
    private val response = retrofit.responseBodyConverter<TaxiClass>(TaxiClass::class.java, arrayOf())

    @Test
    fun responseSkipsByteOrderMarkAndReadsModel() {
        // The mark's bytes go first, then the JSON, and readByteString returns both as one body.
        val body = Buffer().write("EFBBBF".decodeHex())
            .writeUtf8("""{"id":2,"title":"Eco","image_url":"u","token":"t"}""").readByteString()
        val taxiClass = response.convert(body.toResponseBody(json))!!
        assertEquals(2, taxiClass.id)
        assertEquals("Eco", taxiClass.title)
    }

    @Test
    fun responseWithTrailingContentIsRejected() {
        val body = """{"id":2,"title":"Eco","image_url":"u","token":"t"} {}""".toResponseBody(json)
        // A strict reader already refuses a second top-level value when peeking for the end.
        assertThrows(JsonEncodingException::class.java) { response.convert(body) }
    }

    @Test
    fun requestIsWrittenAsUtf8Json() {
        val request = retrofit.requestBodyConverter<TaxiClass>(TaxiClass::class.java, arrayOf(), arrayOf())
        // The expected string below fixes the JSON names and key order written for these seven
        // constructor values.
        val body = request.convert(TaxiClass(1, "Van", "i", "9", "4", "k", true))!!
        val sink = Buffer().also { body.writeTo(it) }
        assertEquals("application/json; charset=UTF-8", body.contentType().toString())
        assertEquals(
            """{"id":1,"title":"Van","image_url":"i","price":"9","waiting_time":"4","token":"k","is_active":true}""",
            sink.readUtf8(),
        )
    }
}
