/*
 * Hosts the photo document picker camera screen on the fragment side, bound to
 * PhotoDocumentPickerViewModel. newInstance packs the session, applicant, document type, side and
 * flags into the fragment arguments. The view model factory later reads those arguments, so they
 * must be set before the view model is first accessed. The view properties override the base
 * camera fragment's members and are bound by resource id within the layout returned by
 * getLayoutId.
 */
package com.ixrevan.sns.camera.photo.presentation.document

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.fragment.app.viewModels
import com.ixrevan.internal.R
import com.ixrevan.sns.camera.BaseCameraFragment
import com.ixrevan.sns.core.common.SNSSession
import com.ixrevan.sns.core.common.finder
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.DocumentType
import com.ixrevan.sns.core.data.model.IdentitySide
import com.ixrevan.sns.core.presentation.SNSAnalyticsScreenMapper
import com.ixrevan.sns.core.widget.SNSToolbarView

internal class DocumentPickerFragment : BaseCameraFragment<PhotoDocumentPickerViewModel>() {

    companion object {

        /**
         * Builds the fragment and stores every input under a fixed string key. Type and side are
         * stored as their value strings, and a null side is stored as a null string.
         */
        fun newInstance(
            session: SNSSession?,
            applicant: Applicant?,
            type: DocumentType,
            side: IdentitySide?,
            gallery: Boolean,
            identityType: String?,
            requestKey: String?,
        ) = DocumentPickerFragment().apply {
            arguments = Bundle().apply {
                putParcelable("sns_extra_session", session)
                putParcelable("EXTRA_APPLICANT", applicant)
                putString("EXTRA_DOCUMENT_TYPE", type.value)
                putString("EXTRA_DOCUMENT_SIDE", side?.value)
                putBoolean("EXTRA_GALLERY_AVAILABLE", gallery)
                // When identityType or requestKey is null, the key is left out of the bundle
                // entirely rather than stored as null.
                identityType?.let { putString("EXTRA_ONLY_ID_DOC", it) }
                requestKey?.let { putString("sns_camera_request_key", it) }
            }
        }

    }

    /**
     * Set once when the fragment is constructed, from the mapper's lookup on this fragment
     * instance.
     */
    override val screen = SNSAnalyticsScreenMapper.getScreenByFragment(this)

    /**
     * The view model is created lazily through the factory, which receives this fragment,
     * serviceLocator and the arguments bundle built by newInstance.
     */
    private val viewModelDelegate by viewModels<PhotoDocumentPickerViewModel> {
        DataRepositoryImpl(this, serviceLocator, arguments)
    }

    override fun getViewModel(): PhotoDocumentPickerViewModel = viewModelDelegate

    override val isGalleryEnabled: Boolean = true

    override val isProgressVisible: Boolean = false

    /* --- Views --- */
    private val rootView: View by finder(R.id.sns_progress)
    /**
     * Every view here is bound through a finder delegate keyed by a resource id. The ids are
     * expected in sns_fragment_document_picker.
     */
    override val toolbar: SNSToolbarView by finder(R.id.sns_toolbar)
    override val progressBar: View by finder(R.id.sns_progress)
    override val takePictureView: View by finder(R.id.sns_primary_button)
    override val takeGalleryView: View by finder(R.id.sns_gallery)
    override val helperView: ViewGroup by finder(R.id.sns_helper)
    override val helperTitle: TextView by finder(R.id.sns_helper_title)
    override val helperBrief: TextView by finder(R.id.sns_helper_brief)
    override val helperDetails: TextView by finder(R.id.sns_helper_details)
    private val helperDetailsFrame: ViewGroup by finder(R.id.sns_helper_details_frame)
    override val darkOverlay: View by finder(R.id.sns_dark_overlay)
    override val previewView: PreviewView by finder(R.id.sns_camera_preview)

    override fun getLayoutId(): Int = R.layout.sns_fragment_document_picker

}
