package com.ixrevan.sns.core

import com.ixrevan.sns.core.common.RotationDetector
import com.ixrevan.sns.core.data.source.applicant.ApplicantRepository
import com.ixrevan.sns.core.data.source.cache.FileRepository
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicRepository
import com.ixrevan.sns.core.data.source.extensions.ExtensionProvider
import kotlinx.serialization.json.Json

/**
 * Holds the SDK's repositories for the running session; use cases and view model factories take
 * what they need from it.
 */
internal class ServiceLocator(
    val commonRepository: CommonRepository,
    val dataRepository: DynamicRepository,
    val fileRepository: FileRepository,
    val applicantRepository: ApplicantRepository,
    val json: Json = Json { ignoreUnknownKeys = true },
    val extensionProvider: ExtensionProvider = ExtensionProvider(),
    val rotationDetector: RotationDetector = RotationDetector(),
) {
    /** The same repository under the name the questionnaire use cases use. */
    val dynamicRepository: DynamicRepository
        get() = dataRepository

    companion object {
        /** The locator of the running verification session; the session's start sets it. */
        @Volatile
        var current: ServiceLocator? = null
    }
}
