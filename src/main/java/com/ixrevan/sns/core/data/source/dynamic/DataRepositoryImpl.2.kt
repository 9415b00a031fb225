package com.ixrevan.sns.core.data.source.dynamic

import com.ixrevan.log.LogManager
import com.ixrevan.log.logTag
import com.ixrevan.sns.core.data.model.RequiredIdDocStatus
import com.ixrevan.sns.core.data.model.SNSMessage
import com.ixrevan.sns.core.data.model.SdkConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.debug
import logging.warning

internal class DataRepositoryImpl : DataRepositoryAbs() {

    private var restartManualUpdateJob: Job? = null

    //region Abstract methods
    override suspend fun getFeatureFlagsAsResult(): DataResult<DynamicData.FeatureFlags> =
        fetchResult { getFallbackStringsKeeper().get(false) }

    override suspend fun getConfigAsResult(force: Boolean): DataResult<SdkConfig> =
        fetchResult { getConfigKeeper().get(force) }

    override suspend fun getStringsAsResult(force: Boolean): DataResult<DynamicData.DynamicSourceResult> =
        fetchResult { getStringsKeeper().get(false) }

    override suspend fun getRequiredIdDocStatus(force: Boolean): DataResult<RequiredIdDocStatus> =
        fetchResult { getDocumentsKeeper().get(force) }
    //endregion

    //region Private methods
    private fun socketEventsFlow(): Flow<SNSMessage.ServerMessage> =
        dataFlow().onEach { message ->
            LogManager.debug(logTag, "Socket event: $message")

            // Any message type not listed is only logged as dropped.
            when (message) {
                is SNSMessage.ServerMessage.ApplicantLevelChangeMessage -> {
                    // The new token is stored before fetchAll is launched, so the refresh requests
                    // use it.
                    message.payload?.newToken?.let { getTokenProvider().setToken(it) }
                    scope.launch(dispatcher) { fetchAll() }
                }
                is SNSMessage.ServerMessage.ApplicantStatusChangeMessage -> {
                    message.payload?.newToken?.let { getTokenProvider().setToken(it) }
                    scope.launch(dispatcher) { fetchAll() }
                    restartManualUpdate()
                }
                is SNSMessage.ServerMessage.ApplicantActionStatusChangeMessage -> {
                    // Action status changes update the token and start periodic refresh, but
                    // trigger no immediate fetchAll.
                    message.payload?.newToken?.let { getTokenProvider().setToken(it) }
                    restartManualUpdate()
                }
                is SNSMessage.ServerMessage.AddedIdDocMessage -> {
                    scope.launch(dispatcher) { fetchAll() }
                    restartManualUpdate()
                }
                is SNSMessage.ServerMessage.ApplicantQueueStatusMessage -> {
                    // noop
                }
                else -> LogManager.warning(logTag, "Dropped")
            }
        }.onStart { restartManualUpdate() }

    // Periodically refreshes all data every two minutes while the scope is active
    private fun restartManualUpdate() {
        // Each call starts another loop and stores it in restartManualUpdateJob. Nothing here
        // stops the loop; it ends only when scope is cancelled.
        restartManualUpdateJob = scope.launch {
            while (isActive) {
                // 120_000 ms is two minutes between refreshes.
                delay(120_000L)
                ensureActive()
                LogManager.debug(logTag, "Manually update data")
                // fetchAll runs in a child coroutine, so a slow refresh does not push back the
                // next two-minute tick.
                launch { fetchAll() }
            }
        }
    }
    //endregion
}
