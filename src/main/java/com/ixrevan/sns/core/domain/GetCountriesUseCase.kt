package com.ixrevan.sns.core.domain

import com.ixrevan.sns.core.data.model.DocumentType
import com.ixrevan.sns.core.data.model.SdkConfig
import com.ixrevan.sns.core.data.model.getDocumentsByCountry
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicRepository
import com.ixrevan.sns.core.domain.base.BaseUseCase
import com.ixrevan.sns.core.domain.model.Either
import kotlinx.serialization.json.Json

/**
 * The countries to pick from for a document: the config's "countries" dictionary, narrowed to the
 * countries whose documents include the asked type (all of them when no type is asked, or an
 * identity document, which is any document a country has). The
 * applicant's own country, when it is one of them, is the current one.
 */
internal class GetCountriesUseCase(
    commonRepository: CommonRepository,
    private val dataRepository: DynamicRepository,
    private val json: Json,
) : BaseUseCase<GetCountriesUseCase.Params, CountryResultData>(commonRepository) {

    data class Params(val documentType: DocumentType?)

    override suspend fun run(params: Params): Either<Exception, CountryResultData> {
        val config: SdkConfig = dataRepository.fetchConfig()
        val all = config.dictionaries?.get("countries")?.mapValues { it.value.toString() }
        val byCountry = config.getDocumentsByCountry(json)
        val type = params.documentType?.value
        val countries = if (type == null || type == "IDENTITY" || byCountry == null) all
        else all?.filterKeys { byCountry[it]?.containsKey(type) == true }
        val own = dataRepository.fetchApplicant().info?.get("country") as? String
        return Either.Right(CountryResultData(config, countries, all, own?.takeIf { countries?.containsKey(it) == true }))
    }
}
