package tormevan.app.data.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes Faq as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class FaqJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Faq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("questions")

  private val listOfQuestionAdapter: JsonAdapter<List<Question>> = moshi.adapter(Types.newParameterizedType(List::class.java, Question::class.java), emptySet(), "questions")

  @Volatile
  private var constructorRef: Constructor<Faq>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Faq)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): Faq {
    var questions: List<Question>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          questions = listOfQuestionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questions", "questions", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return Faq(questions = questions as List<Question>)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<Faq> = this.constructorRef ?: Faq::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(questions, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Faq?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("questions")
    listOfQuestionAdapter.toJson(writer, value.questions)
    writer.endObject()
  }
}
