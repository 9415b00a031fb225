package tormevan.app.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes RentZone as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class RentZoneJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RentZone>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "linked_zone_ids")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "linkedZoneIds")

  @Volatile
  private var constructorRef: Constructor<RentZone>? = null

  override fun toString(): String = "GeneratedJsonAdapter(RentZone)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): RentZone {
    var id: Int? = null
    var name: String? = null
    var linkedZoneIds: List<Int>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> {
          linkedZoneIds = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linkedZoneIds", "linked_zone_ids", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffb.toInt()) {
      return RentZone(id = id ?: throw Util.missingProperty("id", "id", reader), name = name ?: throw Util.missingProperty("name", "name", reader), linkedZoneIds = linkedZoneIds as List<Int>)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<RentZone> = this.constructorRef ?: RentZone::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader), name ?: throw Util.missingProperty("name", "name", reader), linkedZoneIds, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: RentZone?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("linked_zone_ids")
    listOfIntAdapter.toJson(writer, value.linkedZoneIds)
    writer.endObject()
  }
}
