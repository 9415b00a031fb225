/*
 * Reads and writes ReservedVehicleResponse as a JSON object with the keys scooter and addons, and
 * ignores any other keys. fromJson records which keys it saw in a bit mask. When a key is missing,
 * it builds the object through Kotlin's default-argument constructor, so the class defaults apply.
 * That constructor is looked up once and cached.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReservedVehicleResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReservedVehicleResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "scooter",
            "addons",
        )

    private val nullableVehicleAdapter: JsonAdapter<Vehicle?> =
        moshi.adapter(
            Vehicle::class.java,
            emptySet(),
            "vehicle",
        )

    /**
     * Types.newParameterizedType keeps the element type, so each list element is decoded with the
     * Addon adapter.
     */
    private val listOfAddonAdapter: JsonAdapter<List<Addon>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Addon::class.java,
            ),
            emptySet(),
            "addons",
        )

    @Volatile
    private var constructorCache: Constructor<ReservedVehicleResponse>? = null

    override fun fromJson(reader: JsonReader): ReservedVehicleResponse {
        var vehicle: Vehicle? = null
        var addons: List<Addon>? = null
        // Bit 0 tracks scooter and bit 1 tracks addons; both start set, meaning not seen.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here leaves vehicle null but still counts as present.
                    vehicle = nullableVehicleAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    // An explicit JSON null for addons fails here instead of falling back to
                    // emptyList().
                    addons =
                        listOfAddonAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "addons",
                            "addons",
                            reader,
                        )
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"scooter": null} clears only bit 0, leaving 0xfffffffe, so the reflective path
        // runs and addons takes its default emptyList().
        if (mask ==
            0xfffffffc.toInt()
        ) {
            // Every field was present, so the primary constructor can be used directly.
            return ReservedVehicleResponse(
                vehicle,
                addons as List<Addon>,
            )
        }
        val localConstructor: Constructor<ReservedVehicleResponse> =
            this.constructorCache
                ?: ReservedVehicleResponse::class.java.getDeclaredConstructor(
                    Vehicle::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorCache = it }
        // The null addons placeholder reaches the constructor only while bit 1 is still set, and
        // in that case the constructor replaces it with the default.
        return localConstructor.newInstance(
            vehicle,
            addons,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ReservedVehicleResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("scooter")
        nullableVehicleAdapter.toJson(writer, value_.vehicle)
        writer.name("addons")
        listOfAddonAdapter.toJson(writer, value_.addons)
        writer.endObject()
    }

    /**
     * 45 is the exact length of the returned name.
     */
    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(ReservedVehicleResponse)") }
}
