/*
 * Builds a single-choice question from the item's options and maps the checked option to and from
 * a Questionnaire. The init block fills the title and description, then adds one OptionRadioButton
 * per option to the radio group. Each button is tagged with its option value and reports every
 * checked-state change through onUpdateItem. validate, writeAnswer and readAnswer all read the
 * group's RadioButton children, so the tags set here are what gets saved and matched.
 */
package com.ixrevan.sns.presentation.screen.questionnary.views

import android.view.View
import android.widget.RadioButton
import androidx.core.view.children
import androidx.core.view.isVisible
import com.ixrevan.sns.core.common.formatRequired
import com.ixrevan.sns.core.common.fromHtml
import com.ixrevan.sns.core.common.handleUrlClicks
import com.ixrevan.sns.core.data.source.applicant.remote.Questionnaire
import com.ixrevan.sns.core.data.source.applicant.remote.getAnswer
import com.ixrevan.sns.core.data.source.applicant.remote.withAnswer
import com.ixrevan.sns.core.widget.SNSStepState
import com.ixrevan.sns.core.widget.setSnsStepState
import com.ixrevan.sns.presentation.screen.questionnary.QuestionnaireItem
import com.ixrevan.sns.presentation.screen.questionnary.errorMessage
import kotlinx.android.extensions.LayoutContainer
import widget.OptionRadioButton

internal class RadioFieldView(
    private val strings: Map<String, String>,
    private val questionnaireItem: QuestionnaireItem.Radio,
    containerView: View,
    onLinkClicked: (String) -> Unit,
    onUpdateItem: ((QuestionnaireItem) -> Unit)?
) : LayoutContainer, ItemBinding, ContainerHolder {

    override val fieldName get() = questionnaireItem.name
    override val fieldValue get() = questionnaireItem.question.id

    override val containerView = containerView

    private val viewHolder = RadioFieldHolder(containerView)

    init {
        viewHolder.titleView?.let { view ->
            view.text = questionnaireItem.question.title
                ?.fromHtml(view.context)
                ?.formatRequired(view.context, questionnaireItem.isRequired)
            view.handleUrlClicks(onLinkClicked)
        }

        viewHolder.descriptionView?.let { view ->
            view.text = questionnaireItem.question.description?.fromHtml(view.context)
            view.handleUrlClicks(onLinkClicked)
            view.isVisible = questionnaireItem.question.description.isNullOrBlank().not()
        }

        // With null options no buttons are added, so a required question can never pass validate.
        questionnaireItem.question.options?.forEach {
            val radio = OptionRadioButton(containerView.context, null)
            // The listener ignores which state it changed to, so every check or uncheck reports
            // the item.
            radio.setOnCheckedChangeListener { _, _ ->
                onUpdateItem?.invoke(questionnaireItem)
            }
            radio.text = it.label
            // The tag carries the option value, which writeAnswer saves and readAnswer matches
            // against.
            radio.tag = it.value
            viewHolder.radioGroup?.addView(radio)
        }
    }

    override fun validate(): Boolean {
        // Passes when any RadioButton child is checked; a missing group yields false, so a
        // required question then fails.
        val isValid = viewHolder.radioGroup?.children?.any { (it as? RadioButton)?.isChecked ?: false } ?: false
        val hasError = questionnaireItem.question.required == true && !isValid
        // errorMessage gets an empty string since there is no typed text; the error view is
        // cleared whenever validation passes.
        viewHolder.errorView?.text = if (hasError) questionnaireItem.errorMessage(strings, "") else null

        viewHolder.radioGroup?.setSnsStepState(if (hasError) SNSStepState.REJECTED else SNSStepState.INIT)

        return !hasError
    }

    override fun writeAnswer(questionnaire: Questionnaire): Questionnaire {
        // Collects the tags of all checked buttons as a list, which is empty when nothing is
        // checked and null when there is no group.
        val selected = viewHolder.radioGroup?.run {
            children.filterIsInstance<RadioButton>()
                .filter { it.isChecked }
                .map { it.tag }
                .toList()
        }

        return questionnaire.withAnswer(fieldName, fieldValue, selected)
    }

    override fun readAnswer(questionnaire: Questionnaire) {
        val value = questionnaire.getAnswer(fieldName, fieldValue)
        viewHolder.radioGroup?.children?.forEach {
            if (it is RadioButton)
                // A button is checked only when its tag, read as a String, equals the stored
                // answer, so an answer matching no option leaves every string-tagged button
                // unchecked.
                it.isChecked = it.tag as? String == value
        }
    }

}
