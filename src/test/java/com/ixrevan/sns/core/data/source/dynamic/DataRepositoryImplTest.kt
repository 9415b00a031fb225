/*
 * Builds DataRepositoryImpl over in-memory fakes. The settings repository has locale "en" and a
 * fixed token, the applicant source has an empty message flow, and the CommonService records its
 * applicant, documents and config calls in calls. Both the scope and the dispatcher are
 * Dispatchers.Unconfined, so work the repository starts runs on the calling thread until it
 * suspends, and the fakes never suspend. The tests check three things: getAll publishes dataFlow
 * only once every part has loaded, a failing part stops the later parts and the publishing, and a
 * kept applicant is fetched again only on reload.
 */
package com.ixrevan.sns.core.data.source.dynamic

import com.ixrevan.ff.FeatureFlagsManager
import com.ixrevan.sns.core.Launcher
import com.ixrevan.sns.core.data.model.ApplicantSettings
import com.ixrevan.sns.core.data.model.DynamicDocumentsData
import com.ixrevan.sns.core.data.model.SNSMessage
import com.ixrevan.sns.core.data.model.SdkConfig
import com.ixrevan.sns.core.data.model.remote.response.ApplicantResponse
import com.ixrevan.sns.core.data.source.applicant.ApplicantDataSource
import com.ixrevan.sns.core.data.source.common.CommonService
import com.ixrevan.sns.core.data.source.settings.SettingsRepository
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The repository behind every SDK screen: it publishes its data only once every part has loaded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DataRepositoryImplTest {
    /**
     * SupervisorJob keeps one failing child from cancelling the whole scope, and tearDown cancels
     * the scope after each test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    /**
     * Only fetchApplicant, getDocuments and getConfig append here, so order assertions see these
     * three calls and no others.
     */
    private val calls = mutableListOf<String>()
    /**
     * The failure test sets this before getAll so that getConfig records its call and then throws
     * IOException.
     */
    private var configFails = false

    private val service = object : CommonService {
        override suspend fun fetchApplicant(id: String) = ApplicantResponse(id).also { calls += "applicant $id" }
        override suspend fun getDocuments() = DynamicDocumentsData("basic", emptyList()).also { calls += "documents" }
        override suspend fun getConfig(reload: Boolean?): SdkConfig {
            calls += "config"
            if (configFails) throw IOException("offline")
            return SdkConfig()
        }
        // "count" holds an Int, and the first test expects only the String entry "title" to
        // survive.
        override suspend fun getStrings(language: String) = mapOf<String, Any?>("title" to "Hello", "count" to 3)
        override suspend fun getSettings() = ApplicantSettings()
        override suspend fun getFallbackStrings() = DynamicRepository.DynamicDocuments(mapOf("title" to "Hi"))
        override suspend fun getFeatureFlags(request: FeatureFlagsManager.Request) = emptyMap<String, FeatureFlagsManager.Value>()
    }

    private val repository = DataRepositoryImpl(
        settingsRepository = object : SettingsRepository {
            override val locale = "en"
            override suspend fun getToken() = "token"
        },
        applicantDataSource = object : ApplicantDataSource {
            override fun dataFlow(token: String) = emptyFlow<SNSMessage.ServerMessage>()
        },
        commonService = service,
        scope = scope,
        dispatcher = Dispatchers.Unconfined,
        tokenProvider = Launcher("token"),
    )

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun getAllPublishesTheDataOnceEveryPartHasLoaded() = runBlocking {
        // dataFlow.value is read straight after getAll returns, with no waiting.
        repository.getAll()
        val data = repository.dataFlow.value!!
        // A null id asks for the applicant by the settings' locale; only string values are kept.
        assertEquals("en", data.applicant.data.id)
        assertEquals(mapOf("title" to "Hello"), data.strings.data.strings)
        assertEquals("basic", data.documents.data.levelName)
    }

    @Test
    fun aFailingPartEndsGetAllBeforeTheLaterPartsAndThePublishing() {
        configFails = true
        assertThrows(IOException::class.java) { runBlocking { repository.getAll() } }
        // The applicant is fetched before config, and documents never appear, so getAll stops at
        // the first failing part.
        assertEquals(listOf("applicant en", "config"), calls)
        // Nothing is published when a part fails, so dataFlow keeps its initial null.
        assertNull(repository.dataFlow.value)
    }

    @Test
    fun aKeptPartIsFetchedAgainOnlyOnReload() = runBlocking {
        // The second call with the same id is answered from the kept applicant, so calls holds a
        // single entry.
        repository.fetchApplicant("a1")
        repository.fetchApplicant("a1")
        assertEquals(listOf("applicant a1"), calls)
        // reload = true fetches again and replaces the kept applicant with a2.
        assertEquals("a2", repository.fetchApplicant("a2", reload = true).id)
        // Without a reload the kept applicant is handed out whatever id is asked for.
        assertEquals("a2", repository.fetchApplicant("a3").id)
    }
}
