package com.ixrevan.sns.domain

import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.source.applicant.ApplicantRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicRepository
import java.io.File
import kotlinx.coroutines.CancellationException

/**
 * Sends the pictures of a document for the session's applicant, then reloads the applicant, so that its steps show
 * the document as sent.
 */
internal class UploadDocumentImagesUseCase(
    private val applicantRepository: ApplicantRepository,
    private val dataRepository: DynamicRepository,
) {

    constructor(serviceLocator: ServiceLocator) : this(serviceLocator.applicantRepository, serviceLocator.dataRepository)

    /**
     * Sends [pictures] (a side, or null for the step's only picture, to its file) of [document], an [idDocType] from
     * [country] (null for a document of no country); gives the applicant as the server then has it.
     */
    suspend operator fun invoke(
        document: Document,
        country: String?,
        idDocType: String,
        pictures: List<Pair<String?, File>>,
    ): Result<Applicant> = try {
        val applicant = dataRepository.fetchApplicant()
        pictures.forEach { (side, file) ->
            applicantRepository.uploadIdDoc(applicant.id, document.type.value, idDocType, country, side, file)
        }
        Result.success(dataRepository.fetchApplicant(reload = true))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}
