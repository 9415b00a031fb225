/*
 * Reads and writes AvailableCarsResponse JSON with Moshi and allows vehicle_models to be absent.
 * fromJson records in a bit mask whether cars was read. If it was, fromJson calls the primary
 * constructor directly. If not, it looks up the synthetic defaults constructor by reflection,
 * caches it, and passes the mask so Kotlin supplies emptyList(). title is required and must not be
 * null.
 */
package tormevan.app.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AvailableCarsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AvailableCarsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("vehicle_models",
	        "localized_title")

    private val carsAdapter: JsonAdapter<List<RentVehicleModel>> =
	        moshi.adapter<List<RentVehicleModel>>(Types.newParameterizedType(List::class.java,
	                RentVehicleModel::class.java), emptySet(), "cars")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
	        "title")

    @Volatile
    private var constructorRef: Constructor<AvailableCarsResponse>? = null

    override fun toString(): String = buildString(43) {
	        append("GeneratedJsonAdapter(AvailableCarsResponse)") }

    override fun fromJson(reader: JsonReader): AvailableCarsResponse {
        var cars: List<RentVehicleModel>? = null
        var title: String? = null
        // -1 has every bit set, meaning every defaultable parameter still needs its default. Bit 0
        // stands for cars.
        var mask0 = -1
        reader.beginObject()
	        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cars = carsAdapter.fromJson(reader) ?: throw
	                Util.unexpectedNull("cars", "vehicle_models", reader)
                    // Clearing bit 0 turns -1 into -2, which marks cars as supplied by the JSON.
                    mask0 = mask0 and 1.inv()
                }
                1 -> title = stringAdapter.fromJson(reader) ?: throw
	                Util.unexpectedNull("title", "localized_title", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -2 means cars was read and is non-null, so the ordinary constructor can be
        // called without defaults.
        if (mask0 == -2) {
            return AvailableCarsResponse(
                cars = cars as List<RentVehicleModel>,
                title = title ?: throw Util.missingProperty("title",
	                "localized_title", reader)
            )
        } else {
            // This signature is the Kotlin default-argument constructor: the declared parameters,
            // then an Int mask, then a marker type. With a mask of -1 it substitutes emptyList()
            // for cars.
            val localConstructor: Constructor<AvailableCarsResponse> =
                this.constructorRef ?:
                AvailableCarsResponse::class.java.getDeclaredConstructor(List::class.java,
                String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // title is still checked before the call, and the trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(
                cars,
                title ?: throw Util.missingProperty("title", "localized_title",
	                reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AvailableCarsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vehicle_models")
        carsAdapter.toJson(writer, value_.cars)
        writer.name("localized_title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
