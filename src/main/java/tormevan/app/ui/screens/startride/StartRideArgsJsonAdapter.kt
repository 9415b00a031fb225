/*
 * Converts StartRideArgs to and from JSON objects, with one delegate adapter per property, each
 * built once from the given Moshi. Reading skips unknown names and keeps each known value in a
 * local. A bit mask records whether addonsIds appeared. If it did, the data class constructor is
 * called directly; otherwise a cached synthetic defaults constructor is called through reflection,
 * so Kotlin supplies the default. Writing emits all four names in declaration order.
 */
package tormevan.app.ui.screens.startride

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class StartRideArgsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StartRideArgs>() {
  /**
   * selectName returns this table's index, 0 to 3, or -1 for any other name, and fromJson's when
   * branches on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("controlFlow", "vehicleId",
      "title", "addonsIds")

  private val controlFlowAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "controlFlow")

  private val vehicleIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "vehicleId")

  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val addonsIdsAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "addonsIds")

  @Volatile
  private var constructorRef: Constructor<StartRideArgs>? = null

  override fun fromJson(reader: JsonReader): StartRideArgs {
    var controlFlow: String? = null
    var vehicleId: Int? = null
    var title: String? = null
    var addonsIds: List<Int>? = null
    // A set bit tells the defaults constructor to use that parameter's default; -1 marks all of
    // them, and only bit 3 (0x8, addonsIds) is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with unexpectedNull for every property except title; a
        // name that is absent fails later with missingProperty.
        0 -> controlFlow = controlFlowAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("controlFlow", "controlFlow", reader)
        1 -> vehicleId = vehicleIdAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("vehicleId", "vehicleId", reader)
        2 -> title = titleAdapter.fromJson(reader)
        3 -> {
          addonsIds = addonsIdsAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("addonsIds", "addonsIds", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff7 is -1 with bit 3 cleared, which is reached only after addonsIds was read, so the
    // !! below never meets null.
    if (mask0 == 0xfffffff7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return StartRideArgs(
          controlFlow = controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader),
          vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "vehicleId", reader),
          title = title,
          addonsIds = addonsIds!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<StartRideArgs> = this.constructorRef ?:
          StartRideArgs::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: {"controlFlow":"RENTAL","vehicleId":7} leaves mask0 at -1, so addonsIds goes in
      // as null and becomes emptyList(); the trailing null fills the marker slot.
      return localConstructor.newInstance(controlFlow ?:
          throw Util.missingProperty("controlFlow", "controlFlow", reader), vehicleId ?:
          throw Util.missingProperty("vehicleId", "vehicleId", reader), title, addonsIds, mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: StartRideArgs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("controlFlow")
    controlFlowAdapter.toJson(writer, value_.controlFlow)
    writer.name("vehicleId")
    vehicleIdAdapter.toJson(writer, value_.vehicleId)
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("addonsIds")
    addonsIdsAdapter.toJson(writer, value_.addonsIds)
    writer.endObject()
  }

  /**
   * 35 is the exact length of GeneratedJsonAdapter(StartRideArgs): 21 + 13 + 1 characters.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("StartRideArgs").append(')') }
}
