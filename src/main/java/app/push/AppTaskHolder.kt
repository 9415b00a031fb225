/*
 * Bundles unrelated jobs behind one holder whose kind, fixed by the constructor, decides how
 * primary and secondary are cast. A GaloisField holder writes Reed–Solomon check symbols into the
 * tail of a data array and keeps generator polynomials cached in secondary across calls. A
 * Context-and-JSON holder extracts a deep-link Uri. execute() sends a binder request for kind 0
 * and otherwise registers location updates, and every method throws ClassCastException if the
 * fields have other types.
 */
package app.push

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.RemoteException

import api.ClientCall

import binder.ParcelWriter

import com.google.android.gms.location.LocationRequest
import com.onesignal.s2_2

import features.LocationFeatures

import galois.GaloisField
import galois.GaloisPolynomial

import inject.Memoizer
import inject.ValueSource

import java.util.concurrent.atomic.AtomicInteger

import location.CompletionCallback
import location.ListenerProvider
import location.ListenerTransport
import location.LocationApi
import location.LocationClient
import location.LocationReceiver
import location.LocationRequestInternal
import location.LocationRequestUpdate
import location.LocationService
import location.StatusCallback

import org.json.JSONException
import org.json.JSONObject

import shared.Dependency
import shared.DependencyHolder

import tasks.CompletionSource

class AppTaskHolder(
    val kind: Int,  // selects the call that execute() performs
    val primary: Any,
    val secondary: Any,
) : ClientCall, ValueSource {

    constructor() : this(3, AtomicInteger(), AtomicInteger())

    constructor(context: Context, json: JSONObject) : this(5, context, json)

    // primary is the field, secondary caches the generator polynomials by degree
    constructor(field: GaloisField) : this(4, field, ArrayList<GaloisPolynomial>()) {
        // Seeds the cache with the constant 1 as the degree-0 generator, so list index equals
        // degree and there is always a last entry to extend.
        @Suppress("UNCHECKED_CAST")
        (secondary as MutableList<GaloisPolynomial>).add(GaloisPolynomial(field, intArrayOf(1)))
    }

    /**
     * Both fields must be ValueSources: primary's value is read now and cast to Dependency, while
     * secondary itself, not its value, goes to Memoizer.lazyOf.
     */
    override fun get(): Any =
        DependencyHolder((primary as ValueSource).get() as Dependency, Memoizer.lazyOf(secondary as ValueSource))

    /**
     * Encodes in place: the first data.size - eccBytes entries are the message and the last
     * eccBytes entries are overwritten. For eccBytes 2 and 5 entries, entries 3 and 4 receive the
     * remainder of message·x² divided by the degree-2 generator.
     */
    @Suppress("UNCHECKED_CAST")
    fun computeErrorCorrection(eccBytes: Int, data: IntArray) {
        if (eccBytes == 0) {
            throw IllegalArgumentException("No error correction bytes")
        }
        val dataBytes = data.size - eccBytes
        if (dataBytes <= 0) {
            throw IllegalArgumentException("No data bytes provided")
        }
        val generators = secondary as MutableList<GaloisPolynomial>
        val field = primary as GaloisField
        // extend the cached generators up to the requested degree
        if (eccBytes >= generators.size) {
            var lastGenerator = generators[generators.size - 1]
            // The range is inclusive, so afterwards generators[eccBytes] exists; a cache of size 1
            // with eccBytes 3 appends degrees 1, 2 and 3.
            for (degree in generators.size..eccBytes) {
                // Linear factor x + α^(degree-1+generatorBase), stored highest degree first; since
                // addition is xor, plus and minus coincide.
                val nextGenerator = GaloisPolynomial(
                    field,
                    intArrayOf(1, field.expTable[degree - 1 + field.generatorBase]),
                )
                val lastField = lastGenerator.field
                if (lastField != field) {
                    throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
                }
                // Schoolbook product: each coefficient pair is multiplied in the field and
                // accumulated with xor into m + n - 1 slots.
                lastGenerator = if (!lastGenerator.isZero() && !nextGenerator.isZero()) {
                    val lastCoefficients = lastGenerator.coefficients
                    val nextCoefficients = nextGenerator.coefficients
                    val product = IntArray(lastCoefficients.size + nextCoefficients.size - 1)
                    for (i in lastCoefficients.indices) {
                        val coefficient = lastCoefficients[i]
                        for (j in nextCoefficients.indices) {
                            product[i + j] = product[i + j] xor lastField.multiply(coefficient, nextCoefficients[j])
                        }
                    }
                    GaloisPolynomial(lastField, product)
                } else {
                    lastField.zero
                }
                generators.add(lastGenerator)
            }
        }
        val generator = generators[eccBytes]
        val info = IntArray(dataBytes)
        System.arraycopy(data, 0, info, 0, dataBytes)
        // Shifting by x^eccBytes frees eccBytes low-order places, so the division remainder fits
        // exactly into the check-symbol slots.
        var remainder = GaloisPolynomial(field, info).multiplyByMonomial(eccBytes, 1)
        // divide by the generator; the remainder becomes the error correction bytes
        val generatorField = generator.field
        val gf = remainder.field
        if (gf != generatorField) {
            throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
        }
        if (generator.isZero()) {
            throw IllegalArgumentException("Divide by 0")
        }
        val generatorCoefficients = generator.coefficients
        val generatorDegree = generatorCoefficients.size - 1
        // Coefficients run highest degree first, so this index is 0: the generator's leading
        // coefficient.
        val denominatorLeadingTerm = generatorCoefficients[generatorCoefficients.size - 1 - generatorDegree]
        if (denominatorLeadingTerm == 0) {
            throw ArithmeticException()
        }
        // Table inverse: for a leading term α^L the inverse is α^(size-1-L), because α^(size-1) is
        // 1 in a field of size elements.
        val inverseDenominatorLeadingTerm = gf.expTable[gf.size - gf.logTable[denominatorLeadingTerm] - 1]
        val zero = gf.zero
        var quotientRet = zero
        var remainderCoefficients: IntArray
        while (true) {
            remainderCoefficients = remainder.coefficients
            if (remainderCoefficients.size - 1 < generatorCoefficients.size - 1 || remainder.isZero()) {
                break
            }
            val degreeDifference = remainderCoefficients.size - 1 - (generatorCoefficients.size - 1)
            val remainderDegree = remainderCoefficients.size - 1
            // Scales the generator so its leading term matches the remainder's; subtracting the
            // shifted copy cancels that term, so the degree drops each pass until it is below the
            // generator's.
            val tempScale = gf.multiply(
                remainderCoefficients[remainderCoefficients.size - 1 - remainderDegree], inverseDenominatorLeadingTerm
            )
            val termD = generator.multiplyByMonomial(degreeDifference, tempScale)
            if (degreeDifference < 0) {
                throw IllegalArgumentException()
            }
            val termAt: GaloisPolynomial = if (tempScale == 0) {
                zero
            } else {
                val coefficients = IntArray(degreeDifference + 1)
                coefficients[0] = tempScale
                GaloisPolynomial(gf, coefficients)
            }
            quotientRet = quotientRet.addOrSubtract(termAt)
            remainder = remainder.addOrSubtract(termD)
        }
        // A remainder shorter than eccBytes is right-aligned after zero-filling: with eccBytes 4
        // and three coefficients, data[dataBytes] becomes 0 and the remainder fills the next three
        // entries.
        val numZeroCoefficients = eccBytes - remainderCoefficients.size
        for (i in 0 until numZeroCoefficients) {
            data[dataBytes + i] = 0
        }
        System.arraycopy(remainderCoefficients, 0, data, dataBytes + numZeroCoefficients, remainderCoefficients.size)
    }

    /**
     * Returns null when s2_2.b(context) is false, s2_2.c(context) is true, "custom" has no "u", or
     * "u" is empty; a missing "custom" becomes "" and JSONObject then throws JSONException.
     */
    @Throws(JSONException::class)
    fun parseDeepLinkUri(): Uri? {
        if (!s2_2.b(primary as Context) || s2_2.c(primary)) return null
        val customJson = JSONObject((secondary as JSONObject).optString("custom"))
        if (!customJson.has("u")) return null
        val url = customJson.optString("u")
        if ("" == url) return null
        // Trims every leading and trailing character at or below space before parsing.
        return Uri.parse(url.trim { it <= ' ' }.toString())
    }

    @Throws(RemoteException::class)
    override fun execute(client: com.google.android.gms.common.api.a_2.e_2, result: Any) {
        when (this.kind) {
            0 -> {
                val request = this.secondary as ServiceRequest
                val serviceClient = client as ServiceClient
                val completion = result as CompletionSource
                val callback = ResultCallback(completion)
                val service = serviceClient.getService() as ServiceInterface
                val parcel = service.obtainData()
                // Written as callback binder, request, null binder; a parcel is read back in
                // written order, so this sequence must stay.
                ParcelWriter.writeBinder(parcel, callback)
                ParcelWriter.writeParcelable(parcel, request)
                ParcelWriter.writeBinder(parcel, null)
                service.transactOneway(parcel, 2)
            }

            else -> {
                val listenerProvider = this.primary as ListenerProvider
                val request = this.secondary as LocationRequest
                val locationClient = client as LocationClient
                val completion = result as CompletionSource
                val clientKey = LocationApi.clientKey
                val registration = listenerProvider.registration()
                val key = registration.key
                val useNewApi = locationClient.hasFeature(LocationFeatures.updatesFeature)
                // The lookup, reuse-or-replace and registration run under the map's lock, so
                // registrations for the same key cannot interleave.
                synchronized(locationClient.listeners) {
                    var previous = locationClient.listeners.getOrDefault(key, null) as ListenerTransport?
                    val transport: ListenerTransport
                    // Without the newer feature an existing transport for the key is reused with
                    // the new registration; otherwise a fresh transport replaces it in the map.
                    if (previous != null && !useNewApi) {
                        previous.delegate.updateHolder(registration)
                        transport = previous
                        // Only the new-API branch passes previous on, and there it holds the
                        // transport put() displaced, or null.
                        previous = null
                    } else {
                        transport = ListenerTransport(listenerProvider)
                        locationClient.listeners.put(key, transport)
                    }
                    val tag = key.tag()
                    if (useNewApi) {
                        val service = locationClient.getService() as LocationService
                        service.requestUpdates(
                            LocationReceiver(2, previous, transport, null, null, tag),
                            request,
                            StatusCallback(null, completion),
                        )
                    } else {
                        val service = locationClient.getService() as LocationService
                        val builder = LocationRequest.a_2(request)
                        if (Build.VERSION.SDK_INT < 30) {
                            builder.l = null
                        }
                        val updatedRequest = builder.a()
                        val internalRequest = LocationRequestInternal(
                            updatedRequest, null, false, false, null, false, false, null, Long.MAX_VALUE
                        )
                        // CompletionCallback ties the completion source to the transport, so the
                        // registration's outcome completes the task passed in as result.
                        service.registerUpdates(
                            LocationRequestUpdate(
                                1,
                                internalRequest,
                                null,
                                transport,
                                null,
                                CompletionCallback(completion, transport),
                                tag
                            )
                        )
                    }
                }
            }
        }
    }
}
