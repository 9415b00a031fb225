/*
 * Builds ML Kit Barcode objects over a dynamic proxy of BarcodeSource and feeds lists of them to
 * BarcodeResultHandler. A DataRepositoryImpl callback records each (text, type) pair it receives,
 * and four calls cover an empty list, two codes at once, EAN-13 and format 0.
 */
package app.scancode.ui

import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** What the scan camera's analyzer hands on of the codes ML Kit reads: the first code's text, as "aztec" or "qr". */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BarcodeResultHandlerTest {
    private fun code(text: String, format: Int): Barcode {
        // The proxy answers getFormat and getRawBytes; every other BarcodeSource method returns
        // null.
        val source = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BarcodeSource::class.java)) { _, method, _ ->
            when (method.name) {
                "getFormat" -> format
                "getRawBytes" -> text.toByteArray()
                else -> null
            }
        } as BarcodeSource
        return Barcode(source)
    }

    @Test
    fun onlyTheFirstCodeGoesOnAndOnlyAztecIsNamedSo() {
        val results = mutableListOf<Pair<String, String>>()
        val handler = BarcodeResultHandler(DataRepositoryImpl({ text, type -> results += text to type }, true))

        // An empty list must add nothing to results.
        handler.invoke(emptyList())
        // Only AZ-1 is expected from this pair; the QR code after it is dropped.
        handler.invoke(listOf(code("AZ-1", Barcode.FORMAT_AZTEC), code("QR-1", Barcode.FORMAT_QR_CODE)))
        handler.invoke(listOf(code("EAN-1", Barcode.FORMAT_EAN_13)))
        // Format 0, like EAN-13, is not Aztec, so it is expected to be typed "qr".
        handler.invoke(listOf(code("UNKNOWN-1", 0)))

        assertEquals(listOf("AZ-1" to "aztec", "EAN-1" to "qr", "UNKNOWN-1" to "qr"), results)
    }
}
