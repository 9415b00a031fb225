/*
 * Converts User between JSON and the model, reading nineteen known keys and skipping any others.
 * fromJson keeps each value in a nullable local and clears one bit of mask0 for each defaulted key
 * it sees; id has no default and no bit. When every defaulted key came in, it calls the
 * constructor directly; otherwise it passes the values and the mask to the defaults constructor,
 * which is looked up once and cached in constructorRef. toJson writes the fields under the same
 * keys, in declaration order.
 */
package tormevan.app.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes User as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class UserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<User>() {
  /**
   * The key order here fixes the index each when branch matches and the bit it clears: index n
   * clears bit n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "first_name", "email", "phone_number", "has_card", "agree_marketing", "language", "fleets", "fleetsUpdatedAt", "promo_code", "short_link", "show_document_verification", "backendNow", "is_verified", "is_eligible", "verification_level", "verification_note", "debt")

  /**
   * Shared by id and debt, both of which refuse a JSON null below.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

  /**
   * Used for name, first_name and email, which are non-null in the model, so a null for any of
   * them is refused.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Shared by phone_number, language, promo_code, short_link and verification_note, all of which
   * accept null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "phoneNumber")

  /**
   * Used for has_card, show_document_verification, is_verified and is_eligible.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasCard")

  /**
   * Boxed Boolean, so agree_marketing can stay null, unlike the four booleans above.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "agreeToMarketing")

  /**
   * Fleet items go through whatever adapter Moshi has for Fleet; a null list is refused, while an
   * empty list is kept.
   */
  private val listOfFleetAdapter: JsonAdapter<List<Fleet>> = moshi.adapter(Types.newParameterizedType(List::class.java, Fleet::class.java), emptySet(), "fleets")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "fleetsUpdatedAt")

  /**
   * Boxed type, so backendNow can hold null; fleetsUpdatedAt uses the primitive longAdapter and
   * refuses null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "backendNow")

  /**
   * Boxed Int for verification_level, which may be null; id and debt use intAdapter instead.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "verificationLevel")

  @Volatile
  private var constructorRef: Constructor<User>? = null

  override fun toString(): String = "GeneratedJsonAdapter(User)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): User {
    var id: Int? = null
    var name: String? = null
    var firstName: String? = null
    var email: String? = null
    var phoneNumber: String? = null
    var hasCard: Boolean? = null
    var agreeToMarketing: Boolean? = null
    var languageCode: String? = null
    var fleets: List<Fleet>? = null
    var fleetsUpdatedAt: Long? = null
    var promoCode: String? = null
    var shortLink: String? = null
    var showDocumentVerification: Boolean? = null
    var backendNow: Long? = null
    var isVerified: Boolean? = null
    var isEligible: Boolean? = null
    var verificationLevel: Int? = null
    var verificationNote: String? = null
    var debt: Int? = null
    // Starts with every bit set; a bit still set after the loop means that defaulted key was
    // absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id clears no bit: it has no default, so it must be present, and that is checked after
        // the loop.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName", "first_name", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          phoneNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          hasCard = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasCard", "has_card", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          agreeToMarketing = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          languageCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          fleets = listOfFleetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fleets", "fleets", reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          fleetsUpdatedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fleetsUpdatedAt", "fleetsUpdatedAt", reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          promoCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          shortLink = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          showDocumentVerification = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showDocumentVerification", "show_document_verification", reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          backendNow = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          isVerified = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVerified", "is_verified", reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          // An is_eligible key that is present but null fails here rather than falling back to the
          // model's default of true.
          isEligible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEligible", "is_eligible", reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          verificationLevel = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          verificationNote = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          // debt clears bit 18, the highest bit used, so bits 19 to 31 stay set in every result.
          debt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("debt", "debt", reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName must come before skipValue so the reader is positioned on the value it
          // discards.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfff80001 keeps bit 0 and bits 19 to 31 set and clears bits 1 to 18, so it matches only
    // when all eighteen defaulted keys arrived; the casts then hold because each cast local was
    // given a non-null value.
    if (mask0 == 0xfff80001.toInt()) {
      return User(id = id ?: throw Util.missingProperty("id", "id", reader), name = name as String, firstName = firstName as String, email = email as String, phoneNumber = phoneNumber, hasCard = hasCard as Boolean, agreeToMarketing = agreeToMarketing, languageCode = languageCode, fleets = fleets as List<Fleet>, fleetsUpdatedAt = fleetsUpdatedAt as Long, promoCode = promoCode, shortLink = shortLink, showDocumentVerification = showDocumentVerification as Boolean, backendNow = backendNow, isVerified = isVerified as Boolean, isEligible = isEligible as Boolean, verificationLevel = verificationLevel, verificationNote = verificationNote, debt = debt as Int)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<User> = this.constructorRef ?: User::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType, String::class.java, List::class.java, Long::class.javaPrimitiveType, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Long::class.javaObjectType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // id is checked again here, so a body without id fails on both paths. For each set bit the
    // constructor uses the model default and ignores the passed value; e.g. a body without
    // is_eligible keeps bit 15 set and yields isEligible true, not the false passed.
    return localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader), name, firstName, email, phoneNumber, hasCard ?: false, agreeToMarketing, languageCode, fleets, fleetsUpdatedAt ?: 0L, promoCode, shortLink, showDocumentVerification ?: false, backendNow, isVerified ?: false, isEligible ?: false, verificationLevel, verificationNote, debt ?: 0, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: User?) {
    // Refuses a null User; callers that need null output must wrap the adapter with nullSafe(), as
    // the message says.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // id is written as it stands, so a guest's zero or negative id comes back unchanged.
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("first_name")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("phone_number")
    nullableStringAdapter.toJson(writer, value.phoneNumber)
    writer.name("has_card")
    booleanAdapter.toJson(writer, value.hasCard)
    writer.name("agree_marketing")
    nullableBooleanAdapter.toJson(writer, value.agreeToMarketing)
    writer.name("language")
    nullableStringAdapter.toJson(writer, value.languageCode)
    writer.name("fleets")
    listOfFleetAdapter.toJson(writer, value.fleets)
    // fleetsUpdatedAt and backendNow are written under the same keys fromJson reads, so a User
    // saved with this adapter and read back keeps both values.
    writer.name("fleetsUpdatedAt")
    longAdapter.toJson(writer, value.fleetsUpdatedAt)
    writer.name("promo_code")
    nullableStringAdapter.toJson(writer, value.promoCode)
    writer.name("short_link")
    nullableStringAdapter.toJson(writer, value.shortLink)
    writer.name("show_document_verification")
    booleanAdapter.toJson(writer, value.showDocumentVerification)
    writer.name("backendNow")
    nullableLongAdapter.toJson(writer, value.backendNow)
    writer.name("is_verified")
    booleanAdapter.toJson(writer, value.isVerified)
    writer.name("is_eligible")
    booleanAdapter.toJson(writer, value.isEligible)
    writer.name("verification_level")
    nullableIntAdapter.toJson(writer, value.verificationLevel)
    writer.name("verification_note")
    nullableStringAdapter.toJson(writer, value.verificationNote)
    writer.name("debt")
    intAdapter.toJson(writer, value.debt)
    writer.endObject()
  }
}
