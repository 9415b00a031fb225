/*
 * Renders a file-upload question by keeping a set of UploadedFile entries and rebuilding the files
 * group from it. Each named file gets a deletable row, plus an add-file row while the validation
 * rule leaves room. Row clicks only pass the questionnaire id or a file name to
 * onMultipleFileSelection and onDeleteFileClick. The set changes only through addFiles,
 * removeFiles and restoreFrom. Each of these ends in renderFiles, which clears error marks and
 * notifies onUpdateItem.
 */
package com.ixrevan.sns.presentation.screen.questionnary.views

import android.view.View
import androidx.core.view.isVisible
import com.ixrevan.sns.core.common.CoreConfig
import com.ixrevan.sns.core.common.formatRequired
import com.ixrevan.sns.core.common.handleUrlClicks
import com.ixrevan.sns.core.common.parseHtml
import com.ixrevan.sns.core.data.listener.SNSIconHandler.SNSCommonIcons
import com.ixrevan.sns.core.data.model.ValidationRule
import com.ixrevan.sns.core.data.model.remote.UploadedFile
import com.ixrevan.sns.core.data.source.applicant.remote.Questionnaire
import com.ixrevan.sns.core.data.source.applicant.remote.QuestionnaireMapper
import com.ixrevan.sns.core.widget.SNSAddFileItemView
import com.ixrevan.sns.core.widget.SNSFileItemView
import com.ixrevan.sns.core.widget.SNSStepState
import com.ixrevan.sns.core.widget.setSnsStepState
import com.ixrevan.sns.presentation.screen.questionnary.QuestionnaireItem
import com.ixrevan.sns.presentation.screen.questionnary.QuestionnaireUtils
import com.ixrevan.sns.presentation.utils.ValidationUtils
import kotlinx.android.extensions.LayoutContainer
import math.MathUtils

internal class FileQuestionnaireView(
    private val strings: Map<String, String>,
    val field: QuestionnaireItem.FileQuestionnaireItem,
    override val containerView: View,
    private val onMultipleFileSelection: ((String) -> Unit)?,
    private val onDeleteFileClick: ((String) -> Unit)?,
    private val onLinkClicked: ((String) -> Unit)?,
    private val onUpdateItem: ((QuestionnaireItem) -> Unit)?,
) : QuestionnaireFieldView, ContainerHolder, LayoutContainer {

    private val holder = FileFieldHolder(containerView)

    /**
     * A set, so adding an entry equal to a tracked one leaves the count unchanged; entries with a
     * null fileName are kept but get no row and are left out of fillQuestionnaire.
     */
    private var files: MutableSet<UploadedFile> = mutableSetOf()

    /**
     * True when the field is required. It is also true when at least one file is tracked and the
     * rule is MinFiles or FileCount with a minimum above zero.
     */
    private val isFilesRequired: Boolean
        get() = this.field.isRequired || files.count() > 0 && QuestionnaireUtils.validationRuleOf(this.field.questionnaire).run {
            when (this) {
                is ValidationRule.MinFiles -> min > 0
                is ValidationRule.FileCount -> range.min.toInt() > 0
                else -> false
            }
        }

    // The number of files the user can still add before hitting the upper bound imposed by
    // their MAX_FILES / FILE_COUNT rule. Returns Int.MAX_VALUE when no upper bound applies.
    private val remainingFileSlots: Int
        get() = when (val rule = QuestionnaireUtils.validationRuleOf(this.field.questionnaire)) {
            is ValidationRule.MaxFiles -> MathUtils.toIntSafe(rule.max - files.size)
            is ValidationRule.FileCount -> MathUtils.toIntSafe(rule.range.max - files.size)
            else -> Int.MAX_VALUE
        }

    init {
        holder.titleView?.run {
            // files is still empty here, so the marker reflects field.isRequired alone, even under
            // a rule with a positive minimum.
            text = field.questionnaire.title?.parseHtml(context)?.formatRequired(context, isFilesRequired)
            handleUrlClicks(onLinkClicked)
        }
        holder.descriptionView?.run {
            text = field.questionnaire.description?.parseHtml(context)
            handleUrlClicks(onLinkClicked)
            isVisible = field.questionnaire.description?.isNotBlank() == true
        }

        // Draws the initial add-file row and fires onUpdateItem during construction, unless the
        // questionnaire id is null.
        renderFiles()
    }

    override fun validate(): Boolean {
        // The rule is checked against the file count rendered as text, e.g. "2" for two files;
        // when isFilesRequired is false nothing is rejected, whatever the rule says.
        val isRejected = isFilesRequired && !ValidationUtils.matches(
            rule = QuestionnaireUtils.validationRuleOf(field.questionnaire),
            input = files.count().toString(),
        )
        holder.errorView?.text = if (isRejected) QuestionnaireUtils.errorMessage(
            field = field,
            strings = strings,
            defaultErrorMessage = "",
        ) else null
        holder.filesGroup?.run {
            for (index in 0 until childCount) {
                // Every row, including the add-file row, gets the same state.
                getChildAt(index).setSnsStepState(if (isRejected) SNSStepState.REJECTED else SNSStepState.INIT)
            }
        }
        return !isRejected
    }

    override fun fillQuestionnaire(questionnaire: Questionnaire): Questionnaire {
        // Only file names are sent, in the set's iteration order.
        return QuestionnaireMapper.applyValues(
            base = questionnaire,
            key = field.key,
            title = field.questionnaire.id,
            values = files.mapNotNull { it.fileName },
        )
    }

    override val fieldKey: String
        get() = this.field.key

    override val fieldValue: String?
        get() = this.field.questionnaire.id

    /**
     * Hydrates the view from a restored [Questionnaire]. Replaces any currently tracked
     * files and re-renders the file rows.
     */
    override fun restoreFrom(questionnaire: Questionnaire) {
        val restored = QuestionnaireMapper.extractValues(
            base = questionnaire,
            key = field.key,
            title = field.questionnaire.id,
        )?.map { UploadedFile(null, null, null, null, null, null, it) }.orEmpty()
        files.clear()
        // Unlike addFiles, restored entries are not cut to the remaining slots.
        files.addAll(restored)
        renderFiles()
    }

    /**
     * Adds the given files to the tracked set, truncated to the remaining file slots,
     * and re-renders the file rows.
     */
    fun addFiles(newFiles: List<UploadedFile>) {
        // E.g. MaxFiles 3 with one file tracked leaves two slots, so only the first two of five
        // new files are offered to the set.
        files.addAll(newFiles.take(remainingFileSlots))
        renderFiles()
    }

    /**
     * Drops the files with the given names from the tracked set, re-renders the rows and
     * notifies the update callback.
     */
    fun removeFiles(names: List<String>) {
        // Matching is by name, so every tracked entry with a listed name is dropped and untracked
        // names are ignored.
        files.removeAll { it.fileName in names }
        renderFiles()
        onUpdateItem?.invoke(field)
    }

    private fun clearViews() {
        holder.errorView?.text = null
        holder.filesGroup?.run {
            for (index in 0 until childCount) {
                getChildAt(index).setSnsStepState(SNSStepState.INIT)
            }
        }
    }

    private fun renderFiles() {
        // Without an id nothing is rebuilt or notified, since the add-file row passes the id on
        // click.
        val questionnaireId = field.questionnaire.id ?: return

        // Rows are rebuilt from scratch on every call.
        holder.filesGroup?.removeAllViews()
        files.mapNotNull { it.fileName }.forEach { name ->
            holder.filesGroup?.addView(
                SNSFileItemView(containerView.context).also {
                    it.setText(name)
                    it.setStartIcon(CoreConfig.iconHandler.onResolveIcon(it.context, SNSCommonIcons.IMAGE.imageName))
                    it.setEndIcon(CoreConfig.iconHandler.onResolveIcon(it.context, SNSCommonIcons.DELETE.imageName))
                    // Delete only forwards the name; the row stays until removeFiles runs.
                    it.setEndIconClickListener { _ -> onDeleteFileClick?.invoke(name) }
                },
            )
        }
        // The add-file row disappears once the count reaches the rule's maximum, e.g. at three
        // files under MaxFiles 3.
        if (remainingFileSlots > 0) {
            holder.filesGroup?.addView(
                SNSAddFileItemView(containerView.context).also {
                    it.setText(strings["sns_quiestionnaire_action_addFile"])
                    it.setStartIcon(CoreConfig.iconHandler.onResolveIcon(it.context, SNSCommonIcons.ATTACHMENT.imageName))
                    it.setOnClickListener { _ -> onMultipleFileSelection?.invoke(questionnaireId) }
                },
            )
        }
        // Resetting after each rebuild drops any REJECTED marks from an earlier validate, so
        // validate must run again to show errors.
        clearViews()
        onUpdateItem?.invoke(field)
    }
}
