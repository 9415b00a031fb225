package com.ixrevan.sns.presentation.screen.preview.photo

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.setFragmentResult
import com.ixrevan.internal.R
import com.ixrevan.sns.camera.photo.presentation.document.DocumentPickerFragment
import com.ixrevan.sns.core.data.model.IdentitySide
import com.ixrevan.sns.core.data.source.dynamic.DataResult
import com.ixrevan.sns.core.presentation.BaseFragment
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.presentation.screen.SNSAppActivity

/**
 * Base of the screens that preview a document's pictures: shows the document's title, the countries
 * and the kinds of document to pick from, and the sides taken. Its button opens the camera screen
 * for the next side, whose picture comes back under [REQUEST_PICTURE]; with every side taken it
 * sends the pictures, and the step is sent ([SNSAppActivity.STEP_RESULT]).
 */
internal abstract class PreviewFragment<VM : PreviewViewModel> : BaseFragment<PreviewViewModel.State, VM>() {

    override val layoutId: Int
        get() = R.layout.sns_fragment_preview

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept while the camera screen is over this one; the picture comes once this screen is back.
        parentFragmentManager.setFragmentResultListener(REQUEST_PICTURE, this) { _, result ->
            result.getString("EXTRA_FILE")?.let { viewModel.onPictureTaken(result.getString("EXTRA_DOCUMENT_SIDE"), it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.sns_primary_button).setOnClickListener {
            val state = viewModel.viewState.value
            if (state.isComplete) viewModel.upload() else state.missingSides.firstOrNull().let { openCamera(state, it) }
        }
    }

    override fun handleState(state: PreviewViewModel.State, savedState: Bundle?) {
        val view = view ?: return
        view.findViewById<TextView>(R.id.sns_title)?.text = state.title
        options(view.findViewById(R.id.sns_country_selector), state.countries?.countries.orEmpty(), state.country, viewModel::onCountryPicked)
        options(view.findViewById(R.id.sns_list), state.idDocTypes.associateWith { viewModel.getString("sns_iddoc_type_$it") ?: it }, state.idDocType, viewModel::onIdDocTypePicked)
        view.findViewById<TextView>(R.id.sns_content)?.text =
            state.sides.filter { it in state.pictures }.joinToString("\n") { viewModel.getString("sns_iddoc_side_$it") ?: it ?: state.title ?: "" }
        view.findViewById<Button>(R.id.sns_primary_button)?.apply {
            visibility = if (state.idDocType == null) View.GONE else View.VISIBLE
            isEnabled = !state.isLoading
            text = viewModel.getString(if (state.isComplete) "sns_preview_action_upload" else "sns_preview_action_photo")
        }
    }

    override fun handleEvent(event: SNSViewModel.SNSViewModelEvent) {
        if (event == PreviewViewModel.Uploaded) setFragmentResult(SNSAppActivity.STEP_RESULT, Bundle()) else super.handleEvent(event)
    }

    /** One button per option (key to label), the [picked] one checked; a tap picks it. */
    private fun options(group: RadioGroup?, options: Map<String, String>, picked: String?, onPicked: (String) -> Unit) {
        group ?: return
        group.removeAllViews()
        group.visibility = if (options.isEmpty()) View.GONE else View.VISIBLE
        options.forEach { (key, label) ->
            group.addView(RadioButton(requireContext()).apply {
                text = label
                isChecked = key == picked
                setOnClickListener { onPicked(key) }
            })
        }
    }

    /** The camera screen for [side] of the picked document, over this one. */
    private fun openCamera(state: PreviewViewModel.State, side: String?) {
        val document = viewModel.document ?: return
        val applicant = (serviceLocator.dataRepository.dataFlow.value?.applicant as? DataResult.Success)?.value ?: return
        val picker = DocumentPickerFragment.newInstance(
            null, applicant, document.type, IdentitySide.entries.firstOrNull { it.value == side }, true, state.idDocType, REQUEST_PICTURE,
        )
        parentFragmentManager.beginTransaction().replace(id, picker).addToBackStack(null).commit()
    }

    companion object {
        /** The key under which the camera screen hands back its picture. */
        const val REQUEST_PICTURE = "sns_preview_picture"
    }
}
