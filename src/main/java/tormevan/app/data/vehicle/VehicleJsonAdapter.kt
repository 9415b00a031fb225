/*
 * Moshi adapter that converts Vehicle to and from a 32-key JSON object. fromJson reads keys in any
 * order and skips unknown ones. It keeps each value in a local and clears one bit per defaulted
 * property in an Int presence mask. After the object closes, id, coordinates and model_id must
 * have been seen. If every other key also appeared, the primary constructor is called directly;
 * otherwise the mask goes to Kotlin's synthetic default-argument constructor, found by reflection
 * and cached. toJson writes all 32 keys back in the same order through the shared delegate
 * adapters.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import tormevan.app.data.map.Coordinates
import vehicle.CardLayoutStyle
import vehicle.EnergyType
import java.lang.reflect.Constructor

class VehicleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Vehicle>() {
  /**
   * selectName returns the position in this list, and that position is both the when branch and
   * the mask bit, so the list, the branches and the bit constants must change together; the 32
   * names use every bit of a single Int mask.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "name",
      "battery_level",
      "battery_info",
      "price_info",
      "image_url",
      "coordinates",
      "noke_mac",
      "is_active_ride",
      "park_info",
      "ride_seconds",
      "reservation_minutes",
      "left_reservation_seconds",
      "type",
      "ride_info",
      "nr",
      "manual_unlock",
      "manual_locker_code",
      "battery_mode",
      "map_icons",
      "allow_pause",
      "pause_info",
      "is_paused",
      "card_layout",
      "fuel_type",
      "addons",
      "active_addons",
      "model_id",
      "dock_station_configuration_id",
      "dock_station_id",
      "special_price",
      "createdTimestamp",
  )

  /**
   * Backs the primitive id and model_id; fromJson turns a JSON null from it into an error, never a
   * default.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  /**
   * Shared by every nullable String property; a JSON null is stored as null and still counts as
   * present.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "batteryLevel")

  private val coordinatesAdapter: JsonAdapter<Coordinates> =
      moshi.adapter(Coordinates::class.java, emptySet(), "coordinates")

  /**
   * Shared by is_active_ride, allow_pause and is_paused, all of which reject JSON null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isActiveRide")

  /**
   * Shared by ride_seconds and createdTimestamp, which also reject JSON null.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "rideSeconds")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "manualUnlock")

  /**
   * Same String type as stringAdapter, but used only for battery_mode, whose null fromJson
   * rejects.
   */
  private val batteryModeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "batteryMode")

  private val mapIconsAdapter: JsonAdapter<MapIcons> = moshi.adapter(MapIcons::class.java,
      emptySet(), "mapIcons")

  private val cardLayoutAdapter: JsonAdapter<CardLayoutStyle> =
      moshi.adapter(CardLayoutStyle::class.java, emptySet(), "cardLayout")

  private val fuelTypeAdapter: JsonAdapter<EnergyType> = moshi.adapter(EnergyType::class.java,
      emptySet(), "fuelType")

  /**
   * Used for both addons and active_addons; either key given as JSON null throws.
   */
  private val addonIdsAdapter: JsonAdapter<List<Int>> =
      moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
      "addonIds")

  @Volatile
  private var cachedConstructor: Constructor<Vehicle>? = null

  /**
   * 29 = 21 for "GeneratedJsonAdapter(" + 7 for "Vehicle" + 1 for ")".
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Vehicle").append(')')
  }

  override fun fromJson(reader: JsonReader): Vehicle {
    var id: Int? = null
    var name: String? = null
    var batteryLevel: Int? = null
    var batteryInfo: String? = null
    var priceInfo: String? = null
    var imageUrl: String? = null
    var coordinates: Coordinates? = null
    var nokeMac: String? = null
    // Starts as false rather than null because the synthetic constructor takes this as a primitive
    // boolean, and reflection cannot pass null for a primitive parameter; when the key is absent
    // the bit stays set and the constructor ignores this value. The same holds for rideSeconds,
    // allowPause, isPaused and createdTimestamp.
    var isActiveRide: Boolean? = false
    var parkInfo: String? = null
    var rideSeconds: Long? = 0L
    var reservationMinutes: Int? = null
    var leftReservationSeconds: Int? = null
    var type: String? = null
    var rideInfo: String? = null
    var nr: String? = null
    var manualUnlock: Boolean? = null
    var manualLockerCode: String? = null
    var batteryMode: String? = null
    var mapIcons: MapIcons? = null
    var allowPause: Boolean? = false
    var pauseInfo: String? = null
    var isPaused: Boolean? = false
    var cardLayout: CardLayoutStyle? = null
    var fuelType: EnergyType? = null
    var addonIds: List<Int>? = null
    var selectedAddonIds: List<Int>? = null
    var modelId: Int? = null
    var dockStationConfigurationId: String? = null
    var dockStationId: Int? = null
    var specialPrice: String? = null
    var createdTimestamp: Long? = 0L
    // All bits set means every defaulted property counts as absent until its branch clears the
    // bit.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: the reader first passes the unknown key, then its whole value,
          // and the mask is left unchanged.
          reader.skipValue()
        }
        0 -> {
          // No mask bit is cleared because id has no default; its absence is caught after the loop
          // by missingProperty.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          // An explicit "name": null clears the bit too, so the constructor receives null instead
          // of applying the property's default.
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          batteryLevel = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          batteryInfo = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          priceInfo = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          imageUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          // coordinates is required like id: a null throws now, and an absent key throws after the
          // loop.
          coordinates =
              coordinatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coordinates",
                  "coordinates", reader)
        }
        7 -> {
          nokeMac = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          // Unlike the nullable fields, a JSON null here throws rather than keeping the false
          // placeholder.
          isActiveRide =
              booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActiveRide",
                  "is_active_ride", reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          parkInfo = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          rideSeconds =
              longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rideSeconds", "ride_seconds",
                  reader)
          mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
          reservationMinutes = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000800.inv()
        }
        12 -> {
          leftReservationSeconds = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0x00001000.inv()
        }
        13 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00002000.inv()
        }
        14 -> {
          rideInfo = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00004000.inv()
        }
        15 -> {
          nr = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00008000.inv()
        }
        16 -> {
          // manual_unlock uses the nullable Boolean adapter, so a JSON null becomes null and the
          // bit is still cleared.
          manualUnlock = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00010000.inv()
        }
        17 -> {
          manualLockerCode = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00020000.inv()
        }
        18 -> {
          batteryMode =
              batteryModeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("batteryMode",
                  "battery_mode", reader)
          mask0 = mask0 and 0x00040000.inv()
        }
        19 -> {
          mapIcons = mapIconsAdapter.fromJson(reader)
          mask0 = mask0 and 0x00080000.inv()
        }
        20 -> {
          allowPause =
              booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowPause", "allow_pause",
                  reader)
          mask0 = mask0 and 0x00100000.inv()
        }
        21 -> {
          pauseInfo = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00200000.inv()
        }
        22 -> {
          isPaused =
              booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPaused", "is_paused",
                  reader)
          mask0 = mask0 and 0x00400000.inv()
        }
        23 -> {
          cardLayout =
              cardLayoutAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardLayout",
                  "card_layout", reader)
          mask0 = mask0 and 0x00800000.inv()
        }
        24 -> {
          fuelType =
              fuelTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fuelType", "fuel_type",
                  reader)
          mask0 = mask0 and 0x01000000.inv()
        }
        25 -> {
          addonIds =
              addonIdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addonIds", "addons",
                  reader)
          mask0 = mask0 and 0x02000000.inv()
        }
        26 -> {
          selectedAddonIds =
              addonIdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedAddonIds",
                  "active_addons", reader)
          mask0 = mask0 and 0x04000000.inv()
        }
        27 -> {
          // Like id, model_id is required: it has no bit, and an absent key fails after the loop.
          modelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelId", "model_id",
              reader)
        }
        28 -> {
          dockStationConfigurationId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000000.inv()
        }
        29 -> {
          dockStationId = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0x20000000.inv()
        }
        30 -> {
          specialPrice = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40000000.inv()
        }
        31 -> {
          createdTimestamp =
              longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdTimestamp",
                  "createdTimestamp", reader)
          // Clears bit 31. The literal 0x80000000 is a Long in Kotlin, so its inv() could not be
          // combined with the Int mask; 0x7fffffff performs the same clear as an Int.
          mask0 = mask0 and 0x7fffffff
        }
      }
    }
    reader.endObject()
    // Every property with a default value was present, so the primary constructor can be used.
    if (mask0 == 0x08000041) {
      // 0x08000041 has only bits 0, 6 and 27 set, the bits for id, coordinates and model_id that
      // no branch clears, so equality means all 29 defaulted keys appeared. Each `as` cast then
      // cannot fail, because each of those branches either stored a non-null value or threw.
      return Vehicle(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name,
          batteryLevel = batteryLevel,
          batteryInfo = batteryInfo,
          priceInfo = priceInfo,
          imageUrl = imageUrl,
          coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader),
          nokeMac = nokeMac,
          isActiveRide = isActiveRide as Boolean,
          parkInfo = parkInfo,
          rideSeconds = rideSeconds as Long,
          reservationMinutes = reservationMinutes,
          leftReservationSeconds = leftReservationSeconds,
          type = type,
          rideInfo = rideInfo,
          nr = nr,
          manualUnlock = manualUnlock,
          manualLockerCode = manualLockerCode,
          batteryMode = batteryMode as String,
          mapIcons = mapIcons,
          allowPause = allowPause as Boolean,
          pauseInfo = pauseInfo,
          isPaused = isPaused as Boolean,
          cardLayout = cardLayout as CardLayoutStyle,
          fuelType = fuelType as EnergyType,
          addonIds = addonIds as List<Int>,
          selectedAddonIds = selectedAddonIds as List<Int>,
          modelId = modelId ?: throw Util.missingProperty("modelId", "model_id", reader),
          dockStationConfigurationId = dockStationConfigurationId,
          dockStationId = dockStationId,
          specialPrice = specialPrice,
          createdTimestamp = createdTimestamp as Long,
      )
    } else {
      // Some defaults are needed: use the synthetic constructor that takes the presence mask.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Vehicle> = this.cachedConstructor ?:
          Vehicle::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              String::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
              String::class.java, Coordinates::class.java, String::class.java,
              Boolean::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
              Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
              String::class.java, String::class.java, Boolean::class.javaObjectType,
              String::class.java, String::class.java, MapIcons::class.java,
              Boolean::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
              CardLayoutStyle::class.java, EnergyType::class.java,
              List::class.java, List::class.java, Int::class.javaPrimitiveType,
              String::class.java, Int::class.javaObjectType, String::class.java,
              Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Stores the looked-up constructor so later partial objects skip the reflective
            // lookup.
            this.cachedConstructor = it
          }
      // Arguments follow the parameter types listed above, ending with the mask and null for the
      // DefaultConstructorMarker. For example, a body holding only id, coordinates and model_id
      // leaves mask0 at -1, so every other property takes its default and the false and 0L
      // placeholders are ignored.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name,
          batteryLevel,
          batteryInfo,
          priceInfo,
          imageUrl,
          coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader),
          nokeMac,
          isActiveRide,
          parkInfo,
          rideSeconds,
          reservationMinutes,
          leftReservationSeconds,
          type,
          rideInfo,
          nr,
          manualUnlock,
          manualLockerCode,
          batteryMode,
          mapIcons,
          allowPause,
          pauseInfo,
          isPaused,
          cardLayout,
          fuelType,
          addonIds,
          selectedAddonIds,
          modelId ?: throw Util.missingProperty("modelId", "model_id", reader),
          dockStationConfigurationId,
          dockStationId,
          specialPrice,
          createdTimestamp,
          mask0,
          null,
      )
    }
  }

  /**
   * Each key is named before its value, in options order; for null values the writer's
   * serializeNulls setting decides whether the pair appears. A null Vehicle itself is refused, so
   * nullable use needs nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: Vehicle?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("battery_level")
    integerAdapter.toJson(writer, value_.batteryLevel)
    writer.name("battery_info")
    stringAdapter.toJson(writer, value_.batteryInfo)
    writer.name("price_info")
    stringAdapter.toJson(writer, value_.priceInfo)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("coordinates")
    coordinatesAdapter.toJson(writer, value_.coordinates)
    writer.name("noke_mac")
    stringAdapter.toJson(writer, value_.nokeMac)
    writer.name("is_active_ride")
    booleanAdapter.toJson(writer, value_.isActiveRide)
    writer.name("park_info")
    stringAdapter.toJson(writer, value_.parkInfo)
    writer.name("ride_seconds")
    longAdapter.toJson(writer, value_.rideSeconds)
    writer.name("reservation_minutes")
    integerAdapter.toJson(writer, value_.reservationMinutes)
    writer.name("left_reservation_seconds")
    integerAdapter.toJson(writer, value_.leftReservationSeconds)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("ride_info")
    stringAdapter.toJson(writer, value_.rideInfo)
    writer.name("nr")
    stringAdapter.toJson(writer, value_.nr)
    writer.name("manual_unlock")
    nullableBooleanAdapter.toJson(writer, value_.manualUnlock)
    writer.name("manual_locker_code")
    stringAdapter.toJson(writer, value_.manualLockerCode)
    writer.name("battery_mode")
    batteryModeAdapter.toJson(writer, value_.batteryMode)
    writer.name("map_icons")
    mapIconsAdapter.toJson(writer, value_.mapIcons)
    writer.name("allow_pause")
    booleanAdapter.toJson(writer, value_.allowPause)
    writer.name("pause_info")
    stringAdapter.toJson(writer, value_.pauseInfo)
    writer.name("is_paused")
    booleanAdapter.toJson(writer, value_.isPaused)
    writer.name("card_layout")
    cardLayoutAdapter.toJson(writer, value_.cardLayout)
    writer.name("fuel_type")
    fuelTypeAdapter.toJson(writer, value_.fuelType)
    writer.name("addons")
    addonIdsAdapter.toJson(writer, value_.addonIds)
    writer.name("active_addons")
    addonIdsAdapter.toJson(writer, value_.selectedAddonIds)
    writer.name("model_id")
    intAdapter.toJson(writer, value_.modelId)
    writer.name("dock_station_configuration_id")
    stringAdapter.toJson(writer, value_.dockStationConfigurationId)
    writer.name("dock_station_id")
    integerAdapter.toJson(writer, value_.dockStationId)
    writer.name("special_price")
    stringAdapter.toJson(writer, value_.specialPrice)
    writer.name("createdTimestamp")
    longAdapter.toJson(writer, value_.createdTimestamp)
    writer.endObject()
  }
}
