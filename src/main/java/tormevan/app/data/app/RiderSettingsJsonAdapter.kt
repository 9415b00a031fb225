/*
 * Converts RiderSettings to and from JSON with Moshi. fromJson reads the object in one pass: the
 * 65 keys the constructor takes go into local slots, and each key read clears its bit in one of
 * three masks. control_flows goes into a local list, and the side-menu and map-panel keys go into
 * a holder instance, because those are body properties. Once the object closes, the masks choose
 * direct construction when every constructor key was present and the defaults constructor
 * otherwise. The body properties are then copied onto the result, and toJson writes every read key
 * back in the same order.
 */
package tormevan.app.data.app

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes RiderSettings as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class RiderSettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RiderSettings>() {
  /**
   * A name's position in this list is its branch number in fromJson. Positions 0 to 64 are also
   * mask bits: 0 to 31 in mask0, 32 to 63 in mask1, and 64 in bit 0 of mask2. Inserting or
   * reordering a name shifts every later branch and bit, so the when arms and both constructor
   * argument lists must change with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("angry_color", "background_color", "background_light_color", "background_neutral_color", "border_color", "brand_primary_color", "brand_secondary_color", "danger_active_color", "danger_hover_color", "disabled_color", "divider_color", "drag_drop_color", "error_color", "heading_color", "hint_color", "hover_color", "icons_color", "palette_background_color", "palette_error_color", "palette_on_background_color", "palette_on_error_color", "palette_on_primary_color", "palette_on_secondary_color", "palette_on_success_color", "palette_on_surface_color", "palette_on_surface_variant_color", "palette_on_warning_color", "palette_primary_color", "palette_secondary_color", "palette_success_color", "palette_surface_color", "palette_warning_color", "paragraph_color", "primary_active_color", "primary_gradient_color", "primary_hover_color", "secondary_color", "semi_background_color", "semi_transparent_color", "success_active_color", "success_gradient_color", "success_hover_color", "text_light_color", "text_primary_color", "text_secondary_color", "warning_active_color", "warning_gradient_color", "warning_hover_color", "primary_color", "vehicle_types", "wait_for_location_update", "referral_settings", "zone_required", "terms_url", "policy_url", "terms_required", "terms_checkbox_enabled", "marketing_emails_enabled", "marketing_checkbox_enabled", "id_upload_enabled", "document_upload_count", "default_time_index", "calendar_days", "rent_calendar_time_frame_minutes", "rent_duration_minutes", "control_flows", "sidebar_slogan", "sidebar_logo_height", "sidebar_logo_url", "free_rides_enabled", "subscription_enabled", "loyalty_enabled")

  /**
   * One adapter per JSON type is shared by every key of that type. The field name passed last only
   * labels Moshi's error messages, so naming angryColor does not tie the adapter to that key.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "angryColor")

  /**
   * vehicle_types needs the parameterized List<String> built through Types, because the bare List
   * class would lose the element type.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "vehicleTypes")

  /**
   * This adapter is bound to the primitive boolean type, unlike nullableBooleanAdapter below,
   * which takes the boxed type and so accepts JSON null. A null for a key read through this one
   * never reaches the model.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "waitForLocationUpdate")

  /**
   * This adapter uses primitive int, so document_upload_count and the other Int keys cannot come
   * out null. sidebar_logo_height, typed Int?, goes through nullableIntAdapter instead.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "documentUploadCount")

  /**
   * An absent or null control_flows leaves controlFlows null. Each element goes through the
   * adapter Moshi finds for ControlFlow, so an element without type fails the whole read.
   */
  private val nullableListOfControlFlowAdapter: JsonAdapter<List<ControlFlow>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ControlFlow::class.java), emptySet(), "controlFlows")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "sidebarLogoHeight")

  /** The map panels' keys, read into the holder when no key above matches. */
  private val mapPanelOptions: JsonReader.Options = JsonReader.Options.of("qr_scan_enabled", "show_bottom_panel", "ebike_mode", "group_ride_scan_enabled")

  /**
   * This adapter takes the boxed Boolean, so qr_scan_enabled, ebike_mode and
   * group_ride_scan_enabled keep a JSON null as null, which the model treats as unset.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "qrScanEnabled")

  /**
   * Caches the defaults constructor found by reflection. It is looked up on the first read that
   * lacks a defaulted key. Volatile makes a stored value visible to other threads. Two first reads
   * racing may both look it up, and both find the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<RiderSettings>? = null

  override fun toString(): String = "GeneratedJsonAdapter(RiderSettings)"

  /** The side menu's keys are read into a holder first, then copied onto the settings built. */
  private fun RiderSettings.copySidebar(from: RiderSettings) {
    // Copies the ten body properties the holder collected: six side-menu ones, then four map-panel
    // ones. A property that fromJson sets on the holder but that is not listed here is lost from
    // the result.
    sidebarSlogan = from.sidebarSlogan
    sidebarLogoHeight = from.sidebarLogoHeight
    sidebarLogoUrl = from.sidebarLogoUrl
    isFreeRidesEnabled = from.isFreeRidesEnabled
    isSubscriptionEnabled = from.isSubscriptionEnabled
    isLoyaltyEnabled = from.isLoyaltyEnabled
    // From here on come the map-panel properties, which are read through mapPanelOptions but
    // carried by the same holder.
    qrScanEnabled = from.qrScanEnabled
    showBottomPanel = from.showBottomPanel
    ebikeMode = from.ebikeMode
    groupRideScanEnabled = from.groupRideScanEnabled
  }

  /**
   * A constructor key read as null where its type is non-null throws at once, and unknown keys are
   * skipped along with their values. The model is built only after endObject, so a truncated
   * object fails before any instance is returned.
   */
  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): RiderSettings {
    // control_flows is a body property, not a constructor parameter, so it is held here and
    // assigned after construction.
    var controlFlows: List<ControlFlow>? = null
    // A fresh instance with every default serves as the holder. A side-menu or map-panel key that
    // never appears keeps the holder's initial value, and copySidebar copies that value over.
    var sidebar = RiderSettings()
    // The locals stay nullable even for non-null properties. Whether a key was read is tracked by
    // the masks, not by these values, because a nullable key read as JSON null is also null.
    var angryColor: String? = null
    var backgroundColor: String? = null
    var backgroundLightColor: String? = null
    var backgroundNeutralColor: String? = null
    var borderColor: String? = null
    var brandPrimaryColor: String? = null
    var brandSecondaryColor: String? = null
    var dangerActiveColor: String? = null
    var dangerHoverColor: String? = null
    var disabledColor: String? = null
    var dividerColor: String? = null
    var dragDropColor: String? = null
    var errorColor: String? = null
    var headingColor: String? = null
    var hintColor: String? = null
    var hoverColor: String? = null
    var iconsColor: String? = null
    var paletteBackgroundColor: String? = null
    var paletteErrorColor: String? = null
    var paletteOnBackgroundColor: String? = null
    var paletteOnErrorColor: String? = null
    var paletteOnPrimaryColor: String? = null
    var paletteOnSecondaryColor: String? = null
    var paletteOnSuccessColor: String? = null
    var paletteOnSurfaceColor: String? = null
    var paletteOnSurfaceVariantColor: String? = null
    var paletteOnWarningColor: String? = null
    var palettePrimaryColor: String? = null
    var paletteSecondaryColor: String? = null
    var paletteSuccessColor: String? = null
    var paletteSurfaceColor: String? = null
    var paletteWarningColor: String? = null
    var paragraphColor: String? = null
    var primaryActiveColor: String? = null
    var primaryGradientColor: String? = null
    var primaryHoverColor: String? = null
    var secondaryColor: String? = null
    var semiBackgroundColor: String? = null
    var semiTransparentColor: String? = null
    var successActiveColor: String? = null
    var successGradientColor: String? = null
    var successHoverColor: String? = null
    var textLightColor: String? = null
    var textPrimaryColor: String? = null
    var textSecondaryColor: String? = null
    var warningActiveColor: String? = null
    var warningGradientColor: String? = null
    var warningHoverColor: String? = null
    var primaryColor: String? = null
    var vehicleTypes: List<String>? = null
    var waitForLocationUpdate: Boolean? = null
    var referralSettings: String? = null
    var zoneRequired: Boolean? = null
    var termsUrl: String? = null
    var policyUrl: String? = null
    var termsRequired: Boolean? = null
    var termsCheckboxEnabled: Boolean? = null
    var marketingEmailsEnabled: Boolean? = null
    var marketingCheckboxEnabled: Boolean? = null
    var idUploadEnabled: Boolean? = null
    var documentUploadCount: Int? = null
    var defaultTimeIndex: Int? = null
    var calendarDays: Int? = null
    var rentCalendarTimeFrameMinutes: Int? = null
    var rentDuration: Int? = null
    // Every bit starts set, meaning every parameter still takes its default, and each key read
    // clears its own bit. In the defaults-constructor convention, a set bit tells the constructor
    // to ignore the passed argument and use the declared default.
    var mask0 = -1
    var mask1 = -1
    var mask2 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A read key clears its bit even when its value is JSON null. An explicit null and an
          // absent key both end as null, but only the absent key leaves its bit set.
          angryColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          backgroundColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          backgroundLightColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          backgroundNeutralColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          // For example, border_color sits at position 4 and clears bit 4: -1 and not 16 gives
          // 0xFFFFFFEF.
          borderColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          brandPrimaryColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          brandSecondaryColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          dangerActiveColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          dangerHoverColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          disabledColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          dividerColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          dragDropColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          errorColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          headingColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          hintColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          hoverColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          iconsColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          paletteBackgroundColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          paletteErrorColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          paletteOnBackgroundColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 19).inv()
        }
        20 -> {
          paletteOnErrorColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 20).inv()
        }
        21 -> {
          paletteOnPrimaryColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 21).inv()
        }
        22 -> {
          paletteOnSecondaryColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 22).inv()
        }
        23 -> {
          paletteOnSuccessColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 23).inv()
        }
        24 -> {
          paletteOnSurfaceColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 24).inv()
        }
        25 -> {
          paletteOnSurfaceVariantColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 25).inv()
        }
        26 -> {
          paletteOnWarningColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 26).inv()
        }
        27 -> {
          palettePrimaryColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 27).inv()
        }
        28 -> {
          paletteSecondaryColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 28).inv()
        }
        29 -> {
          paletteSuccessColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 29).inv()
        }
        30 -> {
          paletteSurfaceColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 30).inv()
        }
        31 -> {
          paletteWarningColor = nullableStringAdapter.fromJson(reader)
          // Bit 31 is the sign bit: 1 shl 31 is Int.MIN_VALUE and its inverse is 0x7FFFFFFF. Once
          // keys 0 to 31 have all been read, mask0 is exactly 0.
          mask0 = mask0 and (1 shl 31).inv()
        }
        32 -> {
          paragraphColor = nullableStringAdapter.fromJson(reader)
          // Position 32 starts mask1 at bit 0, so the bit number is the position minus 32.
          mask1 = mask1 and (1 shl 0).inv()
        }
        33 -> {
          primaryActiveColor = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 1).inv()
        }
        34 -> {
          primaryGradientColor = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 2).inv()
        }
        35 -> {
          primaryHoverColor = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 3).inv()
        }
        36 -> {
          secondaryColor = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 4).inv()
        }
        37 -> {
          semiBackgroundColor = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 5).inv()
        }
        38 -> {
          semiTransparentColor = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 6).inv()
        }
        39 -> {
          successActiveColor = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 7).inv()
        }
        40 -> {
          successGradientColor = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 8).inv()
        }
        41 -> {
          successHoverColor = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 9).inv()
        }
        42 -> {
          textLightColor = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 10).inv()
        }
        43 -> {
          textPrimaryColor = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 11).inv()
        }
        44 -> {
          textSecondaryColor = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 12).inv()
        }
        45 -> {
          warningActiveColor = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 13).inv()
        }
        46 -> {
          warningGradientColor = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 14).inv()
        }
        47 -> {
          warningHoverColor = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 15).inv()
        }
        48 -> {
          primaryColor = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 16).inv()
        }
        49 -> {
          // vehicle_types may be absent, which keeps the empty-list default, but a JSON null
          // throws with both the property and the JSON key named.
          vehicleTypes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleTypes", "vehicle_types", reader)
          mask1 = mask1 and (1 shl 17).inv()
        }
        50 -> {
          // The same rule holds for every Boolean and Int key of the constructor: an absent key
          // keeps its declared default, and a null fails the whole read.
          waitForLocationUpdate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waitForLocationUpdate", "wait_for_location_update", reader)
          mask1 = mask1 and (1 shl 18).inv()
        }
        51 -> {
          referralSettings = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 19).inv()
        }
        52 -> {
          zoneRequired = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneRequired", "zone_required", reader)
          mask1 = mask1 and (1 shl 20).inv()
        }
        53 -> {
          termsUrl = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 21).inv()
        }
        54 -> {
          policyUrl = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and (1 shl 22).inv()
        }
        55 -> {
          termsRequired = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("termsRequired", "terms_required", reader)
          mask1 = mask1 and (1 shl 23).inv()
        }
        56 -> {
          termsCheckboxEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("termsCheckboxEnabled", "terms_checkbox_enabled", reader)
          mask1 = mask1 and (1 shl 24).inv()
        }
        57 -> {
          marketingEmailsEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marketingEmailsEnabled", "marketing_emails_enabled", reader)
          mask1 = mask1 and (1 shl 25).inv()
        }
        58 -> {
          marketingCheckboxEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marketingCheckboxEnabled", "marketing_checkbox_enabled", reader)
          mask1 = mask1 and (1 shl 26).inv()
        }
        59 -> {
          idUploadEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idUploadEnabled", "id_upload_enabled", reader)
          mask1 = mask1 and (1 shl 27).inv()
        }
        60 -> {
          documentUploadCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("documentUploadCount", "document_upload_count", reader)
          mask1 = mask1 and (1 shl 28).inv()
        }
        61 -> {
          defaultTimeIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultTimeIndex", "default_time_index", reader)
          mask1 = mask1 and (1 shl 29).inv()
        }
        62 -> {
          calendarDays = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("calendarDays", "calendar_days", reader)
          mask1 = mask1 and (1 shl 30).inv()
        }
        63 -> {
          rentCalendarTimeFrameMinutes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rentCalendarTimeFrameMinutes", "rent_calendar_time_frame_minutes", reader)
          // This key fills mask1's last bit. If it is left out while every other key is present,
          // mask1 stays at 0x80000000. That sends the read to the defaults constructor, so the
          // model's 15 applies instead of the 0 passed there.
          mask1 = mask1 and (1 shl 31).inv()
        }
        64 -> {
          rentDuration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rentDuration", "rent_duration_minutes", reader)
          // Position 64 is mask2's only bit, so reading this key turns mask2 from -1 into
          // 0xFFFFFFFE. Its other 31 bits stay set.
          mask2 = mask2 and (1 shl 0).inv()
        }
        // The body properties below touch no mask, since the constructor never sees them. A null
        // control_flows stays null.
        65 -> controlFlows = nullableListOfControlFlowAdapter.fromJson(reader)
        // Side-menu keys go into the holder. A null slogan, logo height or logo URL is stored as
        // null, the same as the holder's initial value.
        66 -> sidebar.sidebarSlogan = nullableStringAdapter.fromJson(reader)
        67 -> sidebar.sidebarLogoHeight = nullableIntAdapter.fromJson(reader)
        68 -> sidebar.sidebarLogoUrl = nullableStringAdapter.fromJson(reader)
        // free_rides_enabled, subscription_enabled and loyalty_enabled are plain Booleans on the
        // model. A null for any of them throws, while an absent key keeps false.
        69 -> sidebar.isFreeRidesEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFreeRidesEnabled", "free_rides_enabled", reader)
        70 -> sidebar.isSubscriptionEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSubscriptionEnabled", "subscription_enabled", reader)
        71 -> sidebar.isLoyaltyEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLoyaltyEnabled", "loyalty_enabled", reader)
        -1 -> when (reader.selectName(mapPanelOptions)) {
          // This runs only when options matched nothing. selectName consumes no name when it
          // returns -1, so this second lookup sees the same name. A name found in neither list is
          // skipped along with its value below.
          0 -> sidebar.qrScanEnabled = nullableBooleanAdapter.fromJson(reader)
          // show_bottom_panel is a plain Boolean, unlike the three keys around it, so it is the
          // only map-panel key that rejects null.
          1 -> sidebar.showBottomPanel = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showBottomPanel", "show_bottom_panel", reader)
          2 -> sidebar.ebikeMode = nullableBooleanAdapter.fromJson(reader)
          3 -> sidebar.groupRideScanEnabled = nullableBooleanAdapter.fromJson(reader)
          else -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
    }
    // The closing brace is consumed here. Every value read so far stays in the locals until the
    // masks choose a constructor.
    reader.endObject()
    // This holds only when all 65 constructor keys appeared. Positions 0 to 63 clear all of mask0
    // and mask1, and position 64 clears bit 0 of mask2. A single missing key, such as
    // calendar_days, leaves its bit set and takes the path below.
    if (mask0 == 0 && mask1 == 0 && mask2 == 0xfffffffe.toInt()) {
      // With every bit clear, each non-null key was read and any null would already have thrown,
      // so the as casts hold. The body properties are then set on the new instance: controlFlows
      // directly and the rest through copySidebar.
      return RiderSettings(angryColor = angryColor, backgroundColor = backgroundColor, backgroundLightColor = backgroundLightColor, backgroundNeutralColor = backgroundNeutralColor, borderColor = borderColor, brandPrimaryColor = brandPrimaryColor, brandSecondaryColor = brandSecondaryColor, dangerActiveColor = dangerActiveColor, dangerHoverColor = dangerHoverColor, disabledColor = disabledColor, dividerColor = dividerColor, dragDropColor = dragDropColor, errorColor = errorColor, headingColor = headingColor, hintColor = hintColor, hoverColor = hoverColor, iconsColor = iconsColor, paletteBackgroundColor = paletteBackgroundColor, paletteErrorColor = paletteErrorColor, paletteOnBackgroundColor = paletteOnBackgroundColor, paletteOnErrorColor = paletteOnErrorColor, paletteOnPrimaryColor = paletteOnPrimaryColor, paletteOnSecondaryColor = paletteOnSecondaryColor, paletteOnSuccessColor = paletteOnSuccessColor, paletteOnSurfaceColor = paletteOnSurfaceColor, paletteOnSurfaceVariantColor = paletteOnSurfaceVariantColor, paletteOnWarningColor = paletteOnWarningColor, palettePrimaryColor = palettePrimaryColor, paletteSecondaryColor = paletteSecondaryColor, paletteSuccessColor = paletteSuccessColor, paletteSurfaceColor = paletteSurfaceColor, paletteWarningColor = paletteWarningColor, paragraphColor = paragraphColor, primaryActiveColor = primaryActiveColor, primaryGradientColor = primaryGradientColor, primaryHoverColor = primaryHoverColor, secondaryColor = secondaryColor, semiBackgroundColor = semiBackgroundColor, semiTransparentColor = semiTransparentColor, successActiveColor = successActiveColor, successGradientColor = successGradientColor, successHoverColor = successHoverColor, textLightColor = textLightColor, textPrimaryColor = textPrimaryColor, textSecondaryColor = textSecondaryColor, warningActiveColor = warningActiveColor, warningGradientColor = warningGradientColor, warningHoverColor = warningHoverColor, primaryColor = primaryColor, vehicleTypes = vehicleTypes as List<String>, waitForLocationUpdate = waitForLocationUpdate as Boolean, referralSettings = referralSettings, zoneRequired = zoneRequired as Boolean, termsUrl = termsUrl, policyUrl = policyUrl, termsRequired = termsRequired as Boolean, termsCheckboxEnabled = termsCheckboxEnabled as Boolean, marketingEmailsEnabled = marketingEmailsEnabled as Boolean, marketingCheckboxEnabled = marketingCheckboxEnabled as Boolean, idUploadEnabled = idUploadEnabled as Boolean, documentUploadCount = documentUploadCount as Int, defaultTimeIndex = defaultTimeIndex as Int, calendarDays = calendarDays as Int, rentCalendarTimeFrameMinutes = rentCalendarTimeFrameMinutes as Int, rentDuration = rentDuration as Int).also { it.controlFlows = controlFlows; it.copySidebar(sidebar) }
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<RiderSettings> = this.constructorRef ?: RiderSettings::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, List::class.java, Boolean::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The three masks follow the arguments, then a null for the constructor's marker parameter.
    // For each set bit the constructor ignores the argument and uses the declared default, so the
    // ?: false and ?: 0 values only fill primitive slots. An absent rent_duration_minutes still
    // becomes 1440, not 0.
    return localConstructor.newInstance(angryColor, backgroundColor, backgroundLightColor, backgroundNeutralColor, borderColor, brandPrimaryColor, brandSecondaryColor, dangerActiveColor, dangerHoverColor, disabledColor, dividerColor, dragDropColor, errorColor, headingColor, hintColor, hoverColor, iconsColor, paletteBackgroundColor, paletteErrorColor, paletteOnBackgroundColor, paletteOnErrorColor, paletteOnPrimaryColor, paletteOnSecondaryColor, paletteOnSuccessColor, paletteOnSurfaceColor, paletteOnSurfaceVariantColor, paletteOnWarningColor, palettePrimaryColor, paletteSecondaryColor, paletteSuccessColor, paletteSurfaceColor, paletteWarningColor, paragraphColor, primaryActiveColor, primaryGradientColor, primaryHoverColor, secondaryColor, semiBackgroundColor, semiTransparentColor, successActiveColor, successGradientColor, successHoverColor, textLightColor, textPrimaryColor, textSecondaryColor, warningActiveColor, warningGradientColor, warningHoverColor, primaryColor, vehicleTypes, waitForLocationUpdate ?: false, referralSettings, zoneRequired ?: false, termsUrl, policyUrl, termsRequired ?: false, termsCheckboxEnabled ?: false, marketingEmailsEnabled ?: false, marketingCheckboxEnabled ?: false, idUploadEnabled ?: false, documentUploadCount ?: 0, defaultTimeIndex ?: 0, calendarDays ?: 0, rentCalendarTimeFrameMinutes ?: 0, rentDuration ?: 0, mask0, mask1, mask2, null).also { it.controlFlows = controlFlows; it.copySidebar(sidebar) }
  }

  /**
   * Keys are written in the order of options, with the map-panel keys last. A null RiderSettings
   * throws, as in the other adapters. Whether a null property value keeps its key in the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: RiderSettings?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("angry_color")
    nullableStringAdapter.toJson(writer, value.angryColor)
    writer.name("background_color")
    nullableStringAdapter.toJson(writer, value.backgroundColor)
    writer.name("background_light_color")
    nullableStringAdapter.toJson(writer, value.backgroundLightColor)
    writer.name("background_neutral_color")
    nullableStringAdapter.toJson(writer, value.backgroundNeutralColor)
    writer.name("border_color")
    nullableStringAdapter.toJson(writer, value.borderColor)
    writer.name("brand_primary_color")
    nullableStringAdapter.toJson(writer, value.brandPrimaryColor)
    writer.name("brand_secondary_color")
    nullableStringAdapter.toJson(writer, value.brandSecondaryColor)
    writer.name("danger_active_color")
    nullableStringAdapter.toJson(writer, value.dangerActiveColor)
    writer.name("danger_hover_color")
    nullableStringAdapter.toJson(writer, value.dangerHoverColor)
    writer.name("disabled_color")
    nullableStringAdapter.toJson(writer, value.disabledColor)
    writer.name("divider_color")
    nullableStringAdapter.toJson(writer, value.dividerColor)
    writer.name("drag_drop_color")
    nullableStringAdapter.toJson(writer, value.dragDropColor)
    writer.name("error_color")
    nullableStringAdapter.toJson(writer, value.errorColor)
    writer.name("heading_color")
    nullableStringAdapter.toJson(writer, value.headingColor)
    writer.name("hint_color")
    nullableStringAdapter.toJson(writer, value.hintColor)
    writer.name("hover_color")
    nullableStringAdapter.toJson(writer, value.hoverColor)
    writer.name("icons_color")
    nullableStringAdapter.toJson(writer, value.iconsColor)
    writer.name("palette_background_color")
    nullableStringAdapter.toJson(writer, value.paletteBackgroundColor)
    writer.name("palette_error_color")
    nullableStringAdapter.toJson(writer, value.paletteErrorColor)
    writer.name("palette_on_background_color")
    nullableStringAdapter.toJson(writer, value.paletteOnBackgroundColor)
    writer.name("palette_on_error_color")
    nullableStringAdapter.toJson(writer, value.paletteOnErrorColor)
    writer.name("palette_on_primary_color")
    nullableStringAdapter.toJson(writer, value.paletteOnPrimaryColor)
    writer.name("palette_on_secondary_color")
    nullableStringAdapter.toJson(writer, value.paletteOnSecondaryColor)
    writer.name("palette_on_success_color")
    nullableStringAdapter.toJson(writer, value.paletteOnSuccessColor)
    writer.name("palette_on_surface_color")
    nullableStringAdapter.toJson(writer, value.paletteOnSurfaceColor)
    writer.name("palette_on_surface_variant_color")
    nullableStringAdapter.toJson(writer, value.paletteOnSurfaceVariantColor)
    writer.name("palette_on_warning_color")
    nullableStringAdapter.toJson(writer, value.paletteOnWarningColor)
    writer.name("palette_primary_color")
    nullableStringAdapter.toJson(writer, value.palettePrimaryColor)
    writer.name("palette_secondary_color")
    nullableStringAdapter.toJson(writer, value.paletteSecondaryColor)
    writer.name("palette_success_color")
    nullableStringAdapter.toJson(writer, value.paletteSuccessColor)
    writer.name("palette_surface_color")
    nullableStringAdapter.toJson(writer, value.paletteSurfaceColor)
    writer.name("palette_warning_color")
    nullableStringAdapter.toJson(writer, value.paletteWarningColor)
    writer.name("paragraph_color")
    nullableStringAdapter.toJson(writer, value.paragraphColor)
    writer.name("primary_active_color")
    nullableStringAdapter.toJson(writer, value.primaryActiveColor)
    writer.name("primary_gradient_color")
    nullableStringAdapter.toJson(writer, value.primaryGradientColor)
    writer.name("primary_hover_color")
    nullableStringAdapter.toJson(writer, value.primaryHoverColor)
    writer.name("secondary_color")
    nullableStringAdapter.toJson(writer, value.secondaryColor)
    writer.name("semi_background_color")
    nullableStringAdapter.toJson(writer, value.semiBackgroundColor)
    writer.name("semi_transparent_color")
    nullableStringAdapter.toJson(writer, value.semiTransparentColor)
    writer.name("success_active_color")
    nullableStringAdapter.toJson(writer, value.successActiveColor)
    writer.name("success_gradient_color")
    nullableStringAdapter.toJson(writer, value.successGradientColor)
    writer.name("success_hover_color")
    nullableStringAdapter.toJson(writer, value.successHoverColor)
    writer.name("text_light_color")
    nullableStringAdapter.toJson(writer, value.textLightColor)
    writer.name("text_primary_color")
    nullableStringAdapter.toJson(writer, value.textPrimaryColor)
    writer.name("text_secondary_color")
    nullableStringAdapter.toJson(writer, value.textSecondaryColor)
    writer.name("warning_active_color")
    nullableStringAdapter.toJson(writer, value.warningActiveColor)
    writer.name("warning_gradient_color")
    nullableStringAdapter.toJson(writer, value.warningGradientColor)
    writer.name("warning_hover_color")
    nullableStringAdapter.toJson(writer, value.warningHoverColor)
    writer.name("primary_color")
    nullableStringAdapter.toJson(writer, value.primaryColor)
    writer.name("vehicle_types")
    // vehicle_types and the Boolean and Int keys after it are non-null on the model, so each of
    // these calls writes a value.
    listOfStringAdapter.toJson(writer, value.vehicleTypes)
    writer.name("wait_for_location_update")
    booleanAdapter.toJson(writer, value.waitForLocationUpdate)
    writer.name("referral_settings")
    nullableStringAdapter.toJson(writer, value.referralSettings)
    writer.name("zone_required")
    booleanAdapter.toJson(writer, value.zoneRequired)
    writer.name("terms_url")
    nullableStringAdapter.toJson(writer, value.termsUrl)
    writer.name("policy_url")
    nullableStringAdapter.toJson(writer, value.policyUrl)
    writer.name("terms_required")
    booleanAdapter.toJson(writer, value.termsRequired)
    writer.name("terms_checkbox_enabled")
    booleanAdapter.toJson(writer, value.termsCheckboxEnabled)
    writer.name("marketing_emails_enabled")
    booleanAdapter.toJson(writer, value.marketingEmailsEnabled)
    writer.name("marketing_checkbox_enabled")
    booleanAdapter.toJson(writer, value.marketingCheckboxEnabled)
    writer.name("id_upload_enabled")
    booleanAdapter.toJson(writer, value.idUploadEnabled)
    writer.name("document_upload_count")
    intAdapter.toJson(writer, value.documentUploadCount)
    writer.name("default_time_index")
    intAdapter.toJson(writer, value.defaultTimeIndex)
    writer.name("calendar_days")
    intAdapter.toJson(writer, value.calendarDays)
    writer.name("rent_calendar_time_frame_minutes")
    intAdapter.toJson(writer, value.rentCalendarTimeFrameMinutes)
    writer.name("rent_duration_minutes")
    intAdapter.toJson(writer, value.rentDuration)
    writer.name("control_flows")
    // The body properties follow the constructor keys under the same names fromJson reads, so
    // these keys read back to the values written.
    nullableListOfControlFlowAdapter.toJson(writer, value.controlFlows)
    writer.name("sidebar_slogan")
    nullableStringAdapter.toJson(writer, value.sidebarSlogan)
    writer.name("sidebar_logo_height")
    nullableIntAdapter.toJson(writer, value.sidebarLogoHeight)
    writer.name("sidebar_logo_url")
    nullableStringAdapter.toJson(writer, value.sidebarLogoUrl)
    writer.name("free_rides_enabled")
    booleanAdapter.toJson(writer, value.isFreeRidesEnabled)
    writer.name("subscription_enabled")
    booleanAdapter.toJson(writer, value.isSubscriptionEnabled)
    writer.name("loyalty_enabled")
    booleanAdapter.toJson(writer, value.isLoyaltyEnabled)
    writer.name("qr_scan_enabled")
    // The map-panel keys come last, matching the separate mapPanelOptions list on the read side.
    nullableBooleanAdapter.toJson(writer, value.qrScanEnabled)
    writer.name("show_bottom_panel")
    booleanAdapter.toJson(writer, value.showBottomPanel)
    writer.name("ebike_mode")
    nullableBooleanAdapter.toJson(writer, value.ebikeMode)
    writer.name("group_ride_scan_enabled")
    nullableBooleanAdapter.toJson(writer, value.groupRideScanEnabled)
    writer.endObject()
  }
}
