/*
 * Turns the first detected barcode into a text and type pair: its raw bytes are copied, decoded as
 * UTF-8 and passed to DataRepositoryImpl.onResult. An empty list or missing raw bytes reports
 * nothing.
 */
package app.scancode.ui

import com.google.mlkit.vision.barcode.common.Barcode
import java.nio.charset.Charset
import kotlin.jvm.internal.Lambda

class BarcodeResultHandler(
    val callback: DataRepositoryImpl
) : Lambda<Unit>(1), Function1<List<Barcode>, Unit> {
    override fun invoke(barcodes: List<Barcode>) {
        barcodes.firstOrNull()?.let { barcode ->
            val source = barcode
            source.rawBytes?.copyOf()?.let { bytes ->
                val text = String(bytes, Charset.forName("UTF-8"))
                val rawFormat = source.format
                // Zero and values above 4096 count as an unknown format
                val format = if (rawFormat > 4096 || rawFormat == 0) -1 else rawFormat
                // Only 4096 gives "aztec"; any other value, including -1, gives "qr".
                val type = if (format == 4096) "aztec" else "qr"
                callback.onResult(text, type)
            }
        }
    }
}
