package com.ixrevan.sns.presentation.screen.questionnary

import android.text.InputType
import com.ixrevan.sns.core.data.model.ValidationRule
import com.ixrevan.sns.core.data.source.applicant.remote.QuestionnaireOption
import com.ixrevan.sns.core.domain.CountryResultData
import com.ixrevan.sns.core.widget.autocompletePhone.PhoneNumberKit

/**
 * A question of a questionnaire's section, as one of the kinds the screen shows. [name] is the id
 * of the section, under which the answer is stored with the question's id.
 */
internal sealed class QuestionnaireItem {
    abstract val name: String
    abstract val question: Question

    val isRequired: Boolean
        get() = question.required == true

    val isOptional: Boolean
        get() = !isRequired

    /** The section the answer is kept in. */
    val code: String
        get() = name

    /** Text and links only; asks for nothing. */
    data class Info(override val name: String, override val question: Question) : QuestionnaireItem()

    /** Free text. */
    data class Text(override val name: String, override val question: Question) : QuestionnaireItem()

    /** Typed input (number, e-mail, ...), with the question's length limit. */
    data class Input(override val name: String, override val question: Question) : QuestionnaireItem()

    /** One of the question's options. */
    data class Radio(override val name: String, override val question: Question) : QuestionnaireItem()

    /** Any of the options of [questionnaire], the question kept under section [key]. */
    data class CheckBoxQuestionnaireItem(val key: String, val questionnaire: Question) : QuestionnaireItem() {
        override val name: String
            get() = key
        override val question: Question
            get() = questionnaire
    }

    /** A date, of the question [item] kept under section [sectionId]. */
    data class Date(val sectionId: String, val item: Question) : QuestionnaireItem() {
        override val name: String
            get() = sectionId
        override val question: Question
            get() = item
    }

    /** A date and time, of the question [item] kept under section [sectionId]. */
    data class DateTime(val sectionId: String, val item: Question) : QuestionnaireItem() {
        override val name: String
            get() = sectionId
        override val question: Question
            get() = item
    }

    /** A file, of the question [item] kept under section [sectionId]. */
    data class File(val sectionId: String, val item: Question) : QuestionnaireItem() {
        override val name: String
            get() = sectionId
        override val question: Question
            get() = item
    }

    /** Files, of [questionnaire], the question kept under section [key]. */
    data class FileQuestionnaireItem(val key: String, val questionnaire: Question) : QuestionnaireItem() {
        override val name: String
            get() = key
        override val question: Question
            get() = questionnaire
    }

    /** One of the question's options, picked from a list. */
    data class Dropdown(override val name: String, override val question: Question) : QuestionnaireItem()

    /** A phone number, checked against the dial codes of [state]'s countries when it has them. */
    data class Phone(override val name: String, override val question: Question, val state: PhoneState? = null) :
        QuestionnaireItem()

    /** The phone countries ([config]) and the countries to pick from, with the applicant's own. */
    data class PhoneState(val config: PhoneNumberKit.Config?, val countryResult: CountryResultData?)

    /**
     * A question as the server describes it. [type] names its kind ("text", "singleSelect"...);
     * [format] names the kind of input ("number", "email", "phone", ...); [maxLength] limits the answer's length; [minFiles] and [maxFiles] the number
     * of files; [isRejected] tells that the reviewer turned the answer down.
     */
    data class Question(
        val id: String,
        val title: String? = null,
        val description: String? = null,
        val hint: String? = null,
        val required: Boolean? = null,
        val options: List<QuestionnaireOption>? = null,
        val format: String? = null,
        val maxLength: Int? = null,
        val isRejected: Boolean? = null,
        val minFiles: Long? = null,
        val maxFiles: Long? = null,
        val type: String? = null,
    ) {
        /** The key the answer is kept under in its section: the question's id. */
        val answer: String
            get() = id

        val isRequired: Boolean?
            get() = required

        val placeholder: String?
            get() = hint
    }
}

/**
 * The error for [answer]: the "required" text when a required question is left blank, the "not
 * valid" text when the answer breaks the question's rule; null when the answer is fine.
 */
internal fun QuestionnaireItem.Question.errorMessage(strings: Map<String, String?>, answer: String?): String? {
    val rule = validationRule()
    return when {
        required == true && answer.isNullOrBlank() -> strings["sns_quiestionnaire_field_isRequired"] ?: ""
        rule is ValidationRule.Length && (answer?.length ?: 0) > rule.length ->
            strings["sns_quiestionnaire_field_isNotValid"] ?: ""
        else -> null
    }
}

internal fun QuestionnaireItem.errorMessage(strings: Map<String, String?>, answer: String?): String? =
    question.errorMessage(strings, answer)

/** The rule the answer must keep; null when there is none. */
internal fun QuestionnaireItem.Question.validationRule(): ValidationRule? =
    maxLength?.let { ValidationRule.Length(it) }

/** The keyboard for the question's [QuestionnaireItem.Question.format]; plain text by default. */
internal fun QuestionnaireItem.Question.inputType(): Int = when (format?.lowercase()) {
    "number", "integer" -> InputType.TYPE_CLASS_NUMBER
    "decimal" -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    "email" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    "phone" -> InputType.TYPE_CLASS_PHONE
    else -> InputType.TYPE_CLASS_TEXT
}

/**
 * The checks of questionnaire items.
 */
internal object QuestionnaireUtils {
    /** The error [field] shows for [answer]; see [QuestionnaireItem.Question.errorMessage]. */
    fun getErrorMessage(field: QuestionnaireItem, strings: Map<String, String?>, answer: String?): String? =
        field.errorMessage(strings, answer)

    /** The rule on the number of files of [question]: a range when both ends are given. */
    fun validationRuleOf(question: QuestionnaireItem.Question): ValidationRule? {
        val min = question.minFiles
        val max = question.maxFiles
        return when {
            min != null && max != null -> ValidationRule.FileCount(ValidationRule.Range(min, max))
            min != null -> ValidationRule.MinFiles(min)
            max != null -> ValidationRule.MaxFiles(max)
            else -> null
        }
    }

    /** As [getErrorMessage]. */
    fun getErrorText(field: QuestionnaireItem, strings: Map<String, String?>, answer: String?): String? =
        field.errorMessage(strings, answer)

    /**
     * The error of a rejected [field]: the "required" text when it is required, else the "not
     * valid" text, else [defaultErrorMessage].
     */
    fun errorMessage(field: QuestionnaireItem, strings: Map<String, String?>, defaultErrorMessage: String): String =
        field.errorMessage(strings, null)?.takeIf { it.isNotEmpty() }
            ?: strings["sns_quiestionnaire_field_isNotValid"] ?: defaultErrorMessage
}
