/*
 * Maps a rentable car model to RentVehicleModel and back. id and name are required and have no
 * defaults; each of the other five keys owns a mask bit, 2 to 6, which is cleared when the key
 * appears. After the object ends, fromJson checks the required pair. It then calls the plain
 * constructor if all five optional keys were present, or else a reflected defaults constructor,
 * cached in constructorRef, that supplies the declared defaults for the missing ones.
 */
package tormevan.app.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.io.Serializable

/**
 * Reads and writes RentVehicleModel as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class RentVehicleModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RentVehicleModel>() {
  /**
   * Index 0 is id through index 6 vehicle_type, matching both the when branches and the mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "image_url", "features", "details", "price", "vehicle_type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

  /**
   * Shared by name and details, both of which reject a JSON null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Shared by image_url, price and vehicle_type, all of which may be null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imageUrl")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "features")

  @Volatile
  private var constructorRef: Constructor<RentVehicleModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(RentVehicleModel)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): RentVehicleModel {
    var id: Int? = null
    var name: String? = null
    var imageUrl: String? = null
    var features: List<String>? = null
    var details: String? = null
    var price: String? = null
    var vehicleType: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id and name clear no bit, so bits 0 and 1 stay set whether or not those keys appear.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          features = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("features", "features", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          // details may be absent and take its default, but an explicit null throws.
          details = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("details", "details", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          price = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          vehicleType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff83 keeps bits 0, 1 and everything from bit 7 up set and clears bits 2 to 6, so it
    // matches only when all five optional keys appeared; the casts then hold.
    if (mask0 == 0xffffff83.toInt()) {
      return RentVehicleModel(id = id ?: throw Util.missingProperty("id", "id", reader), name = name ?: throw Util.missingProperty("name", "name", reader), imageUrl = imageUrl, features = features as List<String>, details = details as String, price = price, vehicleType = vehicleType)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<RentVehicleModel> = this.constructorRef ?: RentVehicleModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, List::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: {"id":3,"name":"A"} leaves mask0 at -1, so imageUrl, price and vehicleType become
    // null, features an empty list and details its declared default.
    return localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader), name ?: throw Util.missingProperty("name", "name", reader), imageUrl, features, details, price, vehicleType, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: RentVehicleModel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All seven keys are written in the order of options; with default writer settings, a null
    // imageUrl, price or vehicleType is left out.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.name("features")
    listOfStringAdapter.toJson(writer, value.features)
    writer.name("details")
    stringAdapter.toJson(writer, value.details)
    writer.name("price")
    nullableStringAdapter.toJson(writer, value.price)
    writer.name("vehicle_type")
    nullableStringAdapter.toJson(writer, value.vehicleType)
    writer.endObject()
  }
}
