/*
 * Builds the image viewer's state once from its launch arguments. It reads a File and a rotation
 * from the Bundle, turns the file into a Bitmap through ImageUtils (a PDF rendering or a decoded
 * image, chosen by MIME type), and exposes the result as a StateFlow. The work runs lazily when
 * the flow is first collected inside viewModelScope. Errors are sent to throwError and logged, and
 * nothing is emitted for them.
 */
package com.ixrevan.sns.core.presentation.screen.imageviewer

import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.ixrevan.log.Logger
import com.ixrevan.log.LoggerType
import com.ixrevan.log.logTag
import com.ixrevan.sns.core.common.ImageUtils
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicRepository
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import java.io.File
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ViewModel for the full screen image viewer.
 */
internal class SNSImageViewerViewModel(
    private val args: Bundle?,
    commonRepository: CommonRepository,
    dataRepository: DynamicRepository
) : SNSViewModel<SNSImageViewerViewModel.ViewState>(commonRepository, dataRepository) {

    /**
     * Current view state
     */
    override val viewState: StateFlow<ViewState> = flow {
        var bitmap: Bitmap?
        val bitmapFile = args?.getSerializable("file") as? File
        // A null Bundle and a missing key both give rotation 0.
        val rotation = args?.getInt("rotation", 0) ?: 0
        if (bitmapFile != null) {
            // Only the MIME type string "application/pdf" picks the PDF renderer. Any other result
            // goes to the bitmap decoder.
            bitmap = if (ImageUtils.getMimeType(bitmapFile) == "application/pdf") {
                ImageUtils.renderPdf(bitmapFile, requiredSize = 1920)
            } else {
                ImageUtils.decodeBitmap(bitmapFile, requiredSize = 1920)
            }
            emit(ViewState(bitmap, bitmapFile, rotation))
        } else {
            // Without a file, collectors get the same empty state as the initial value.
            emit(ViewState())
        }
    }.catch {
        throwError(it)
        Logger.e(this.logTag, it.message.orEmpty(), it)
        // NonCancellable removes viewModelScope's Job from this launch, so the remote log is not
        // cancelled along with the scope.
        viewModelScope.launch(NonCancellable) {
            Logger.withLoggers(LoggerType.KIBANA).e(this.logTag, "Can't decode file", it)
        }
    }.stateIn(viewModelScope, started = SharingStarted.WhileSubscribed(), initialValue = ViewState())

    override fun getDefaultState(): ViewState = ViewState()

    /**
     *  State class for the view
     */
    data class ViewState(
        val bitmap: Bitmap? = null,
        val bitmapFile: File? = null,
        val rotation: Int = 0
    ) : SNSViewModel.SNSViewModelState

    companion object
}
