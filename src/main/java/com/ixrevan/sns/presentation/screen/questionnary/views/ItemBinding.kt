package com.ixrevan.sns.presentation.screen.questionnary.views

import com.ixrevan.sns.core.data.source.applicant.remote.Questionnaire

/**
 * The view of one questionnaire item: it checks its input and moves its answer in and out of
 * the questionnaire. An item that asks for nothing keeps the questionnaire as it is.
 */
internal interface ItemBinding {
    fun validate(): Boolean

    /** The section the answer is kept in; see [ContainerHolder]. */
    val fieldName: String?
        get() = null

    val fieldCode: String?
        get() = null

    val answer: String?
        get() = null

    fun writeAnswer(questionnaire: Questionnaire): Questionnaire = questionnaire

    fun readAnswer(questionnaire: Questionnaire) {}

    /** As [writeAnswer], for a questionnaire that may not be there yet. */
    fun fillQuestionnaire(questionnaire: Questionnaire?): Questionnaire? = questionnaire?.let { writeAnswer(it) }

    /** As [readAnswer], for a questionnaire that may not be there yet. */
    fun bind(newQuestionnaire: Questionnaire?) {
        newQuestionnaire?.let { readAnswer(it) }
    }
}

/**
 * Where an item's answer is kept in the questionnaire: the section ([ItemBinding.fieldName] or
 * [fieldKey]), the question [fieldValue]; null for an item that names them otherwise.
 */
internal interface ContainerHolder {
    val fieldKey: String?
        get() = null
    val fieldValue: String?
        get() = null
}

/**
 * The view of one questionnaire item that always has a questionnaire to fill in and restore from.
 */
internal interface QuestionnaireFieldView {
    fun validate(): Boolean

    /** The section the answer is kept in. */
    fun getFieldName(): String? = null

    /** The question the answer is kept under. */
    fun getFieldId(): String? = null

    fun applyAnswer(questionnaire: Questionnaire): Questionnaire = questionnaire

    fun bindAnswer(questionnaire: Questionnaire) {}

    /** The questionnaire with this item's answer; see [applyAnswer]. */
    fun fillQuestionnaire(questionnaire: Questionnaire): Questionnaire = applyAnswer(questionnaire)

    /** Shows the answer the questionnaire has for this item; see [bindAnswer]. */
    fun restoreFrom(questionnaire: Questionnaire) = bindAnswer(questionnaire)
}

/** An item whose answer is picked from a list, by its index. */
internal interface ItemSelector {
    fun selectItem(index: Int)
}
