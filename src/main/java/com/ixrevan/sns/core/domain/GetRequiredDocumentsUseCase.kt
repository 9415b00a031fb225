/*
 * Loads the applicant and their documents, then sorts the documents with a DocumentFilter
 * comparator built from that applicant. It saves a state made from both when the factory can build
 * one, and returns the sorted list as a Result.
 */
package com.ixrevan.sns.core.domain

import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.DocumentFilter
import com.ixrevan.sns.core.data.model.SNSSDKStateFactory
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicRepository

internal class GetRequiredDocumentsUseCase(
    private val commonRepository: CommonRepository,
    private val dataRepository: DynamicRepository
) {

    suspend operator fun invoke(force: Boolean): Result<List<Document>> {
        return try {
            val applicant = dataRepository.fetchApplicant()
            val documentsResponse = dataRepository.getDocuments(force)
            val documents = documentsResponse.data.documents.sortedWith(DocumentFilter(applicant))
            // A null state from the factory skips the save, and the documents still come back as
            // success. An exception from any step, including the save, becomes a failure.
            SNSSDKStateFactory.create(applicant, documents)?.let { updatedState ->
                commonRepository.saveState(updatedState)
            }
            Result.success(documents)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

}
