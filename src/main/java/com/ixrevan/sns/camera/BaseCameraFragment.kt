package com.ixrevan.sns.camera

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixrevan.internal.R
import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.analytics.Control
import com.ixrevan.sns.core.analytics.Screen
import com.ixrevan.sns.core.analytics.ScreenTracker
import com.ixrevan.sns.core.data.model.ErrorData
import com.ixrevan.sns.core.presentation.SNSAppListener
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.core.widget.SNSToolbarView
import java.io.File
import kotlinx.coroutines.launch

/**
 * Base of the camera screens that take a picture of a document's side: shows the back camera (the
 * front one for a selfie) in [previewView] once the camera may be used, takes a picture on
 * [takePictureView] (or picks one from the gallery on [takeGalleryView]) into the session's cache
 * folder and hands it to the view model. The pictures the view model accepts go back, under the
 * request key of the arguments ("sns_camera_request_key"), to the screen that asked for them, and
 * the camera screen closes.
 */
internal abstract class BaseCameraFragment<VM : BaseCameraViewModel> : Fragment() {

    abstract val screen: Screen

    abstract fun getViewModel(): VM

    /** Whether the screen may offer the gallery; the arguments' EXTRA_GALLERY_AVAILABLE must allow it too. */
    abstract val isGalleryEnabled: Boolean

    /** Whether the progress shows while a picture is being taken. */
    abstract val isProgressVisible: Boolean

    abstract val toolbar: SNSToolbarView
    abstract val progressBar: View
    abstract val takePictureView: View
    abstract val takeGalleryView: View
    abstract val helperView: ViewGroup
    abstract val helperTitle: TextView
    abstract val helperBrief: TextView
    abstract val helperDetails: TextView
    abstract val darkOverlay: View
    abstract val previewView: PreviewView

    abstract fun getLayoutId(): Int

    /** The session's repositories. */
    protected val serviceLocator: ServiceLocator
        get() = ServiceLocator.current ?: error("No verification session is running")

    private val analyticsDelegate by lazy { ScreenTracker(screen, emptyMap(), emptyMap(), emptyMap(), emptyMap()) }

    private var imageCapture: ImageCapture? = null
    private var capturing = false

    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) startCamera() else getViewModel().throwError(SecurityException("The camera may not be used"))
    }

    private val gallery = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let(::onGalleryPicked)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsDelegate.trackOpen()
        toolbar.setNavigationOnClickListener {
            analyticsDelegate.sendClick(screen, Control.CloseButton)
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        takePictureView.setOnClickListener { takePicture() }
        takeGalleryView.visibility =
            if (isGalleryEnabled && arguments?.getBoolean("EXTRA_GALLERY_AVAILABLE") == true) View.VISIBLE else View.GONE
        takeGalleryView.setOnClickListener { gallery.launch(getString(R.string.sns_gallery_type)) }
        // The helper's details open over the darkened preview and close on the next tap.
        helperView.setOnClickListener { showDetails(helperDetails.visibility != View.VISIBLE) }
        showDetails(false)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { getViewModel().viewState.collect(::handleState) }
                getViewModel().events.collect(::handleEvent)
            }
        }

        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        } else {
            cameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    protected open fun handleState(state: BaseCameraViewModel.State) {
        helperTitle.text = state.helperTitle
        helperView.visibility = if (state.helperTitle == null) View.GONE else View.VISIBLE
        progressBar.visibility = if (state.progressVisible || (capturing && isProgressVisible)) View.VISIBLE else View.GONE
    }

    protected open fun handleEvent(event: SNSViewModel.SNSViewModelEvent) {
        when (event) {
            is BaseCameraViewModel.PictureTaken -> arguments?.getString("sns_camera_request_key")?.let { key ->
                setFragmentResult(
                    key,
                    bundleOf(
                        "EXTRA_FILE" to event.file.absolutePath,
                        "EXTRA_DOCUMENT_TYPE" to event.type.value,
                        "EXTRA_ONLY_ID_DOC" to event.identityType,
                        "EXTRA_DOCUMENT_SIDE" to event.side.value,
                    )
                )
                parentFragmentManager.popBackStack()
            }
            is SNSViewModel.ErrorEvent -> (activity as? SNSAppListener)?.onError(ErrorData.Error(event.error))
            else -> Unit
        }
    }

    private fun showDetails(visible: Boolean) {
        helperBrief.visibility = if (visible || helperBrief.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        helperDetails.visibility = if (visible) View.VISIBLE else View.GONE
        darkOverlay.visibility = helperDetails.visibility
    }

    /** Binds the back camera's preview and picture taking to the screen's view. */
    private fun startCamera() {
        val future = ProcessCameraProvider.getInstance(requireContext())
        future.addListener({
            val owner = viewLifecycleOwnerLiveData.value ?: return@addListener
            try {
                val preview = Preview.Builder().build().also { it.setSurfaceProvider(previewView.surfaceProvider) }
                val capture = ImageCapture.Builder().build()
                val provider = future.get()
                provider.unbindAll()
                val selfie = arguments?.getString("EXTRA_DOCUMENT_TYPE") == "SELFIE"
                val camera = if (selfie) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
                provider.bindToLifecycle(owner, camera, preview, capture)
                imageCapture = capture
            } catch (e: Exception) {
                getViewModel().throwError(e)
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun takePicture() {
        val capture = imageCapture ?: return
        if (capturing) return
        val file = newPictureFile()
        setCapturing(true)
        capture.takePicture(
            ImageCapture.OutputFileOptions.Builder(file).build(),
            ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    setCapturing(false)
                    getViewModel().onPictureTaken(file)
                }

                override fun onError(exception: ImageCaptureException) {
                    setCapturing(false)
                    getViewModel().throwError(exception)
                }
            }
        )
    }

    private fun setCapturing(value: Boolean) {
        capturing = value
        if (view != null) handleState(getViewModel().viewState.value)
    }

    private fun onGalleryPicked(uri: Uri) {
        val file = newPictureFile()
        try {
            requireContext().contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            } ?: error("Nothing to read at $uri")
            getViewModel().onPictureTaken(file)
        } catch (e: Exception) {
            getViewModel().throwError(e)
        }
    }

    private fun newPictureFile(): File =
        serviceLocator.fileRepository.getFile("picture_${System.currentTimeMillis()}.jpg")
            .also { it.parentFile?.mkdirs() }
}
