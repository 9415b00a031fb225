/*
 * Reads and writes AddonInfoArgs as a JSON object with four keys, using a Moshi adapter for each
 * value type. fromJson gathers values into nullable locals and skips unknown keys. It builds the
 * object only when every key was present and non-null. toJson writes the keys in a fixed order.
 */
package tormevan.app.ui.screens.addoninfo

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import tormevan.app.data.vehicle.Addon

public class AddonInfoArgsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AddonInfoArgs>() {
  /**
   * Option indexes follow this order and must match the when branches in fromJson().
   */
  private val options: JsonReader.Options = JsonReader.Options.of("addon", "selected", "vehicleModelId",
      "enabled")

  private val addonAdapter: JsonAdapter<Addon> = moshi.adapter(Addon::class.java, emptySet(),
      "addon")

  /**
   * Shared by selected and enabled; the "selected" name passed to Moshi only labels its error
   * messages.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "selected")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "vehicleModelId")

  override fun toString(): String = "GeneratedJsonAdapter(AddonInfoArgs)"

  override fun fromJson(reader: JsonReader): AddonInfoArgs {
    var addon: Addon? = null
    var selected: Boolean? = null
    var vehicleModelId: Int? = null
    var enabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index into options of a known key, or -1. A key repeated in the
      // input overwrites the earlier value, so {"selected":true,"selected":false} reads as false.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a present key fails here with unexpectedNull, which is
          // separate from the missing-key error below.
          addon = addonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addon",
              "addon", reader)
        }
        1 -> {
          selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected", "selected",
              reader)
        }
        2 -> {
          vehicleModelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleModelId",
              "vehicleModelId", reader)
        }
        3 -> {
          enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled",
              reader)
        }
      }
    }
    reader.endObject()
    // Any key absent from the input leaves its local null and throws missingProperty; there are no
    // defaults, so all four keys are required.
    return AddonInfoArgs(
        addon = addon ?: throw Util.missingProperty("addon", "addon", reader),
        selected = selected ?: throw Util.missingProperty("selected", "selected", reader),
        vehicleModelId = vehicleModelId ?: throw Util.missingProperty("vehicleModelId", "vehicleModelId", reader),
        enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AddonInfoArgs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("addon")
    addonAdapter.toJson(writer, value_.addon)
    writer.name("selected")
    booleanAdapter.toJson(writer, value_.selected)
    writer.name("vehicleModelId")
    intAdapter.toJson(writer, value_.vehicleModelId)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.endObject()
  }
}
