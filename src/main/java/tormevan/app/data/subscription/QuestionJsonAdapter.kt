package tormevan.app.data.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes Question as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class QuestionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Question>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "answer")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  override fun toString(): String = "GeneratedJsonAdapter(Question)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): Question {
    var title: String? = null
    var answer: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        1 -> answer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answer", "answer", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Question(title = title ?: throw Util.missingProperty("title", "title", reader), answer = answer ?: throw Util.missingProperty("answer", "answer", reader))
  }

  override fun toJson(writer: JsonWriter, value: Question?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("answer")
    stringAdapter.toJson(writer, value.answer)
    writer.endObject()
  }
}
