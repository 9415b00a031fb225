/*
 * Stand-in for the ID-verification SDK's own server, which can't be had: a small HTTP server on
 * this machine (the JDK's com.sun.net.httpserver) with in-memory applicants, serving the endpoints
 * of the SDK's SNSApi (resources/applicants/..., resources/sdk/...). Every request must carry an
 * access token this server issued (X-Access-Token); a token opens its own applicant only. Levels,
 * countries and their documents, questionnaires, eKYC sources (the fields each one needs), the
 * applicants' settings and strings come from stubs/server/seed/idv.json. An applicant's steps are
 * sent when their pictures (each side the document has) or questionnaires are; once all of its
 * level's steps are and it has agreed, it may go to the review ("pending"). Not part of the app:
 * it is built as a test source root. The server's web socket (ws/applicant) is not served.
 */
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap

class IdvServer {
    private class Applicant(val id: String, val externalUserId: String, val levelName: String) {
        val fixedInfo = LinkedHashMap<String, Any?>()
        var email: String? = null
        var phone: String? = null
        var customFields: List<Any?> = emptyList()
        val agreement = LinkedHashMap<String, String>()
        val questionnaires = LinkedHashMap<String, Map<String, Any?>>()
        /** eKYC source to the fields last sent to it. */
        val ekyc = LinkedHashMap<String, Map<String, String>>()
        /** Identifier (email or phone) to the code last sent to it. */
        val codes = HashMap<String, String>()
        /** Step (idDocSetType) to the pictures sent for it. */
        val images = LinkedHashMap<String, MutableList<Image>>()
        /** "init" until the applicant is sent to the review, then "pending". */
        var reviewStatus = "init"
    }

    /** A picture of a document's side (none: the step's only picture), of a document from a country (none for a selfie). */
    private class Image(val idDocType: String, val country: String?, val side: String?, val imageId: Int)

    /** A JSON body is parsed; any other (a picture) is kept as its bytes. */
    private class Request(val method: String, val path: List<String>, val query: Map<String, String>, val body: Any?, val bytes: ByteArray)

    private val gson = Gson()
    private val random = SecureRandom()

    @Suppress("UNCHECKED_CAST")
    private val seed: Map<String, Any?> = IdvServer::class.java.getResourceAsStream("seed/idv.json")
        .let { it ?: error("Seed file missing: seed/idv.json") }
        .use { gson.fromJson(it.reader(), Map::class.java) as Map<String, Any?> }
    private val applicants = ConcurrentHashMap<String, Applicant>()
    private val tokens = ConcurrentHashMap<String, String>()
    private var http: HttpServer? = null

    /** Starts on a free port of localhost and returns the base URL (the SDK's API URL). */
    @Synchronized
    fun start(): String {
        http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/", ::serve)
            start()
        }
        return url()
    }

    fun url(): String = "http://127.0.0.1:${http!!.address.port}/"

    @Synchronized
    fun stop() {
        http?.stop(0)
    }

    /**
     * What the host's backend asks for before it starts the SDK: an access token for the applicant
     * of its user [externalUserId] (made on the first ask, at [levelName]).
     */
    @JvmOverloads
    fun issueToken(externalUserId: String, levelName: String = seed["defaultLevel"] as String): String {
        if (level(levelName) == null) throw IllegalArgumentException("No such level: $levelName")
        val applicant = applicants.values.firstOrNull { it.externalUserId == externalUserId }
            ?: Applicant(randomHex(12), externalUserId, levelName).also { applicants[it.id] = it }
        return ("act-" + randomHex(24)).also { tokens[it] = applicant.id }
    }

    private fun serve(exchange: HttpExchange) {
        var status = 200
        val answer: Any? = try {
            val bytes = exchange.requestBody.readBytes()
            val json = exchange.requestHeaders.getFirst("Content-Type").orEmpty().contains("json")
            val request = Request(
                exchange.requestMethod,
                exchange.requestURI.rawPath.trim('/').split('/').map(::decode),
                exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
                    .associate { decode(it.substringBefore('=')) to decode(it.substringAfter('=')) },
                bytes.decodeToString().takeIf { json && it.isNotBlank() }?.let(::parse),
                bytes,
            )
            val applicant = tokens[exchange.requestHeaders.getFirst(TOKEN_HEADER)]?.let(applicants::get)
                ?: throw RiderServer.Failure(401, "The access token is missing, unknown or expired")
            synchronized(this) { route(request, applicant) }
        } catch (failure: RiderServer.Failure) {
            status = failure.status
            mapOf("code" to failure.status, "description" to failure.message)
        }
        val bytes = gson.toJson(answer).toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun route(request: Request, tokenApplicant: Applicant): Any? {
        val path = request.path
        val key = "${request.method} " + path.mapIndexed { i, part ->
            if (i == 2 && path[0] == "resources" && path[1] == "applicants") "{id}" else part
        }.joinToString("/")
        // "-" (or any id that names no applicant) stands for the token's own applicant.
        if (key.contains("{id}")) {
            applicants[path[2]]?.let { if (it !== tokenApplicant) throw RiderServer.Failure(403, "The token does not open applicant ${path[2]}") }
        }
        val applicant = tokenApplicant
        return when (key) {
            "GET resources/applicants/{id}/one" -> applicantJson(applicant)
            "PATCH resources/applicants/{id}/fixedInfo" -> {
                val body = bodyMap(request)
                unset(body).forEach { applicant.fixedInfo.remove(it) }
                body.filterKeys { it != "unsetFields" }.forEach { (k, v) -> applicant.fixedInfo[k.toString()] = v }
                applicantJson(applicant)
            }
            "PATCH resources/applicants/{id}/info" -> {
                val body = bodyMap(request)
                (body["email"] as? String)?.let { applicant.email = checked("email", it) }
                (body["phone"] as? String)?.let { applicant.phone = checked("phone", it) }
                (body["customFields"] as? List<*>)?.let { applicant.customFields = it }
                unset(body).forEach { field ->
                    when (field) {
                        "email" -> applicant.email = null
                        "phone" -> applicant.phone = null
                        "customFields" -> applicant.customFields = emptyList()
                    }
                }
                applicantJson(applicant)
            }
            "POST resources/applicants/{id}/agreement" -> {
                val values = (bodyMap(request)["values"] as? Map<*, *>).orEmpty()
                if (values.isEmpty()) throw RiderServer.Failure(400, "Nothing to agree to")
                values.forEach { (k, v) -> applicant.agreement[k.toString()] = v.toString() }
                applicantJson(applicant)
            }
            "GET resources/applicants/{id}/questionnaires/${path.last()}" -> {
                if (path.last() !in questionnaireIds(applicant)) throw RiderServer.Failure(404, "No questionnaire ${path.last()} at ${applicant.levelName}")
                mapOf(
                    "id" to path.last(),
                    "questionnaires" to listOf(mapOf("id" to path.last(), "fields" to applicant.questionnaires[path.last()].orEmpty())),
                    "sections" to sections(path.last()),
                )
            }
            "POST resources/applicants/{id}/questionnaires" -> {
                val body = bodyMap(request)
                if (body["applicantId"] != applicant.id) throw RiderServer.Failure(400, "The answers are for another applicant")
                val asked = questionnaireIds(applicant)
                val answered = (body["questionnaires"] as? List<*>).orEmpty().map { it as? Map<*, *> ?: emptyMap<String, Any?>() }
                answered.forEach { q ->
                    if (q["id"] !in asked) throw RiderServer.Failure(400, "Questionnaire ${q["id"]} is not asked at ${applicant.levelName}")
                    checkAnswers(q["id"] as String, (q["fields"] as? Map<*, *>).orEmpty())
                }
                answered.forEach { q ->
                    applicant.questionnaires[q["id"] as String] = (q["fields"] as? Map<String, Any?>).orEmpty()
                }
                (body["info"] as? Map<*, *>)?.forEach { (k, v) -> applicant.fixedInfo[k.toString()] = v }
                questionnairesJson(applicant)
            }
            "POST resources/applicants/{id}/ekyc" -> {
                val body = bodyMap(request)
                val sourceKey = body["source"] as? String
                val source = (seed["ekycSources"] as Map<*, *>)[sourceKey] as? Map<*, *>
                    ?: throw RiderServer.Failure(404, "No such eKYC source: $sourceKey")
                val fields = (body["fields"] as? Map<*, *>).orEmpty()
                    .filterValues { it != null }.entries.associate { (k, v) -> k.toString() to v.toString() }
                val missing = (source["fields"] as List<*>).map { it.toString() }.filter { fields[it].isNullOrBlank() }
                if (missing.isNotEmpty()) throw RiderServer.Failure(400, "$sourceKey needs ${missing.joinToString()}")
                applicant.ekyc[sourceKey!!] = fields
                applicant.fixedInfo.putAll(fields)
                applicantJson(applicant)
            }
            "POST resources/applicants/{id}/requestCode" -> {
                val body = bodyMap(request)
                val type = body["identifierType"] as? String
                val identifier = checked(type ?: "", body["identifier"] as? String ?: "")
                applicant.codes[identifier] = (random.nextInt(900_000) + 100_000).toString()
                mapOf("status" to "sent")
            }
            "POST resources/applicants/{id}/info/idDoc" -> {
                if (applicant.reviewStatus != "init") throw RiderServer.Failure(409, "The applicant is already sent to the review")
                val step = request.query["idDocSetType"]
                if (step == null || step == "QUESTIONNAIRE" || step !in level(applicant.levelName)!!.documents()) {
                    throw RiderServer.Failure(400, "No pictures are asked for $step at ${applicant.levelName}")
                }
                if (request.bytes.isEmpty()) throw RiderServer.Failure(400, "The picture is empty")
                val idDocType = request.query["idDocType"] ?: step
                val country = request.query["country"]
                val sides = sidesOf(step, idDocType, country)
                val side = request.query["idDocSubType"].takeIf { sides != null }
                if (sides != null && side !in sides) throw RiderServer.Failure(400, "$idDocType of $country has no side $side")
                val images = applicant.images.getOrPut(step) { mutableListOf() }
                // A picture of another document (or country) starts the step again; one of a side already sent replaces it.
                images.removeAll { it.idDocType != idDocType || it.country != country || it.side == side }
                val image = Image(idDocType, country, side, random.nextInt(Int.MAX_VALUE))
                images += image
                mapOf("idDocSetType" to step, "idDocType" to idDocType, "country" to country, "idDocSubType" to side, "imageId" to image.imageId)
            }
            "POST resources/applicants/{id}/status/pending" -> {
                if (applicant.agreement.isEmpty()) throw RiderServer.Failure(400, "The applicant has not agreed yet")
                val missing = level(applicant.levelName)!!.documents() - sentSteps(applicant).toSet()
                if (missing.isNotEmpty()) throw RiderServer.Failure(400, "Still to send: ${missing.joinToString()}")
                applicant.reviewStatus = "pending"
                applicantJson(applicant)
            }
            "GET resources/applicants/{id}/settings" -> mapOf("values" to seed["settings"])
            "GET resources/sdk/documents" -> mapOf(
                "levelName" to applicant.levelName,
                "documents" to level(applicant.levelName)!!.documents().map { mapOf("type" to mapOf("value" to it)) },
            )
            "GET resources/sdk/config" -> mapOf(
                "dictionaries" to mapOf("countries" to seed["countries"]),
                "documentsByCountry" to gson.toJson(seed["documentsByCountry"]),
            )
            "GET resources/sdk/strings" -> strings(request.query["lang"] ?: throw RiderServer.Failure(400, "lang is required"))
            "GET resources/sdk/strings/fallback" -> mapOf("strings" to strings(seed["fallbackLanguage"] as String))
            "POST resources/sdk/featureFlags" -> {
                val flags = seed["featureFlags"] as Map<*, *>
                (bodyMap(request)["flags"] as? List<*>).orEmpty().filter { it in flags }.associate { it to flags[it] }
            }
            else -> throw RiderServer.Failure(404, "No such endpoint: ${request.method} /${path.joinToString("/")}")
        }
    }

    private fun applicantJson(applicant: Applicant) = mapOf(
        "id" to applicant.id,
        "externalUserId" to applicant.externalUserId,
        "levelName" to applicant.levelName,
        "email" to applicant.email,
        "phone" to applicant.phone,
        "info" to applicant.fixedInfo,
        "customFields" to applicant.customFields,
        "agreement" to applicant.agreement.takeIf { it.isNotEmpty() },
        "requirements" to questionnaireIds(applicant).firstOrNull()?.let { mapOf("QUESTIONNAIRE" to mapOf("primaryId" to it)) },
        "sentDocs" to sentSteps(applicant),
        "reviewStatus" to applicant.reviewStatus,
    )

    /** Whether the applicant of the host's user [externalUserId] has been sent to the review. */
    fun isSubmitted(externalUserId: String): Boolean =
        applicants.values.any { it.externalUserId == externalUserId && it.reviewStatus == "pending" }

    /**
     * The sides a picture of [idDocType] from [country] may show, for step [step]; null for a step that takes one
     * picture of no country's document (a selfie). An identity document is any the country has; another step's
     * documents are of its own type.
     */
    private fun sidesOf(step: String, idDocType: String, country: String?): List<String>? {
        val byCountry = seed["documentsByCountry"] as Map<*, *>
        if (step != "IDENTITY" && byCountry.values.none { step in it as Map<*, *> }) return null
        if (step != "IDENTITY" && idDocType != step) throw RiderServer.Failure(400, "$step takes no $idDocType")
        return ((byCountry[country] as? Map<*, *>)?.get(idDocType) as? List<*>)?.map { it.toString() }
            ?: throw RiderServer.Failure(400, "$country has no $idDocType")
    }

    /** The level's steps the applicant has sent: all sides of a document, a picture, or all questionnaires answered. */
    private fun sentSteps(applicant: Applicant) = level(applicant.levelName)!!.documents().filter { step ->
        if (step == "QUESTIONNAIRE") questionnaireIds(applicant).all { it in applicant.questionnaires }
        else applicant.images[step].orEmpty().let { images ->
            images.isNotEmpty() && images.first().let { sidesOf(step, it.idDocType, it.country) }.orEmpty().all { side -> images.any { it.side == side } }
        }
    }

    private fun sections(questionnaire: String) =
        ((seed["questionnaires"] as Map<*, *>)[questionnaire] as Map<*, *>)["sections"] as List<*>

    /** Each required question of [questionnaire] is answered, and a choice is one of its options. */
    private fun checkAnswers(questionnaire: String, fields: Map<*, *>) {
        sections(questionnaire).map { it as Map<*, *> }.forEach { section ->
            val answers = fields[section["id"]] as? Map<*, *>
            (section["items"] as List<*>).map { it as Map<*, *> }.forEach { item ->
                val answer = answers?.get(item["id"])
                val values = (answer as? List<*> ?: listOfNotNull(answer)).map { it.toString() }.filter { it.isNotBlank() }
                if (item["required"] == true && values.isEmpty()) throw RiderServer.Failure(400, "${item["id"]} is required")
                val options = (item["options"] as? List<*>)?.map { (it as Map<*, *>)["value"] }
                if (options != null && values.any { it !in options }) throw RiderServer.Failure(400, "${item["id"]} has no such option")
            }
        }
    }

    private fun questionnairesJson(applicant: Applicant) = mapOf(
        "id" to applicant.id,
        "questionnaires" to questionnaireIds(applicant).map { mapOf("id" to it, "fields" to applicant.questionnaires[it].orEmpty()) },
    )

    private fun level(name: String) = (seed["levels"] as Map<*, *>)[name] as? Map<*, *>

    private fun Map<*, *>.documents() = (this["documents"] as List<*>).map { it.toString() }

    private fun questionnaireIds(applicant: Applicant) =
        (level(applicant.levelName)!!["questionnaires"] as List<*>).map { it.toString() }

    /** The strings of [language]; a language the server has no strings for gets none. */
    private fun strings(language: String) = (seed["strings"] as Map<*, *>)[language] as? Map<*, *> ?: emptyMap<String, String>()

    /** An email must hold an @, a phone number + and digits only. */
    private fun checked(type: String, identifier: String): String = when {
        type == "email" && Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(identifier) -> identifier
        type == "phone" && Regex("\\+?[0-9]{6,15}").matches(identifier.replace(" ", "")) -> identifier.replace(" ", "")
        else -> throw RiderServer.Failure(400, "Not a valid $type: $identifier")
    }

    private fun unset(body: Map<*, *>) = (body["unsetFields"] as? List<*>).orEmpty().map { it.toString() }

    private fun bodyMap(request: Request): Map<*, *> = request.body as? Map<*, *> ?: throw RiderServer.Failure(400, "A JSON object is required")

    private fun parse(text: String): Any? = try {
        gson.fromJson(text, Any::class.java)
    } catch (e: JsonSyntaxException) {
        throw RiderServer.Failure(400, "Bad JSON: ${e.message}")
    }

    private fun randomHex(bytes: Int) = ByteArray(bytes).also(random::nextBytes).joinToString("") { "%02x".format(it) }

    private fun decode(text: String) = URLDecoder.decode(text, Charsets.UTF_8)

    companion object {
        const val TOKEN_HEADER = "X-Access-Token"
    }
}
