/*
 * Renders one checkbox question. The title and description become link-aware text, and each option
 * becomes a checkbox in the group, with the option's value in its tag. The checkboxes hold the
 * only answer state. validate, fillQuestionnaire and restoreFrom each walk the group's CheckBox
 * children, and the mapper calls are keyed by field.key and the questionnaire id.
 */
package com.ixrevan.sns.presentation.screen.questionnary.views

import android.view.View
import android.widget.CheckBox
import androidx.core.view.isVisible
import com.ixrevan.sns.core.common.formatRequired
import com.ixrevan.sns.core.common.handleUrlClicks
import com.ixrevan.sns.core.common.parseHtml
import com.ixrevan.sns.core.data.source.applicant.remote.Questionnaire
import com.ixrevan.sns.core.data.source.applicant.remote.QuestionnaireMapper
import com.ixrevan.sns.core.widget.SNSStepState
import com.ixrevan.sns.core.widget.setSnsStepState
import com.ixrevan.sns.presentation.screen.questionnary.QuestionnaireItem
import com.ixrevan.sns.presentation.screen.questionnary.QuestionnaireUtils
import compat.children
import kotlinx.android.extensions.LayoutContainer
import widget.CheckBoxView

internal class CheckBoxQuestionnaireView(
    private val strings: Map<String, String>,
    val field: QuestionnaireItem.CheckBoxQuestionnaireItem,
    override val containerView: View,
    onLinkClicked: ((String) -> Unit)?,
    onUpdateItem: ((QuestionnaireItem) -> Unit)?,
) : QuestionnaireFieldView, ContainerHolder, LayoutContainer {

    private val holder = CheckBoxFieldHolder(containerView)

    init {
        holder.titleView?.run {
            // The required marker follows field.isRequired only, even though validate also rejects
            // on the questionnaire's isRejected flag.
            text = field.questionnaire.title?.parseHtml(context)?.formatRequired(context, field.isRequired)
            handleUrlClicks(onLinkClicked)
        }
        holder.descriptionView?.run {
            text = field.questionnaire.description?.parseHtml(context)
            handleUrlClicks(onLinkClicked)
            // A null or blank description such as "  " hides the view.
            isVisible = field.questionnaire.description?.isNotBlank() == true
        }

        field.questionnaire.options?.forEach { option ->
            val checkbox = CheckBoxView(containerView.context, null).apply {
                // Any toggle reports the whole field to onUpdateItem, not which option changed.
                this.setOnCheckedChangeListener { _, _ ->
                    onUpdateItem?.invoke(field)
                }
                // A null or empty label falls back to a single space; the tag is what
                // fillQuestionnaire collects and restoreFrom matches against.
                this.text = option.label?.takeIf { it.isNotEmpty() } ?: " "
                this.tag = option.value
            }
            holder.checkBoxGroup?.addView(checkbox)
        }
    }

    override fun validate(): Boolean {
        // A missing group counts as nothing checked.
        val hasCheckedBox = holder.checkBoxGroup?.children()?.filterIsInstance<CheckBox>()?.any { it.isChecked } == true
        // Rejection applies when the field is required or the questionnaire's isRejected flag is
        // set, and nothing is checked.
        val isRejected = (field.isRequired || field.questionnaire.isRejected == true) && !hasCheckedBox
        // An empty string is the fallback error passed to QuestionnaireUtils; a valid result
        // clears the text and resets the group to INIT.
        holder.errorView?.text = if (isRejected) QuestionnaireUtils.errorMessage(
            field = field,
            strings = strings,
            defaultErrorMessage = "",
        ) else null
        holder.checkBoxGroup?.setSnsStepState(if (isRejected) SNSStepState.REJECTED else SNSStepState.INIT)
        return !isRejected
    }

    override fun fillQuestionnaire(questionnaire: Questionnaire): Questionnaire {
        // Collects the tags of checked boxes in child order, e.g. options a, b, c with a and c
        // checked give [a, c]; the list is null when the group is missing.
        val values = holder.checkBoxGroup?.children()?.filterIsInstance<CheckBox>()
            ?.filter { it.isChecked }
            ?.map { it.tag }
            ?.toList()
        return QuestionnaireMapper.applyValues(
            base = questionnaire,
            key = field.key,
            title = field.questionnaire.id,
            values = values,
        )
    }

    /**
     * Hydrates checkbox state from a restored [Questionnaire]. Checks every checkbox whose
     * tag appears in the restored values list and unchecks the rest.
     */
    override fun restoreFrom(questionnaire: Questionnaire) {
        val values = QuestionnaireMapper.extractValues(
            base = questionnaire,
            key = field.key,
            title = field.questionnaire.id,
        )
        holder.checkBoxGroup?.children()?.forEach { child ->
            if (child is CheckBox) {
                // Every CheckBox is set from scratch, so a null or empty restored list unchecks
                // all, and a tag that is not a String never matches.
                child.isChecked = (values.orEmpty()).contains(child.tag as? String)
            }
        }
    }

    override val fieldKey: String
        get() = this.field.key

    /**
     * Returns the questionnaire id, the same value passed as title to the mapper.
     */
    override val fieldValue: String?
        get() = this.field.questionnaire.id
}
