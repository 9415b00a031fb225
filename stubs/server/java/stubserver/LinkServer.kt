/*
 * Stand-in for the deep-link SDK's own service (io.branch's API host), which can't be had: a small HTTPS server on
 * this machine (the JDK's com.sun.net.httpserver) that answers the SDK's session calls, v1/install and v1/open, with
 * the parameters of the link that the app was opened with (the query of the request's external_intent_uri) as the
 * session's data, which the SDK hands to the app's session callback. The SDK takes only an https base URL
 * (Branch.setAPIUrl), so the server has a certificate for 127.0.0.1 made by the JDK's keytool, once a run, and has
 * this JVM's HTTPS connections trust it. Not part of the app: it is built as a test source root. No other call of the
 * SDK is served.
 */
package stubserver

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.security.KeyStore
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import org.conscrypt.Conscrypt

class LinkServer {
    private val gson = Gson()
    private val sessions = AtomicLong()
    private var https: HttpsServer? = null

    /** Starts on a free port of localhost and returns the base URL (the SDK's API URL). */
    @Synchronized
    fun start(): String {
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.socketFactory)
        https = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            httpsConfigurator = HttpsConfigurator(tls)
            createContext("/", ::serve)
            start()
        }
        return "https://127.0.0.1:${https!!.address.port}/"
    }

    @Synchronized
    fun stop() {
        https?.stop(0)
    }

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        val request = exchange.requestBody.readBytes().decodeToString().let { gson.fromJson(it, Map::class.java) }.orEmpty()
        val (status, answer) = if (exchange.requestMethod == "POST" && (path == "v1/install" || path == "v1/open")) {
            200 to session(path == "v1/install", request)
        } else {
            404 to mapOf("error" to mapOf("code" to 404, "message" to "No such call: ${exchange.requestMethod} /$path"))
        }
        val bytes = gson.toJson(answer).toByteArray()
        exchange.responseHeaders.set("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /**
     * A session for the request's device (an install is a device's first): its data are the opened link's query
     * parameters, with the service's own +clicked_branch_link (a link came) and +is_first_session.
     */
    private fun session(install: Boolean, request: Map<*, *>): Map<String, Any?> {
        val link = request["external_intent_uri"] as? String
        val data = LinkedHashMap<String, Any?>()
        link?.let { URI(it).rawQuery }.orEmpty().split('&').filter { '=' in it }
            .forEach { data[decode(it.substringBefore('='))] = decode(it.substringAfter('=')) }
        data["+clicked_branch_link"] = link != null
        data["+is_first_session"] = install
        val bundle = request["randomized_bundle_token"] as? String ?: UUID.randomUUID().toString()
        return mapOf(
            "session_id" to sessions.incrementAndGet().toString(),
            "randomized_bundle_token" to bundle,
            "randomized_device_token" to (request["randomized_device_token"] as? String ?: UUID.randomUUID().toString()),
            "link" to "https://127.0.0.1:${https!!.address.port}/a/${request["branch_key"]}?%24randomized_bundle_token=$bundle",
            "data" to gson.toJson(data),
        )
    }

    private fun decode(text: String) = URLDecoder.decode(text, Charsets.UTF_8)

    companion object {
        /**
         * The server's key and certificate for 127.0.0.1, which this JVM's HTTPS connections trust. TLS is Conscrypt's
         * on both ends: Robolectric puts Conscrypt first among the security providers of a test, and the JDK's own TLS
         * classes then fail to start (Conscrypt's EC parameters lack the binary curves that they list).
         */
        private val tls: SSLContext by lazy {
            val password = "stand-in"
            val store = File.createTempFile("link-server", ".p12").apply { delete(); deleteOnExit() }
            val keytool = ProcessBuilder(
                File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-alias", "link", "-keyalg", "RSA",
                "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", store.path, "-storepass", password,
            ).redirectErrorStream(true).start()
            val output = keytool.inputStream.readBytes().decodeToString()
            check(keytool.waitFor() == 0) { "keytool failed: $output" }
            val keys = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, password.toCharArray()) } }
            val trusted = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
                load(null, null)
                setCertificateEntry("link", keys.getCertificate("link"))
            }
            val provider = Conscrypt.newProvider()
            SSLContext.getInstance("TLS", provider).apply {
                init(
                    KeyManagerFactory.getInstance("PKIX", provider).apply { init(keys, password.toCharArray()) }.keyManagers,
                    TrustManagerFactory.getInstance("PKIX", provider).apply { init(trusted) }.trustManagers,
                    null,
                )
            }
        }
    }
}
