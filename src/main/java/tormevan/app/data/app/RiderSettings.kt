package tormevan.app.data.app

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The server's settings for this app: the theme colours (hex text; null keeps the built-in colour)
 * and the switches of the map, registration and rental calendar.
 */
@JsonClass(generateAdapter = true)
data class RiderSettings(
    @Json(name = "angry_color") val angryColor: String? = null,
    @Json(name = "background_color") val backgroundColor: String? = null,
    @Json(name = "background_light_color") val backgroundLightColor: String? = null,
    @Json(name = "background_neutral_color") val backgroundNeutralColor: String? = null,
    @Json(name = "border_color") val borderColor: String? = null,
    @Json(name = "brand_primary_color") val brandPrimaryColor: String? = null,
    @Json(name = "brand_secondary_color") val brandSecondaryColor: String? = null,
    @Json(name = "danger_active_color") val dangerActiveColor: String? = null,
    @Json(name = "danger_hover_color") val dangerHoverColor: String? = null,
    @Json(name = "disabled_color") val disabledColor: String? = null,
    @Json(name = "divider_color") val dividerColor: String? = null,
    @Json(name = "drag_drop_color") val dragDropColor: String? = null,
    @Json(name = "error_color") val errorColor: String? = null,
    @Json(name = "heading_color") val headingColor: String? = null,
    @Json(name = "hint_color") val hintColor: String? = null,
    @Json(name = "hover_color") val hoverColor: String? = null,
    @Json(name = "icons_color") val iconsColor: String? = null,
    @Json(name = "palette_background_color") val paletteBackgroundColor: String? = null,
    @Json(name = "palette_error_color") val paletteErrorColor: String? = null,
    @Json(name = "palette_on_background_color") val paletteOnBackgroundColor: String? = null,
    @Json(name = "palette_on_error_color") val paletteOnErrorColor: String? = null,
    @Json(name = "palette_on_primary_color") val paletteOnPrimaryColor: String? = null,
    @Json(name = "palette_on_secondary_color") val paletteOnSecondaryColor: String? = null,
    @Json(name = "palette_on_success_color") val paletteOnSuccessColor: String? = null,
    @Json(name = "palette_on_surface_color") val paletteOnSurfaceColor: String? = null,
    @Json(name = "palette_on_surface_variant_color") val paletteOnSurfaceVariantColor: String? = null,
    @Json(name = "palette_on_warning_color") val paletteOnWarningColor: String? = null,
    @Json(name = "palette_primary_color") val palettePrimaryColor: String? = null,
    @Json(name = "palette_secondary_color") val paletteSecondaryColor: String? = null,
    @Json(name = "palette_success_color") val paletteSuccessColor: String? = null,
    @Json(name = "palette_surface_color") val paletteSurfaceColor: String? = null,
    @Json(name = "palette_warning_color") val paletteWarningColor: String? = null,
    @Json(name = "paragraph_color") val paragraphColor: String? = null,
    @Json(name = "primary_active_color") val primaryActiveColor: String? = null,
    @Json(name = "primary_gradient_color") val primaryGradientColor: String? = null,
    @Json(name = "primary_hover_color") val primaryHoverColor: String? = null,
    @Json(name = "secondary_color") val secondaryColor: String? = null,
    @Json(name = "semi_background_color") val semiBackgroundColor: String? = null,
    @Json(name = "semi_transparent_color") val semiTransparentColor: String? = null,
    @Json(name = "success_active_color") val successActiveColor: String? = null,
    @Json(name = "success_gradient_color") val successGradientColor: String? = null,
    @Json(name = "success_hover_color") val successHoverColor: String? = null,
    @Json(name = "text_light_color") val textLightColor: String? = null,
    @Json(name = "text_primary_color") val textPrimaryColor: String? = null,
    @Json(name = "text_secondary_color") val textSecondaryColor: String? = null,
    @Json(name = "warning_active_color") val warningActiveColor: String? = null,
    @Json(name = "warning_gradient_color") val warningGradientColor: String? = null,
    @Json(name = "warning_hover_color") val warningHoverColor: String? = null,
    @Json(name = "primary_color") val primaryColor: String? = null,
    @Json(name = "vehicle_types") val vehicleTypes: List<String> = emptyList(),
    @Json(name = "wait_for_location_update") val waitForLocationUpdate: Boolean = false,
    @Json(name = "referral_settings") val referralSettings: String? = null,
    /** Whether Continue waits for a scanned ID (ContinueButtonEnabledProducer reads it against the form's documents, which only the ID upload fills). */
    @Json(name = "zone_required") val zoneRequired: Boolean = false,
    @Json(name = "terms_url") val termsUrl: String? = null,
    @Json(name = "policy_url") val policyUrl: String? = null,
    @Json(name = "terms_required") val termsRequired: Boolean = false,
    @Json(name = "terms_checkbox_enabled") val termsCheckboxEnabled: Boolean = false,
    @Json(name = "marketing_emails_enabled") val marketingEmailsEnabled: Boolean = false,
    @Json(name = "marketing_checkbox_enabled") val marketingCheckboxEnabled: Boolean = false,
    @Json(name = "id_upload_enabled") val idUploadEnabled: Boolean = false,
    @Json(name = "document_upload_count") val documentUploadCount: Int = 0,
    @Json(name = "default_time_index") val defaultTimeIndex: Int = 0,
    @Json(name = "calendar_days") val calendarDays: Int = 0,
    @Json(name = "rent_calendar_time_frame_minutes") val rentCalendarTimeFrameMinutes: Int = 15,
    @Json(name = "rent_duration_minutes") val rentDuration: Int = 1440,
) {
    /** The modes the map offers, in the order of its flow list (the settings' control_flows); null until served. */
    @Json(name = "control_flows") var controlFlows: List<ControlFlow>? = null

    /** The side menu's header (its slogan, and a logo by URL with its height in dp) and its optional items. */
    @Json(name = "sidebar_slogan") var sidebarSlogan: String? = null
    @Json(name = "sidebar_logo_height") var sidebarLogoHeight: Int? = null
    @Json(name = "sidebar_logo_url") var sidebarLogoUrl: String? = null
    @Json(name = "free_rides_enabled") var isFreeRidesEnabled: Boolean = false

    /** Which animation the map's scan button plays (QrCodeSettingsLoader); null (unset) shows neither. */
    @Json(name = "has_camera_permission") var hasCameraPermission: Boolean? = null
    @Json(name = "subscription_enabled") var isSubscriptionEnabled: Boolean = false
    @Json(name = "loyalty_enabled") var isLoyaltyEnabled: Boolean = false

    /** The hashtag a Facebook share of the invite carries: no settings answer names one, so shares go without. */
    val shareHashtag: String? get() = null

    /** Whether a ride ends only at a fresh location (the settings' wait_for_location_update). */
    val confirmEndRide: Boolean get() = waitForLocationUpdate
    val requireLocation: Boolean get() = waitForLocationUpdate

    /** Whether a vehicle must be scanned before its ride starts: no settings answer names it, so a tap on the card starts it. */
    val requireScanToStart: Boolean get() = false

    /**
     * Whether the map asks for the vehicles again when the rider's location comes in (LocationAvailabilityCollector):
     * no settings answer names it, so it does, as the vehicles are fetched around that location.
     */
    val autoUpdateVehicles: Boolean get() = true

    /** Whether vehicle markers switch to rate labels: no settings answer names it, so markers keep the vehicles' icons. */
    val showRates: Boolean get() = false

    /**
     * The sharing map's panels (ApplyStylingContinuation): the scan button (on) or the action card (off), null showing
     * neither; the bottom panel, or else the two side cards; in e-bike mode (ObserveMaxRidesContinuation) the action
     * card's icon for another vehicle stays hidden, null leaving it as it is.
     */
    @Json(name = "qr_scan_enabled") var qrScanEnabled: Boolean? = null
    @Json(name = "show_bottom_panel") var showBottomPanel: Boolean = false
    @Json(name = "ebike_mode") var ebikeMode: Boolean? = null

    /** Whether the vehicle card's group-ride info offers the scan button (GroupRideInitializer): only false hides it. */
    @Json(name = "group_ride_scan_enabled") var groupRideScanEnabled: Boolean? = null

    /** Whether a registration must carry ID documents: when the settings turn the ID upload on. */
    val documentsRequired: Boolean get() = idUploadEnabled

    /** Whether the ride's end offers inviting friends: when the settings carry a referral programme. */
    val showInviteFriends: Boolean get() = !referralSettings.isNullOrEmpty()
}
