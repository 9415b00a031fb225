package com.ixrevan.sns.core.data.source.applicant.remote

import com.ixrevan.sns.presentation.screen.questionnary.QuestionnaireItem

/**
 * A questionnaire: its id and its sections, each a map of field id to that field's data.
 */
data class Questionnaire(
    val id: String,
    val fields: Map<String, Any?> = emptyMap(),
)

/** An option of a question: [value] is answered, [label] is shown. */
data class QuestionnaireOption(val value: String, val label: String? = null) {
    override fun toString(): String = label ?: value
}

/** A questionnaire as the server sends it: the answers given, and the questions of its [sections]. */
internal data class QuestionnaireResponse(
    val id: String,
    val questionnaires: List<Questionnaire>? = null,
    val sections: List<QuestionnaireSection>? = null,
)

/** A section of a questionnaire's questions; their answers are kept under the section's [id]. */
internal data class QuestionnaireSection(
    val id: String,
    val title: String? = null,
    val items: List<QuestionnaireItem.Question>? = null,
)

/** The answers of an applicant, as they are submitted. */
data class QuestionnaireSubmitModel(
    val applicantId: String,
    val info: Map<String, Any?>?,
    val questionnaires: List<Questionnaire>? = null,
)

/**
 * Reads a questionnaire's data.
 */
object QuestionnaireMapper {
    /** The data of field [key] of [questionnaire]; null when it has none or it is not a map. */
    @Suppress("UNCHECKED_CAST")
    fun fieldMap(questionnaire: Questionnaire, key: String): Map<String, Any?>? =
        questionnaire.fields[key] as? Map<String, Any?>

    /** [questionnaire] with [fillWith] as the answer [fillBy] of section [fieldCode]. */
    fun map(questionnaire: Questionnaire?, fieldCode: String?, fillBy: String?, fillWith: String?): Questionnaire? =
        questionnaire?.withAnswer(fieldCode, fillBy, fillWith)

    /** [base] with [values] as the answer [title] of section [key]. */
    fun applyValues(base: Questionnaire, key: String, title: String?, values: List<Any?>?): Questionnaire =
        base.withAnswer(key, title, values)

    /** The values answered to [title] of section [key]; a single answer as a list of one. */
    fun extractValues(base: Questionnaire, key: String, title: String?): List<String>? {
        if (title == null) return null
        return when (val answer = fieldMap(base, key)?.get(title)) {
            null -> null
            is List<*> -> answer.map { it.toString() }
            else -> listOf(answer.toString())
        }
    }

    /** [questionnaire] with [value] as the answer [id] of section [sectionId]. */
    fun setAnswer(questionnaire: Questionnaire, sectionId: String?, id: String?, value: String?): Questionnaire =
        questionnaire.withAnswer(sectionId, id, value)

    /** The answer [id] of section [sectionId]; null when there is none. */
    fun getAnswer(questionnaire: Questionnaire, sectionId: String?, id: String?): String? =
        questionnaire.getAnswer(sectionId, id)

    /** The answer [key] of section [fieldCode]; null when there is none. */
    fun findValue(questionnaire: Questionnaire?, fieldCode: String?, key: String?): String? =
        questionnaire?.getAnswer(fieldCode, key)
}

/**
 * This questionnaire with [answer] for question [fieldValue] of section [fieldName]; the other
 * answers stay. A missing section or question leaves it as it is.
 */
fun Questionnaire.withAnswer(fieldName: String?, fieldValue: String?, answer: Any?): Questionnaire {
    if (fieldName == null || fieldValue == null) return this
    val section = QuestionnaireMapper.fieldMap(this, fieldName).orEmpty() + (fieldValue to answer)
    return copy(fields = fields + (fieldName to section))
}

/** The answer to question [fieldValue] of section [fieldName]; of a list of answers, the first. */
fun Questionnaire.getAnswer(fieldName: String?, fieldValue: String?): String? {
    if (fieldName == null || fieldValue == null) return null
    return when (val answer = QuestionnaireMapper.fieldMap(this, fieldName)?.get(fieldValue)) {
        is List<*> -> answer.firstOrNull()?.toString()
        else -> answer?.toString()
    }
}
