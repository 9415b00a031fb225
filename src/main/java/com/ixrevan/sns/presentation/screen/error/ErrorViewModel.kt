/*
 * Base view model for screens that can fail. Subclasses supply the error through createErrorData,
 * and emitError wraps it in an Event and posts it to the LiveData that ErrorFragment observes.
 */
package com.ixrevan.sns.presentation.screen.error

import androidx.lifecycle.LiveData
import com.ixrevan.sns.core.data.model.ErrorData
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicRepository
import com.ixrevan.sns.core.presentation.base.ActionLiveData
import com.ixrevan.sns.core.presentation.base.Event
import com.ixrevan.sns.core.presentation.base.SNSViewModel

internal abstract class ErrorViewModel<S : SNSViewModel.SNSViewModelState>(
    commonRepository: CommonRepository,
    dataRepository: DynamicRepository,
) : SNSViewModel<S>(commonRepository, dataRepository) {

    /**
     * The field is private and exposed only as read-only LiveData, so only this class can post
     * events.
     */
    private val errorEvents = ActionLiveData<Event<ErrorData>>()

    fun getErrorEvents(): LiveData<Event<ErrorData>> = errorEvents

    abstract fun createErrorData(): ErrorData

    fun emitError() {
        // createErrorData is called again on each emitError, so each emission carries newly built
        // data.
        errorEvents.value = Event(createErrorData())
    }

}
