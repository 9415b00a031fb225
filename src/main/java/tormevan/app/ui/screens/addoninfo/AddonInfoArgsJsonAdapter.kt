package tormevan.app.ui.screens.addoninfo

import bb.c_2
import com.squareup.moshi.Moshi
import fl.o_2
import fl.s_2
import fl.x_2
import com.squareup.moshi.internal.Util
import tormevan.app.data.vehicle.Addon

public class AddonInfoArgsJsonAdapter(
  moshi: Moshi,
) : o_2<AddonInfoArgs>() {
  /**
   * Option indexes follow this order and must match the when branches in a().
   */
  private val options: s_2.a_2 = s_2.a_2.a("addon", "selected", "vehicleModelId",
      "enabled")

  private val addonAdapter: o_2<Addon> = moshi.c(Addon::class.java, emptySet(),
      "addon")

  /**
   * One Boolean adapter serves both selected and enabled.
   */
  private val booleanAdapter: o_2<Boolean> = moshi.c(Boolean::class.javaPrimitiveType,
      emptySet(), "selected")

  private val intAdapter: o_2<Int> = moshi.c(Int::class.javaPrimitiveType, emptySet(),
      "vehicleModelId")

  override fun toString(): String = c_2.d(35, "GeneratedJsonAdapter(AddonInfoArgs)")

  override fun a(reader: s_2): AddonInfoArgs {
    var addon: Addon? = null
    var selected: Boolean? = null
    var vehicleModelId: Int? = null
    var enabled: Boolean? = null
    reader.b()
    while (reader.w()) {
      // An explicit JSON null for a known field throws at once. A repeated name keeps the last
      // value read.
      when (reader.W(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.b0()
          reader.d0()
        }
        0 -> {
          addon = addonAdapter.a(reader) ?: throw Util.unexpectedNull("addon",
              "addon", reader)
        }
        1 -> {
          selected = booleanAdapter.a(reader) ?: throw Util.unexpectedNull("selected", "selected",
              reader)
        }
        2 -> {
          vehicleModelId = intAdapter.a(reader) ?: throw Util.unexpectedNull("vehicleModelId",
              "vehicleModelId", reader)
        }
        3 -> {
          enabled = booleanAdapter.a(reader) ?: throw Util.unexpectedNull("enabled", "enabled",
              reader)
        }
      }
    }
    reader.l()
    // A field missing from the object throws here, naming that field.
    return AddonInfoArgs(
        addon = addon ?: throw Util.missingProperty("addon", "addon", reader),
        selected = selected ?: throw Util.missingProperty("selected", "selected", reader),
        vehicleModelId = vehicleModelId ?: throw Util.missingProperty("vehicleModelId", "vehicleModelId", reader),
        enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader)
    )
  }

  override fun f(writer: x_2, value_: AddonInfoArgs?) {
    // Null is rejected, so nullable values need the adapter wrapped with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.I("addon")
    addonAdapter.f(writer, value_.addon)
    writer.I("selected")
    booleanAdapter.f(writer, value_.selected)
    writer.I("vehicleModelId")
    intAdapter.f(writer, value_.vehicleModelId)
    writer.I("enabled")
    booleanAdapter.f(writer, value_.enabled)
    writer.v()
  }
}
