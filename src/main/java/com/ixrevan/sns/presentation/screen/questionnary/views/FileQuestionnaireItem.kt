/*
 * Shows one file-upload question as a single row: either the chosen file with a delete action, or
 * an add-file action when no file is chosen. The current choice lives in the file property.
 * setFile, clearFile and bindAnswer change it and call render, which rebuilds the row and clears
 * any shown error, so validate has to run after render for a failure to stay visible. Picking and
 * deleting are left to the onPickFileClick and onDeleteFileClick callbacks, and applyAnswer writes
 * only the file name into the questionnaire.
 */
package com.ixrevan.sns.presentation.screen.questionnary.views

import android.view.View
import com.ixrevan.sns.core.common.CoreConfig
import com.ixrevan.sns.core.common.formatRequired
import com.ixrevan.sns.core.common.fromHtml
import com.ixrevan.sns.core.common.handleUrlClicks
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.data.model.remote.UploadedFile
import com.ixrevan.sns.core.data.source.applicant.remote.Questionnaire
import com.ixrevan.sns.core.data.source.applicant.remote.QuestionnaireMapper
import com.ixrevan.sns.core.widget.SNSAddFileItemView
import com.ixrevan.sns.core.widget.SNSFileItemView
import com.ixrevan.sns.core.widget.SNSStepState
import com.ixrevan.sns.core.widget.setSnsStepState
import com.ixrevan.sns.presentation.screen.questionnary.QuestionnaireItem
import com.ixrevan.sns.presentation.screen.questionnary.QuestionnaireUtils
import kotlinx.android.extensions.LayoutContainer

internal class FileQuestionnaireItem(
    private val strings: Map<String, String?>,
    private val field: QuestionnaireItem.File,
    override val containerView: View,
    private val onPickFileClick: ((String) -> Unit)?,
    private val onDeleteFileClick: ((String) -> Unit)?,
    private val onLinkClicked: ((String) -> Unit),
    private val onUpdateItem: ((QuestionnaireItem) -> Unit)?
) : LayoutContainer, QuestionnaireFieldView, ContainerHolder {

    private val views = FileViews(containerView)

    /**
     * Starts as an all-null UploadedFile rather than null, so bindAnswer's safe-call assignment to
     * fileName has an object to write into; a null fileName means no file is chosen.
     */
    private var file: UploadedFile? = UploadedFile(null, null, null, null, null, null, null)

    init {
        views.titleView()?.apply {
            text = field.item.title?.fromHtml(context)?.formatRequired(context, field.isOptional)
            handleUrlClicks(onLinkClicked)
        }
        views.descriptionView()?.apply {
            text = field.item.description?.fromHtml(context)
            handleUrlClicks(onLinkClicked)

            visibility = if (!field.item.description.isNullOrBlank()) View.VISIBLE else View.GONE
        }

        render()
    }

    override fun validate(): Boolean {
        // Only a required field with no file name fails; getErrorText gets an empty string because
        // there is no typed value here.
        val hasError = field.item.isRequired == true && file?.fileName == null

        views.errorView()?.text = if (hasError) {
            QuestionnaireUtils.getErrorText(field, strings, "")
        } else null

        views.filesContainer()?.let {
            repeat(it.childCount) { index ->
                it.getChildAt(index).setSnsStepState(if (hasError) SNSStepState.REJECTED else SNSStepState.INIT)
            }
        }

        return !hasError
    }

    fun setFile(file: UploadedFile) {
        this.file = file

        render()

        // render runs before the callback, so the row already shows the new file when listeners
        // react.
        onUpdateItem?.invoke(field)
    }

    fun clearFile() {
        this.file = UploadedFile(null, null, null, null, null, null, null)

        render()

        onUpdateItem?.invoke(field)
    }

    fun getField(): QuestionnaireItem.File = field

    override fun getFieldName(): String? = field.sectionId

    override fun getFieldId(): String? = field.item.id

    override fun applyAnswer(questionnaire: Questionnaire): Questionnaire {
        // The name is written even when it is null, so with no file chosen the mapper receives
        // null for this item.
        return QuestionnaireMapper.setAnswer(questionnaire, field.sectionId, field.item.id, file?.fileName)
    }

    override fun bindAnswer(questionnaire: Questionnaire) {
        // Only fileName is restored; the other UploadedFile properties keep whatever the current
        // object holds.
        file?.fileName = QuestionnaireMapper.getAnswer(questionnaire, field.sectionId, field.item.id)
        render()
    }

    private fun render() {

        // Without an item id the add action would have nothing to report, so the container is left
        // as it was.
        val fieldId = field.item.id ?: return

        views.filesContainer()?.removeAllViews()

        val fileName = file?.fileName

        if (fileName != null) {
            views.filesContainer()?.addView(SNSFileItemView(containerView.context).apply {
                text = fileName
                setStartIcon(CoreConfig.iconHandler.onResolveIcon(context, SNSIconHandler.SNSCommonIcons.IMAGE.imageName))
                setEndIcon(CoreConfig.iconHandler.onResolveIcon(context, SNSIconHandler.SNSCommonIcons.DELETE.imageName))
                // The delete click reports the file name captured at render time, not the field
                // id.
                setEndIconClickListener { onDeleteFileClick?.invoke(fileName) }
            })
        } else {
            views.filesContainer()?.addView(SNSAddFileItemView(containerView.context).apply {
                text = strings["sns_quiestionnaire_action_addFile"]
                setStartIcon(CoreConfig.iconHandler.onResolveIcon(context, SNSIconHandler.SNSCommonIcons.ATTACHMENT.imageName))
                setOnClickListener { onPickFileClick?.invoke(fieldId) }
            })
        }


        // This clears the error text and resets each row to INIT, so any result shown by an
        // earlier validate is removed on every render.
        resetIcons()

        CoreConfig.customization?.apply(containerView)
    }

    private fun resetIcons() {
        views.errorView()?.text = null

        views.filesContainer()?.let {
            repeat(it.childCount) { index ->
                it.getChildAt(index).setSnsStepState(SNSStepState.INIT)
            }
        }
    }
}
