/*
 * Converts SelectionDialog to and from a JSON object whose list sits under the key options.
 * fromJson requires both title and options, skips any other key and builds the dialog only after
 * the object closes.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import tormevan.app.ui.screens.selection.SelectionItem

/**
 * Reads and writes SelectionDialog as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class SelectionDialogJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SelectionDialog>() {
  /**
   * The second JSON name is options while the Kotlin property is items, which is why the error
   * calls pass both names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "options")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * Each element is read by the adapter Moshi holds for SelectionItem, so an element that adapter
   * rejects fails the whole dialog.
   */
  private val listOfSelectionItemAdapter: JsonAdapter<List<SelectionItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, SelectionItem::class.java), emptySet(), "items")

  override fun toString(): String = "GeneratedJsonAdapter(SelectionDialog)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): SelectionDialog {
    var title: String? = null
    var items: List<SelectionItem>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null title or a null options value throws at once.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        1 -> items = listOfSelectionItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "options", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run left to right, so when both keys are missing the error names title.
    return SelectionDialog(title = title ?: throw Util.missingProperty("title", "title", reader), items = items ?: throw Util.missingProperty("items", "options", reader))
  }

  override fun toJson(writer: JsonWriter, value: SelectionDialog?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("options")
    // The list is written under options so that fromJson can read it back.
    listOfSelectionItemAdapter.toJson(writer, value.items)
    writer.endObject()
  }
}
