/*
 * Handles a date with a time of day the same way the date item handles a plain date: the input
 * shows the locale's default date-time format, and answers are stored as yyyy-MM-dd'T'HH:mm. init
 * fills the title and description and attaches a watcher that reports each edit. applyAnswer and
 * bindAnswer convert between the two formats, and validate sets the error text and step state.
 */
package com.ixrevan.sns.presentation.screen.questionnary.views

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.ixrevan.sns.core.common.formatRequired
import com.ixrevan.sns.core.common.fromHtml
import com.ixrevan.sns.core.common.handleUrlClicks
import com.ixrevan.sns.core.data.source.applicant.remote.Questionnaire
import com.ixrevan.sns.core.data.source.applicant.remote.QuestionnaireMapper
import com.ixrevan.sns.core.widget.SNSStepState
import com.ixrevan.sns.core.widget.setSnsStepState
import com.ixrevan.sns.presentation.screen.questionnary.QuestionnaireItem
import com.ixrevan.sns.presentation.screen.questionnary.QuestionnaireUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.android.extensions.LayoutContainer

internal class DateTimeQuestionnaireItem(
    private val strings: Map<String, String?>,
    private val field: QuestionnaireItem.DateTime,
    override val containerView: View,
    onLinkClicked: ((String) -> Unit),
    onUpdateItem: ((QuestionnaireItem) -> Unit)
) : LayoutContainer, QuestionnaireFieldView, ContainerHolder {

    @SuppressLint("SimpleDateFormat")
    private val dateFormat: DateFormat = SimpleDateFormat.getDateTimeInstance()

    // Format in which the answer is stored in the questionnaire
    @SuppressLint("SimpleDateFormat")
    private val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US)

    private val views = DateTimeViews(containerView)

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

        views.inputLayout()?.editText?.addTextChangedListener(DateTimeChangeWatcher(onUpdateItem, this))
        views.inputLayout()?.editText?.hint = field.item.placeholder
        // The input layout gets the display format, the same one applyAnswer uses to parse its
        // text.
        views.inputLayout()?.setDateFormatter(dateFormat)
    }

    override fun validate(): Boolean {
        views.inputLayout()?.error = QuestionnaireUtils.getErrorText(field, strings, views.inputLayout()?.editText?.text?.toString())

        // The required flag gates the result: an optional field can show error text yet still
        // validate as true with the INIT state.
        val hasError = field.item.isRequired == true && views.inputLayout()?.error?.isNotEmpty() == true

        views.inputLayout()?.setSnsStepState(if (hasError) SNSStepState.REJECTED else SNSStepState.INIT)

        return !hasError
    }

    fun getField(): QuestionnaireItem.DateTime = field

    override fun getFieldName(): String = field.sectionId

    override fun getFieldId(): String? = field.item.id

    override fun applyAnswer(questionnaire: Questionnaire): Questionnaire {
        val text = views.inputLayout()?.editText?.text?.toString()
        // If nothing is typed, nothing is written, and whatever answer the questionnaire already
        // holds is returned untouched.
        if (text.isNullOrBlank()) return questionnaire

        try {
            val date = dateFormat.parse(text)

            return date?.run {
                QuestionnaireMapper.setAnswer(questionnaire, field.sectionId, field.item.id, isoFormat.format(this))
            } ?: questionnaire
        } catch (e: Exception) {
            // Unparseable text is cleared, which triggers the watcher and so onUpdateItem, and the
            // questionnaire comes back unchanged.
            views.inputLayout()?.editText?.setText(null)
        }

        return questionnaire
    }

    override fun bindAnswer(questionnaire: Questionnaire) {
        val value = QuestionnaireMapper.getAnswer(questionnaire, field.sectionId, field.item.id)
        // Unlike the date-only item, a missing or blank stored answer clears the input with null
        // text, so binding replaces whatever was typed.
        views.inputLayout()?.editText?.setText(
            if (!value.isNullOrBlank()) {
                isoFormat.parse(value)?.let { dateFormat.format(it) }
            } else null
        )
    }

    class DateTimeChangeWatcher(
        private val onUpdateItem: ((QuestionnaireItem) -> Unit)?,
        private val item: DateTimeQuestionnaireItem
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        /**
         * Fires after every change, including setText calls made by applyAnswer and bindAnswer,
         * and passes the field descriptor rather than the text.
         */
        override fun afterTextChanged(editable: Editable?) {
            onUpdateItem?.invoke(item.getField())
        }
    }
}
