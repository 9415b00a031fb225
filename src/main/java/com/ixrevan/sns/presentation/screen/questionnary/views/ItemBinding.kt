package com.ixrevan.sns.presentation.screen.questionnary.views

import com.ixrevan.sns.core.data.source.applicant.remote.Questionnaire

/**
 * The view of one questionnaire item: it checks its input and moves its answer in and out of
 * the questionnaire. An item that asks for nothing keeps the questionnaire as it is.
 */
internal interface ItemBinding {
    fun validate(): Boolean

    val fieldCode: String?
        get() = null

    val answer: String?
        get() = null

    fun writeAnswer(questionnaire: Questionnaire): Questionnaire = questionnaire

    fun readAnswer(questionnaire: Questionnaire) {}
}

/**
 * Where an item's answer is kept in the questionnaire: the section [fieldName], the question
 * [fieldValue].
 */
internal interface ContainerHolder {
    val fieldName: String?
    val fieldValue: String?
}
