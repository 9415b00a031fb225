/*
 * Converts AddPaymentMethod to and from a JSON object with Moshi. fromJson reads keys in any order
 * into locals, skipping unknown ones, and records in a bitmask which defaulted fields it saw. It
 * then calls the plain constructor when all of them were seen, or a cached reflective defaults
 * constructor otherwise. toJson writes all nine keys in a fixed order. Required fields fail on an
 * explicit null while reading, but a missing one is reported only when the object is built.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddPaymentMethodJsonAdapter(moshi: Moshi) : JsonAdapter<AddPaymentMethod>() {
  /**
   * Key order sets the indices that selectName returns, and the when branches in fromJson match
   * them, so reordering one without the other assigns values to the wrong fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "payment_provider", "action", "amount", "amount_formatted",
      "url", "external_browser_flow", "icon", "selection")

  /**
   * Non-null string adapter shared by title, payment_provider, action and icon; a JSON null comes
   * back as null here and the caller throws.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "amount")

  /**
   * Accepts null, so amount_formatted and url may be explicit nulls without error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "amountFormatted")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "externalBrowserFlow")

  private val selectionDialogAdapter: JsonAdapter<SelectionDialog?> =
      moshi.adapter(SelectionDialog::class.java, emptySet(), "selectionDialog")

  /**
   * Looked up on first need and reused; volatile makes the cached value visible across threads,
   * and a race only repeats the lookup.
   */
  @Volatile
  private var constructorCache: Constructor<AddPaymentMethod>? = null

  override fun fromJson(reader: JsonReader): AddPaymentMethod {
    var title: String? = null
    var paymentProvider: String? = null
    var action: String? = null
    var amount: Int? = null
    var amountFormatted: String? = null
    var url: String? = null
    // Starts at false, but the direct constructor uses this value only when the key was present;
    // otherwise the mask makes the defaults constructor apply the declared default.
    var externalBrowserFlow: Boolean? = false
    var icon: String? = null
    var selectionDialog: SelectionDialog? = null
    // All bits set; each defaulted parameter clears the bit at its constructor position when its
    // key appears: amount_formatted bit 4 (0x10), url bit 5, external_browser_flow bit 6,
    // selection bit 8.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for an unknown key.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here with unexpectedNull; an absent key
        // is reported later as missingProperty.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> paymentProvider = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("paymentProvider", "payment_provider", reader)
        2 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
            "action", reader)
        3 -> amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)
        4 -> {
          amountFormatted = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          externalBrowserFlow = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("externalBrowserFlow", "external_browser_flow", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
            reader)
        8 -> {
          selectionDialog = selectionDialogAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffe8f is -1 with bits 4, 5, 6 and 8 cleared, so every defaulted key was present. If
    // only url is absent, mask0 ends as 0xfffffeaf, the check fails, and the reflective path runs
    // with bit 5 set, making url take its default null.
    return if (mask0 == 0xfffffe8f.toInt()) {
      // All parameters with defaults are present.
      AddPaymentMethod(
          title = title ?: throw Util.missingProperty("title", "title", reader),
          paymentProvider = paymentProvider ?: throw Util.missingProperty("paymentProvider",
              "payment_provider", reader),
          action = action ?: throw Util.missingProperty("action", "action", reader),
          amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
          amountFormatted = amountFormatted,
          url = url,
          externalBrowserFlow = externalBrowserFlow as Boolean,
          icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
          selectionDialog = selectionDialog
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor = this.constructorCache ?:
          AddPaymentMethod::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Integer.TYPE, String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
          SelectionDialog::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorCache = it }
      // Arguments follow the constructor order, then the mask telling which parameters use
      // defaults, then null for the marker slot; required fields are still checked for absence
      // before the call.
      localConstructor.newInstance(
          title ?: throw Util.missingProperty("title", "title", reader),
          paymentProvider ?: throw Util.missingProperty("paymentProvider", "payment_provider",
              reader),
          action ?: throw Util.missingProperty("action", "action", reader),
          amount ?: throw Util.missingProperty("amount", "amount", reader),
          amountFormatted,
          url,
          externalBrowserFlow,
          icon ?: throw Util.missingProperty("icon", "icon", reader),
          selectionDialog,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every key in the same order each time, including the nullable ones, whose null values
   * go through the nullable adapters.
   */
  override fun toJson(writer: JsonWriter, value: AddPaymentMethod?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("payment_provider")
    stringAdapter.toJson(writer, value.paymentProvider)
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    writer.name("amount")
    intAdapter.toJson(writer, value.amount)
    writer.name("amount_formatted")
    nullableStringAdapter.toJson(writer, value.amountFormatted)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("external_browser_flow")
    booleanAdapter.toJson(writer, value.externalBrowserFlow)
    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)
    writer.name("selection")
    selectionDialogAdapter.toJson(writer, value.selectionDialog)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter("+"AddPaymentMethod"+")"
}
