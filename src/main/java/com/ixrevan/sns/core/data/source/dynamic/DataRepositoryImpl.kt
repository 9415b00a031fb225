/*
 * Keeps the SDK's applicant, documents, config, strings and fallback strings in five Keeper
 * caches, each loaded through commonService, and publishes them together as one DynamicData in
 * dataFlow once every part has a cached value. Getters read a part through updateDataPart, which
 * first waits for any pending server-message reload and then republishes when the fetched value
 * differs from the cached one. Server messages from applicantDataSource are shared while
 * subscribed, and each one queues a forced applicant reload followed by a republish. refreshAll
 * reloads every part concurrently, getAll calls load on each keeper one after another and then
 * publishes, and socket events trigger refreshes and a two-minute refresh loop.
 */
package com.ixrevan.sns.core.data.source.dynamic

import com.ixrevan.ff.FeatureFlagsManager
import com.ixrevan.log.LogManager
import com.ixrevan.log.logError
import com.ixrevan.log.logTag
import com.ixrevan.log.tag
import com.ixrevan.sns.core.Launcher
import com.ixrevan.sns.core.common.SNSSessionHolder
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.DynamicDocumentsData
import com.ixrevan.sns.core.data.model.RequiredIdDocStatus
import com.ixrevan.sns.core.data.model.SNSInitConfig
import com.ixrevan.sns.core.data.model.SNSMessage
import com.ixrevan.sns.core.data.model.SdkConfig
import com.ixrevan.sns.core.data.model.remote.response.toApplicant
import com.ixrevan.sns.core.data.source.applicant.ApplicantDataSource
import com.ixrevan.sns.core.data.source.common.CommonService
import com.ixrevan.sns.core.data.source.dynamic.DynamicRepository.DynamicData
import com.ixrevan.sns.core.data.source.dynamic.DynamicRepository.DynamicDocuments
import com.ixrevan.sns.core.data.source.dynamic.DynamicRepository.Strings
import com.ixrevan.sns.core.data.source.settings.SettingsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.debug
import logging.info
import logging.warn
import logging.warning

/**
 * Default implementation of DataRepository
 * */
/**
 * Dynamic SDK data repository.
 */
@Suppress("TooGenericExceptionCaught")
internal class DataRepositoryImpl(
    private val settingsRepository: SettingsRepository,
    private val applicantDataSource: ApplicantDataSource,
    private val commonService: CommonService,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val tokenProvider: Launcher<String>,
) : DynamicRepository {

    /**
     * Holds the pending dataFlow recompute; restartDataFlowJob cancels it before starting another,
     * so at most one recompute from that path is pending at a time.
     */
    private var dataFlowJob: Job? = null
    /**
     * Last reload started by launchServerMessages; updateDataPart, refreshAll and
     * launchServerMessages join it, so reads wait until the applicant reload after a server
     * message has finished.
     */
    private var serverMessagesJob: Job? = null

    /**
     * The loader argument is the applicant id; a null id makes fetchApplicant receive
     * settingsRepository.locale in its place.
     */
    private val applicantKeeper: Keeper<Applicant, String?> =
        Keeper(scope, dispatcher, { id, _ ->
            commonService.fetchApplicant(id ?: settingsRepository.locale).toApplicant()
        }, "$tag Applicant")

    private val documentsKeeper: Keeper<DynamicDocumentsData, Unit> =
        Keeper(scope, dispatcher, { _, _ ->
            commonService.getDocuments()
        }, "$tag Documents")

    /**
     * The Boolean argument is forwarded to getConfig as its reload flag.
     */
    private val configKeeper: Keeper<SdkConfig, Boolean> =
        Keeper(scope, dispatcher, { reload, _ ->
            commonService.getConfig(reload)
        }, "$tag Config")

    /**
     * Non-string values from the server map are dropped and a null map becomes empty, so the
     * result is always a mutable String-to-String map.
     */
    private val stringsKeeper: Keeper<Strings, Unit> =
        Keeper(scope, dispatcher, { _, _ ->
            val strings = commonService.getStrings(SNSSessionHolder.locale.language).orEmpty().filter { it.value is String }
                .mapValues { it.value as String }.toMutableMap()
            val applicantSettings = commonService.getSettings()
            // Strings from the init config override the ones from the server
            (SNSSessionHolder.conf ?: SNSInitConfig()).strings?.onEach { (k, v) -> strings[k] = v }
            // With server strings {a=x, b=z} and init config strings {a=y}, the map becomes {a=y,
            // b=z}; a missing init config is replaced by a default SNSInitConfig, and its null
            // strings leave the map unchanged.
            Strings(strings, applicantSettings)
        }, "$tag Strings")

    private val fallbackStringsKeeper: Keeper<DynamicDocuments, Unit> =
        Keeper(scope, dispatcher, { _, _ ->
            commonService.getFallbackStrings()
        }, "$tag Strings")

    /**
     * Shared only while collected, staying alive 5000 ms after the last subscriber leaves and
     * replaying nothing, so late subscribers see only new messages; conflate keeps just the latest
     * message when handling lags, and onEach starts the applicant reload before the message is
     * emitted.
     */
    override val serverMessages: SharedFlow<SNSMessage.ServerMessage> =
        applicantDataSource.dataFlow(tokenProvider.value)
            .conflate()
            .onStart { LogManager.d(this@DataRepositoryImpl.tag, "Server messages: started") }
            .onEach { launchServerMessages(scope) }
            // Errors of the server messages stream are dropped
            .catch { }
            .onCompletion { LogManager.d(this@DataRepositoryImpl.tag, "Server messages: completed") }
            .shareIn(scope, SharingStarted.WhileSubscribed(5000), 0)

    /**
     * Stays null until updateDataFlow first finds all five parts cached.
     */
    private val _dataFlow = MutableStateFlow<DynamicData?>(null)

    override val dataFlow: MutableStateFlow<DynamicData?> = _dataFlow

    /**
     * Runs the recompute on dispatcher after cancelling any earlier one still pending.
     */
    private fun restartDataFlowJob() {
        dataFlowJob?.cancel()

        dataFlowJob = scope.launch(dispatcher) {
            updateDataFlow()
        }
    }

    /**
     * Publishes the data only when every part has been loaded.
     */
    private fun updateDataFlow() {
        // Each part is read from the keeper flow's replay cache without loading anything; an empty
        // cache yields null.
        val applicant = applicantKeeper.flow.replayCache.firstOrNull()
        val documents = documentsKeeper.flow.replayCache.firstOrNull()
        val config = configKeeper.flow.replayCache.firstOrNull()
        val strings = stringsKeeper.flow.replayCache.firstOrNull()
        val fallbackStrings = fallbackStringsKeeper.flow.replayCache.firstOrNull()

        // If any part is missing, nothing is published and dataFlow keeps its previous value; for
        // example, with four parts cached and strings missing, dataFlow stays null on first load.
        if (applicant != null && documents != null && config != null && strings != null && fallbackStrings != null) {
            dataFlow.value = DynamicData(applicant, documents, config, strings, fallbackStrings)
        } else {
            LogManager.d(tag, "updateDataFlow: skipping ...")
        }
    }

    /**
     * The fetch variants call the matching get method and return only the data of its DataResult.
     */
    override suspend fun fetchConfig(reload: Boolean): SdkConfig = getConfig(reload).data

    /**
     * The cached applicant is captured before the load so updateDataPart can compare it with the
     * new result.
     */
    override suspend fun getApplicant(id: String?, reload: Boolean): DataResult<Applicant> =
        updateDataPart(applicantKeeper.flow.replayCache.firstOrNull()) { applicantKeeper.get(id, reload) }

    override suspend fun fetchFallbackStrings(): DynamicDocuments = getFallbackStrings().data

    override suspend fun refreshAll() {
        // An empty locale makes refreshAll return without loading anything.
        if (settingsRepository.locale.isEmpty()) {
            return
        }

        // Waits for any server-message applicant reload so it does not overlap the forced reloads
        // below.
        serverMessagesJob?.join()

        // The five forced reloads run concurrently in scope; awaitAll rethrows the first failure,
        // which then skips the dataFlow restart.
        awaitAll(
            scope.async { applicantKeeper.get(null, true) },
            scope.async { documentsKeeper.get(Unit, true) },
            scope.async { configKeeper.get(true, true) },
            scope.async { stringsKeeper.get(Unit, true) },
            scope.async { fallbackStringsKeeper.get(Unit, true) },
        )

        // Launched rather than called, so refreshAll returns without waiting for the republish.
        scope.launch { restartDataFlowJob() } // update data flow after updating the data from the server
    }

    override suspend fun getStrings(): DataResult<Strings> =
        updateDataPart(stringsKeeper.flow.replayCache.firstOrNull()) { stringsKeeper.get(Unit, false) }

    override suspend fun getDocuments(reload: Boolean): DataResult<DynamicDocumentsData> =
        updateDataPart(documentsKeeper.flow.replayCache.firstOrNull()) { documentsKeeper.get(Unit, reload) }

    override suspend fun fetchApplicant(id: String?, reload: Boolean): Applicant = getApplicant(id, reload).data

    suspend fun getFallbackStrings(): DataResult<DynamicDocuments> =
        updateDataPart(fallbackStringsKeeper.flow.replayCache.firstOrNull()) { fallbackStringsKeeper.get(Unit, false) }

    /**
     * The reload flag is passed both as the loader argument and as the keeper's reload flag.
     */
    override suspend fun getConfig(reload: Boolean): DataResult<SdkConfig> =
        updateDataPart(configKeeper.flow.replayCache.firstOrNull()) { configKeeper.get(reload, reload) }

    override suspend fun fetchStrings(): Strings = getStrings().data

    /**
     * Waits for a pending server-message reload, runs [task] and republishes the data if the result changed.
     */
    private suspend fun <T> updateDataPart(prev: T?, task: suspend () -> T): T {
        // Joining first keeps a read from racing a pending server-message reload of the applicant.
        serverMessagesJob?.join()
        val result = task()
        // Compared with equals, so an equal result skips the republish, while a first load, where
        // prev is null, republishes whenever the result is non-null.
        if (prev != result) {
            updateDataFlow()
        }
        return result
    }

    private suspend fun launchServerMessages(coroutineScope: CoroutineScope) {
        // Waits for the previous reload before replacing the job reference, so reloads from
        // successive messages run one after another.
        serverMessagesJob?.join()
        serverMessagesJob = coroutineScope.launch(dispatcher) {
            applicantKeeper.get(null, true)
            updateDataFlow()
        }
    }


    override suspend fun getAll() {
        // Each step runs in its own coroutineScope, which returns only when the step finishes, so
        // the keepers load one at a time in this order with updateDataFlow last; a failing step
        // stops the ones after it.
        val steps = listOf<suspend CoroutineScope.() -> Unit>(
            { applicantKeeper.load() },
            { configKeeper.load() },
            { stringsKeeper.load() },
            { documentsKeeper.load() },
            { fallbackStringsKeeper.load() },
            { updateDataFlow() },
        )
        steps.forEach { coroutineScope(it) }
    }

    /**
     * Updates Applicant Status and Document(s) Status.
     * A new config is requested when the level name has changed.
     */
    private suspend fun CoroutineScope.updateDocumentStatusAndApplicant() {
        // Any exception from the lookups, the reloads or the config update is logged as a warning
        // and not rethrown.
        coroutineScope {
            try {
                // The level name is read before and after the reloads so that a change can be
                // detected.
                val previousLevel = documentsKeeper.get(Unit, false).data.levelName
                awaitAll(
                    this@updateDocumentStatusAndApplicant.async { updateApplicantStatus() },
                    this@updateDocumentStatusAndApplicant.async { updateDocumentStatus() },
                )

                val currentLevel = documentsKeeper.get(Unit, false).data.levelName
                // Only a change to a non-null level requests a new config; for example, level A to
                // B does, while A to null does not.
                val shouldGetNewConfig = currentLevel != previousLevel && currentLevel != null
                LogManager.info(tag(), "level changed $shouldGetNewConfig")
                if (shouldGetNewConfig) {
                    configKeeper.update(true)
                }

                updateDataFlow()
            } catch (e: Throwable) {
                LogManager.warn(tag(), "update exception: $e")
            }
        }
    }

    private suspend fun CoroutineScope.updateApplicantStatus() {
        applicantKeeper.load()
    }

    private suspend fun CoroutineScope.updateDocumentStatus() {
        documentsKeeper.load()
    }

    /**
     * Loads the remote feature flags and maps them to FeatureFlags.
     * Returns an empty FeatureFlags when loading or parsing fails.
     * */
    private suspend fun featureFlagsKeeper(): FeatureFlags {
        // Each entry becomes a ResultAction holding its key, enabled flag and variation; any
        // exception during the request or the mapping yields an empty FeatureFlags instead.
        return try {
            val flags = commonService.getFeatureFlags(FeatureFlagsManager.buildRequest())

            val resultList = arrayListOf<FeatureFlags.ResultAction>()
            flags.entries.forEach {
                val value = FeatureFlags.ResultAction(
                    it.key,
                    it.value.enabled,
                    it.value.variation,
                )
                resultList.add(value)
            }

            FeatureFlags(resultList)
        } catch (e: Exception) {
            LogManager.logError(tag(), "Failed to parse remote FFs", e)
            FeatureFlags(emptyList())
        }
    }

    /**
     * Bypasses updateDataPart, so it neither waits for a server-message reload nor republishes
     * dataFlow.
     */
    override suspend fun getApplicantAsResult(applicantId: String, forceRefresh: Boolean): DataResult<Applicant> {
        return applicantKeeper.getAsResult(forceRefresh, applicantId)
    }


    /**
     * Holds the current periodic refresh loop so restartManualUpdate can cancel it before starting
     * a new one.
     */
    private var restartManualUpdateJob: Job? = null

    //region Abstract methods
    override suspend fun getFeatureFlagsAsResult(): DataResult<DynamicDocuments> =
        fetchResult { fallbackStringsKeeper.get(Unit, false) }

    /**
     * These go through fetchResult instead of updateDataPart, so they do not join
     * serverMessagesJob here.
     */
    override suspend fun getConfigAsResult(force: Boolean): DataResult<SdkConfig> =
        fetchResult { configKeeper.get(force, force) }

    override suspend fun getStringsAsResult(force: Boolean): DataResult<Strings> =
        fetchResult { stringsKeeper.get(Unit, force) }

    override suspend fun getRequiredIdDocStatus(force: Boolean): DataResult<RequiredIdDocStatus> =
        fetchResult { documentsKeeper.get(Unit, force) }
    //endregion

    //region Private methods
    private fun socketEventsFlow(): Flow<SNSMessage.ServerMessage> =
        serverMessages.onEach { message ->
            LogManager.debug(logTag, "Socket event: $message")

            // Level and status changes and added documents each start a full refresh; status
            // changes, action status changes and added documents also restart the two-minute loop,
            // and queue status messages are ignored.
            when (message) {
                is SNSMessage.ServerMessage.ApplicantLevelChangeMessage -> {
                    // The new token is stored before refreshAll is launched, so the refresh requests
                    // use it.
                    message.payload?.newToken?.let { tokenProvider.setToken(it) }
                    scope.launch(dispatcher) { refreshAll() }
                }
                is SNSMessage.ServerMessage.ApplicantStatusChangeMessage -> {
                    message.payload?.newToken?.let { tokenProvider.setToken(it) }
                    scope.launch(dispatcher) { refreshAll() }
                    restartManualUpdate()
                }
                is SNSMessage.ServerMessage.ApplicantActionStatusChangeMessage -> {
                    // Action status changes update the token and start periodic refresh, but
                    // trigger no immediate refreshAll.
                    message.payload?.newToken?.let { tokenProvider.setToken(it) }
                    restartManualUpdate()
                }
                is SNSMessage.ServerMessage.AddedIdDocMessage -> {
                    scope.launch(dispatcher) { refreshAll() }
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
        // Each call cancels the previous loop and stores the new one in restartManualUpdateJob.
        // Otherwise the loop ends only when scope is cancelled.
        restartManualUpdateJob?.cancel()
        // Refreshes launched inside are children of this job, so cancelling the loop also cancels
        // the refreshes it started.
        restartManualUpdateJob = scope.launch {
            // Cancelling during the delay ends the loop without launching another refresh.
            while (isActive) {
                delay(120_000L)
                ensureActive()
                LogManager.debug(logTag, "Manually update data")
                // refreshAll runs in a child coroutine, so a slow refresh does not push back the
                // next two-minute tick.
                launch { refreshAll() }
            }
        }
    }
    //endregion

    companion object
}
