/*
 * Binds a plain text questionnaire item to its layout and moves the typed text into and out of a
 * Questionnaire. Setup fills the title, description and hint, and installs a watcher that
 * validates non-empty text and reports each edit through onUpdateItem. Unlike the input field, it
 * sets no input type or length limit. Only required items can fail validation here, and answers
 * are keyed by the item name and question id.
 */
package com.ixrevan.sns.presentation.screen.questionnary.views

import android.view.View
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
import android.text.Editable
import android.text.TextWatcher
import kotlinx.android.extensions.LayoutContainer

internal class PlainTextFieldView(
    private val strings: Map<String, String>,
    private val questionnaireItem: QuestionnaireItem.Text,
    containerView: View,
    onLinkClicked: (String) -> Unit,
    onUpdateItem: ((QuestionnaireItem) -> Unit)?
) : LayoutContainer, ItemBinding, ContainerHolder {

    val item get() = questionnaireItem

    override val fieldName get() = questionnaireItem.name
    override val fieldValue get() = questionnaireItem.question.id

    override val containerView = containerView
    private val viewHolder = PlainTextHolder(containerView)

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

        viewHolder.inputLayout?.editText?.hint = questionnaireItem.question.hint
        viewHolder.inputLayout?.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Validation runs only on non-empty text, so erasing the text does not refresh the
                // error; the update callback fires either way.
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
    }

    /**
     * The error text is put on the layout for every item, but only a required item can turn it
     * into a failure.
     */
    override fun validate(): Boolean {
        viewHolder.inputLayout?.let { view ->
            view.error = questionnaireItem.errorMessage(strings, view.editText?.text?.toString())
        }
        val isRequired = questionnaireItem.question.required == true
        // Example: an optional item whose errorMessage returns text still shows that text, yet
        // hasError is false, the state goes to INIT and validate returns true. For a required
        // item, a null or empty error counts as passing.
        val hasError = isRequired && viewHolder.inputLayout?.error?.isNullOrEmpty() == false
        viewHolder.inputLayout?.setSnsStepState(if (hasError) SNSStepState.REJECTED else SNSStepState.INIT)

        return !hasError
    }

    /**
     * Stores the current text, or null when the layout or its EditText is absent.
     */
    override fun writeAnswer(questionnaire: Questionnaire) =
        questionnaire.withAnswer(fieldName, fieldValue, viewHolder.inputLayout?.editText?.text?.toString())

    override fun readAnswer(questionnaire: Questionnaire) {
        // Because setText triggers the watcher, a restored non-empty answer is validated and
        // reported through onUpdateItem straight away.
        viewHolder.inputLayout?.editText?.setText(questionnaire.getAnswer(fieldName, fieldValue))
    }

}
