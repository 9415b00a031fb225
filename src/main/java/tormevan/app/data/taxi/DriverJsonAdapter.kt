/*
 * Converts a Driver to and from a JSON object. fromJson reads the object once, matching each key
 * to a slot index and keeping values in locals. It also tracks in a bit mask whether image_url and
 * title, the two keys with defaults, appeared. It builds the Driver directly when both did, and
 * otherwise through a reflected defaults constructor. toJson writes all eight keys in a fixed
 * order, defaults included.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import tormevan.app.data.map.Coordinates

/**
 * Reads and writes Driver as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class DriverJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Driver>() {
  /**
   * The position of each name is the index selectName returns, so the when branches in fromJson
   * must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "car_number", "car_model", "car_color", "phone", "location", "image_url", "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val coordinatesAdapter: JsonAdapter<Coordinates> = moshi.adapter(Coordinates::class.java, emptySet(), "location")

  /**
   * Filled on the first read that lacks a defaulted key and reused afterwards; volatile so a
   * lookup made on one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<Driver>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Driver)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): Driver {
    var name: String? = null
    var carNumber: String? = null
    var carModel: String? = null
    var carColor: String? = null
    var phone: String? = null
    var location: Coordinates? = null
    var imageUrl: String? = null
    var title: String? = null
    // A set bit tells the defaults constructor to use that parameter's declared default; -1 sets
    // every bit, and only bits 6 (imageUrl) and 7 (title) are ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a non-null property throws a JsonDataException naming the property and
        // its key; a repeated key overwrites the earlier value.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> carNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("carNumber", "car_number", reader)
        2 -> carModel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("carModel", "car_model", reader)
        3 -> carColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("carColor", "car_color", reader)
        4 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone", reader)
        5 -> location = coordinatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "location", reader)
        6 -> {
          imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "image_url", reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Having only bits 6 and 7 cleared means both defaulted keys were read, so the plain
    // constructor applies and the casts below hold; a body without title keeps bit 7 set, leaves
    // the mask at 0xffffffbf and falls through.
    if (mask0 == 0xffffff3f.toInt()) {
      return Driver(name = name ?: throw Util.missingProperty("name", "name", reader), carNumber = carNumber ?: throw Util.missingProperty("carNumber", "car_number", reader), carModel = carModel ?: throw Util.missingProperty("carModel", "car_model", reader), carColor = carColor ?: throw Util.missingProperty("carColor", "car_color", reader), phone = phone ?: throw Util.missingProperty("phone", "phone", reader), location = location ?: throw Util.missingProperty("location", "location", reader), imageUrl = imageUrl as String, title = title as String)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<Driver> = this.constructorRef ?: Driver::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Coordinates::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // A missing required key still throws here; an absent imageUrl or title arrives as null and is
    // replaced by its default "" because its bit is still set.
    return localConstructor.newInstance(name ?: throw Util.missingProperty("name", "name", reader), carNumber ?: throw Util.missingProperty("carNumber", "car_number", reader), carModel ?: throw Util.missingProperty("carModel", "car_model", reader), carColor ?: throw Util.missingProperty("carColor", "car_color", reader), phone ?: throw Util.missingProperty("phone", "phone", reader), location ?: throw Util.missingProperty("location", "location", reader), imageUrl, title, mask0, null)
  }

  /**
   * A null Driver throws; wrap the adapter with nullSafe() where the value may be null.
   */
  override fun toJson(writer: JsonWriter, value: Driver?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("car_number")
    stringAdapter.toJson(writer, value.carNumber)
    writer.name("car_model")
    stringAdapter.toJson(writer, value.carModel)
    writer.name("car_color")
    stringAdapter.toJson(writer, value.carColor)
    writer.name("phone")
    stringAdapter.toJson(writer, value.phone)
    writer.name("location")
    coordinatesAdapter.toJson(writer, value.location)
    writer.name("image_url")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }
}
