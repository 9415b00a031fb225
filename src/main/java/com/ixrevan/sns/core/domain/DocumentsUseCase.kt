/*
 * Builds the document list for a country. run fetches the SDK config and the applicant from the
 * dynamic repository, then checks the requested country key against the config's countries
 * dictionary. It takes the document names listed for that country and adds the values the
 * applicant holds for an optional extra document type.
 */
package com.ixrevan.sns.core.domain

import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.DocumentType
import com.ixrevan.sns.core.data.model.SdkConfig
import com.ixrevan.sns.core.data.model.getDocumentsByCountry
import com.ixrevan.sns.core.data.source.dynamic.DynamicRepository
import com.ixrevan.sns.core.domain.base.UseCase

internal class DocumentsUseCase(
    private val dataRepository: DynamicRepository,
    private val json: kotlinx.serialization.json.Json
) : UseCase<DocumentsUseCase.Result, DocumentsUseCase.DocumentsParams>() {

    constructor(serviceLocator: ServiceLocator) : this(serviceLocator.dataRepository, serviceLocator.json)

    data class Result(
        val currentCountryKey: String? = null,
        val documents: List<Document> = emptyList()
    )

    class DocumentsParams(
        val countryKey: String?,
        val extraDocumentType: String?
    )

    suspend fun run(params: DocumentsParams): Result {

        val config: SdkConfig = dataRepository.fetchConfig()
        val docs = config.getDocumentsByCountry(json)

        // Получаем ключ страны. Если указанный ключ не найден, отдаем null
        val countryKey: String? =
            params.countryKey?.let { key ->
                key.takeIf {
                    // The key counts only if the countries dictionary exists and contains it; a
                    // key absent from the dictionary gives null, and the lookup below then runs
                    // with null.
                    config.dictionaries?.get("countries")?.containsKey(key) == true
                }
            }

        val applicant = dataRepository.fetchApplicant()
        // The extras are the values of the applicant's documents of that type, gathered into a
        // set; a null type or no matching documents gives an empty set.
        val extraDocs = params.extraDocumentType?.let {
            applicant.getDocuments(DocumentType(it))?.map { it.value }?.toSet()
        } ?: emptySet()

        // The country's entry must be a map. Its String keys come first, then the extras. A
        // missing or non-map entry gives an empty list, dropping the extras as well.
        val documents = (docs?.get(countryKey) as? Map<*, *>)
            ?.keys?.filterIsInstance<String>()?.plus(extraDocs)
            ?.map {
                Document(it)
            } ?: emptyList()

        return Result(
            currentCountryKey = countryKey,
            documents = documents
        )
    }

}
