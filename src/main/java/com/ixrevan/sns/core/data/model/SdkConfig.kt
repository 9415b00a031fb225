package com.ixrevan.sns.core.data.model

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * The SDK's settings for the applicant's level; dictionaries hold lists such as "countries".
 */
data class SdkConfig(
    val dictionaries: Map<String, Map<String, Any?>>? = null,
    val documentsByCountry: String? = null,
) : java.io.Serializable

/**
 * The document types each country asks for, as the config's JSON text gives them: country key to
 * a map of document type to its sides; null when the config has none.
 */
fun SdkConfig.getDocumentsByCountry(json: Json): Map<String, Map<String, Any?>>? =
    documentsByCountry?.let { text ->
        json.parseToJsonElement(text).jsonObject.mapValues { (_, types) ->
            (types as? JsonObject)?.mapValues { (_, sides) -> sides.toString() } ?: emptyMap()
        }
    }
