package app.scancode.ui

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

/**
 * The scan camera's analyzer: ML Kit's barcode scanner reads each frame, and [BarcodeResultHandler]
 * hands the text and type of the first code found to [onResult]. With [analyzeAll] every format ML
 * Kit knows is read, else only the QR and Aztec codes that the handler names.
 */
class DataRepositoryImpl(
    private val callback: Function2<String, String, Unit>,
    private val analyzeAll: Boolean,
) : ImageAnalysis.Analyzer {

    private val scanner by lazy {
        val formats = if (analyzeAll) Barcode.FORMAT_ALL_FORMATS else Barcode.FORMAT_QR_CODE
        BarcodeScanning.getClient(BarcodeScannerOptions.Builder().setBarcodeFormats(formats, Barcode.FORMAT_AZTEC).build())
    }

    override fun analyze(image: ImageProxy) {
        val frame = image.image
        if (frame == null) {
            image.close()
            return
        }
        // The frame is closed once the scanner is done with it, so the camera hands on the next one.
        scanner.process(InputImage.fromMediaImage(frame, image.imageInfo.rotationDegrees))
            .addOnSuccessListener { barcodes -> BarcodeResultHandler(this).invoke(barcodes) }
            .addOnCompleteListener { image.close() }
    }

    fun onResult(text: String, type: String) {
        callback(text, type)
    }
}
