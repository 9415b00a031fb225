/*
 * Binds one free-text questionnaire input to its layout and keeps its answer in step with a
 * Questionnaire. The init block sets up the title with its required mark, the description, hint,
 * input type and an optional length cap. It then attaches a text watcher that validates non-empty
 * text and reports the item through onUpdateItem. validate, writeAnswer and readAnswer then work
 * on the same views, and answers are keyed by the item name together with the question id.
 */
package com.ixrevan.sns.presentation.screen.questionnary.views

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import com.ixrevan.sns.core.common.formatRequired
import com.ixrevan.sns.core.common.fromHtml
import com.ixrevan.sns.core.common.handleUrlClicks
import com.ixrevan.sns.core.data.model.ValidationRule
import com.ixrevan.sns.core.data.source.applicant.remote.Questionnaire
import com.ixrevan.sns.core.data.source.applicant.remote.getAnswer
import com.ixrevan.sns.core.data.source.applicant.remote.withAnswer
import com.ixrevan.sns.core.widget.SNSStepState
import com.ixrevan.sns.core.widget.setSnsStepState
import com.ixrevan.sns.presentation.screen.questionnary.QuestionnaireItem
import com.ixrevan.sns.presentation.screen.questionnary.errorMessage
import com.ixrevan.sns.presentation.screen.questionnary.inputType
import com.ixrevan.sns.presentation.screen.questionnary.validationRule
import kotlinx.android.extensions.LayoutContainer

internal class InputTextFieldView(
    private val strings: Map<String, String>,
    private val questionnaireItem: QuestionnaireItem.Input,
    containerView: View,
    onLinkClicked: (String) -> Unit,
    onUpdateItem: ((QuestionnaireItem) -> Unit)?
) : LayoutContainer, ItemBinding, ContainerHolder {

    override val fieldName get() = questionnaireItem.name
    override val fieldValue get() = questionnaireItem.question.id

    val item get() = questionnaireItem

    override val containerView = containerView
    private val viewHolder = InputTextHolder(containerView)

    init {

        viewHolder.titleView?.let { view ->
            val required = questionnaireItem.question.required == true
            view.text = questionnaireItem.question.title
                ?.fromHtml(view.context)
                ?.formatRequired(view.context, required)
            view.handleUrlClicks(onLinkClicked)
        }

        val validationRule = questionnaireItem.question.validationRule()

        if (validationRule is ValidationRule.Length) {
            // Only a Length rule caps the text: LengthFilter drops input past the limit, so with a
            // length of 10 an eleventh character is never entered. Assigning the array replaces
            // any filters the EditText already had.
            viewHolder.inputLayout?.editText?.filters = arrayOf(InputFilter.LengthFilter(validationRule.length))
        }

        viewHolder.descriptionView?.let { view ->
            view.text = questionnaireItem.question.description?.fromHtml(view.context)
            view.handleUrlClicks(onLinkClicked)
            // Hidden when the description is null, empty or only whitespace, so a blank
            // description leaves no gap.
            view.isVisible = questionnaireItem.question.description.isNullOrBlank().not()
        }

        viewHolder.inputLayout?.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Empty text skips validation, so clearing the field leaves the last error shown
                // until validate runs again, while onUpdateItem is still notified on every change.
                if (s.isNullOrEmpty().not()) {
                    validate()
                }
                onUpdateItem?.invoke(item)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        viewHolder.inputLayout?.editText?.hint = questionnaireItem.question.hint
        viewHolder.inputLayout?.editText?.inputType = questionnaireItem.question.inputType()

    }

    /**
     * Sets the layout error from errorMessage for the current text, mirrors it in the step state,
     * and returns true when no error text was set.
     */
    override fun validate(): Boolean {
        viewHolder.inputLayout?.let { view ->
            view.error = questionnaireItem.question.errorMessage(strings, view.editText?.text?.toString())
        }
        // A null error gives null == false, which is no error, and an empty string also counts as
        // no error; only non-empty error text marks the field REJECTED.
        val hasError = viewHolder.inputLayout?.error?.isNullOrEmpty() == false
        viewHolder.inputLayout?.setSnsStepState(if (hasError) SNSStepState.REJECTED else SNSStepState.INIT)
        return !hasError
    }

    override fun writeAnswer(questionnaire: Questionnaire) =
        questionnaire.withAnswer(fieldName, fieldValue, viewHolder.inputLayout?.editText?.text?.toString())

    override fun readAnswer(questionnaire: Questionnaire) {
        // setText fires the text watcher, so restoring a non-empty answer also runs validate and
        // calls onUpdateItem.
        viewHolder.inputLayout?.editText?.setText(questionnaire.getAnswer(fieldName, fieldValue))
    }

}
