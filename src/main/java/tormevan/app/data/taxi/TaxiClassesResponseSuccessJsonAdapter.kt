/*
 * Turns a JSON object into TaxiClassesResponseSuccess and back through Moshi. fromJson reads the
 * keys once and hands each value to its own adapter. It records in mask0 which of the five keys it
 * saw. If all five were present it calls the plain constructor; otherwise it calls Kotlin's
 * defaults constructor, which is looked up by reflection and cached in constructorRef, so absent
 * keys take the model's defaults. toJson writes the same five keys in a fixed order.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.taxi.repository.TaxiClassesResponse

/**
 * Reads and writes TaxiClassesResponseSuccess as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class TaxiClassesResponseSuccessJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TaxiClassesResponseSuccess>() {
  /**
   * The key order here fixes the index selectName returns and the mask0 bit each key clears:
   * classes is bit 0 and scheduled_data is bit 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("classes", "waypoints", "payment_method", "selected_payment_method_info", "scheduled_data")

  private val listOfTaxiClassAdapter: JsonAdapter<List<TaxiClass>> = moshi.adapter(Types.newParameterizedType(List::class.java, TaxiClass::class.java), emptySet(), "classes")

  private val listOfListOfDoubleAdapter: JsonAdapter<List<List<Double>>> = moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Double::class.javaObjectType)), emptySet(), "waypoints")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "paymentMethod")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "selectedPaymentMethodInfo")

  private val nullableScheduledDataAdapter: JsonAdapter<ScheduledData?> = moshi.adapter(ScheduledData::class.java, emptySet(), "scheduledData")

  /**
   * This is looked up on the first read that misses a key and reused afterwards. Concurrent first
   * reads may each do the same lookup, and the last write wins.
   */
  @Volatile
  private var constructorRef: Constructor<TaxiClassesResponseSuccess>? = null

  override fun toString(): String = "GeneratedJsonAdapter(TaxiClassesResponseSuccess)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): TaxiClassesResponseSuccess {
    var classes: List<TaxiClass>? = null
    var waypoints: List<List<Double>>? = null
    var paymentMethod: String? = null
    var selectedPaymentMethodInfo: String? = null
    var scheduledData: ScheduledData? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails the read with JsonDataException. An absent key is handled
          // through the mask instead.
          classes = listOfTaxiClassAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classes", "classes", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          waypoints = listOfListOfDoubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waypoints", "waypoints", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          // Null is kept here and still clears the bit. So "payment_method": null gives null,
          // while a missing key gives the model's default.
          paymentMethod = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          selectedPaymentMethodInfo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedPaymentMethodInfo", "selected_payment_method_info", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          scheduledData = nullableScheduledDataAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread. skipName must consume it before skipValue
          // drops its value, nested objects included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is -1 with bits 0 to 4 cleared, so equality means all five keys were read.
    if (mask0 == 0xffffffe0.toInt()) {
      return TaxiClassesResponseSuccess(classes = classes as List<TaxiClass>, waypoints = waypoints as List<List<Double>>, paymentMethod = paymentMethod, selectedPaymentMethodInfo = selectedPaymentMethodInfo as String, scheduledData = scheduledData)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<TaxiClassesResponseSuccess> = this.constructorRef ?: TaxiClassesResponseSuccess::class.java.getDeclaredConstructor(List::class.java, List::class.java, String::class.java, String::class.java, ScheduledData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: if only scheduled_data is absent, mask0 is 0xfffffff0. Bit 4 is set, so the
    // constructor replaces the passed null with scheduledData's default; bits above 4 match no
    // parameter. The trailing null fills the marker parameter.
    return localConstructor.newInstance(classes, waypoints, paymentMethod, selectedPaymentMethodInfo, scheduledData, mask0, null)
  }

  /**
   * Every key is written even when its value is null. The writer's serializeNulls setting decides
   * whether a null pair appears in the output.
   */
  override fun toJson(writer: JsonWriter, value: TaxiClassesResponseSuccess?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("classes")
    listOfTaxiClassAdapter.toJson(writer, value.classes)
    writer.name("waypoints")
    listOfListOfDoubleAdapter.toJson(writer, value.waypoints)
    writer.name("payment_method")
    nullableStringAdapter.toJson(writer, value.paymentMethod)
    writer.name("selected_payment_method_info")
    stringAdapter.toJson(writer, value.selectedPaymentMethodInfo)
    writer.name("scheduled_data")
    nullableScheduledDataAdapter.toJson(writer, value.scheduledData)
    writer.endObject()
  }
}
