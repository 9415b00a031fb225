package com.ixrevan.sns.core.data.source.dynamic

import com.ixrevan.ff.FeatureFlagsManager
import com.ixrevan.log.LogManager
import com.ixrevan.log.logError
import com.ixrevan.log.tag
import com.ixrevan.sns.core.data.model.Applicant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import logging.info
import logging.warn

/**
 * Default implementation of DataRepository
 * */

@Suppress("TooGenericExceptionCaught")
internal class DataRepositoryImpl : DataRepository {

    override suspend fun getAll() {
        val steps = listOf<suspend CoroutineScope.() -> Unit>(
            { applicantKeeper.load() },
            { configKeeper.load() },
            { stringsKeeper.load() },
            { documentsKeeper.load() },
            { fallbackStringsKeeper.load() },
            { updateDataFlow() },
        )
        // Each step runs in its own coroutineScope, so a step and any children it starts finish
        // before the next begins. A failure ends getAll and skips the later steps, including
        // updateDataFlow.
        steps.forEach { coroutineScope(it) }
    }

    /**
     * Updates Applicant Status and Document(s) Status.
     * A new config is requested when the level name has changed.
     */
    private suspend fun CoroutineScope.updateDocumentStatusAndApplicant() {
        coroutineScope {
            try {
                // The level is read before the reload so that a change can be detected afterwards.
                val previousLevel = documentsKeeper.get(false).response?.levelName
                // Applicant and documents reload at the same time, and the first failure is
                // rethrown here.
                awaitAll(
                    this@updateDocumentStatusAndApplicant.async { updateApplicantStatus() },
                    this@updateDocumentStatusAndApplicant.async { updateDocumentStatus() },
                )

                val currentLevel = documentsKeeper.get(false).response?.levelName
                // A change to null never triggers a reload, while a change from null to a level
                // does.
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
        return try {
            val getSupportedFlagsResult = commonService.getFeatureFlags(FeatureFlagsManager.buildRequest())

            val resultList = arrayListOf<FeatureFlags.ResultAction>()
            getSupportedFlagsResult.entries.forEach {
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

    override suspend fun getApplicantAsResult(applicantId: String, forceRefresh: Boolean): DataResult<Applicant> {
        return applicantKeeper.getAsResult(forceRefresh, applicantId)
    }


}
