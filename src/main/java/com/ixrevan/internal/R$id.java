/*
 * Maps view names to int identifiers, and the values rise strictly in field order, so no two names
 * here share one. Every field is public, static and not final, so a write anywhere changes what
 * every reader sees. Names also found in the liveness R$id carry the same values. The values found
 * only there fall into gaps of this list, so across both classes no value stands for two names.
 */
package com.ixrevan.internal;

public final class R$id {
    /**
     * image_view is the only field without the sns_ prefix, and its value sits far below the sns_
     * block, which starts at 2131362803.
     */
    public static int image_view = 2131362362;
    public static int sns_bottomsheet_toolbar = 2131362803;
    public static int sns_brief_details = 2131362804;
    public static int sns_camera = 2131362807;
    public static int sns_camera_preview = 2131362808;
    public static int sns_checkbox_multiselect = 2131362810;
    public static int sns_container = 2131362812;
    public static int sns_content = 2131362813;
    public static int sns_continue = 2131362814;
    public static int sns_counter = 2131362815;
    public static int sns_country_selector = 2131362817;
    public static int sns_country_title = 2131362818;
    public static int sns_custom_view = 2131362819;
    public static int sns_dark_overlay = 2131362820;
    /**
     * The nine sns_data_* fields hold consecutive values, 2131362821 through 2131362829, in the
     * order listed.
     */
    public static int sns_data_bool = 2131362821;
    public static int sns_data_country = 2131362822;
    public static int sns_data_date = 2131362823;
    public static int sns_data_datetime = 2131362824;
    public static int sns_data_file = 2131362825;
    public static int sns_data_multifile = 2131362826;
    public static int sns_data_select_dropdown = 2131362827;
    public static int sns_data_text = 2131362828;
    public static int sns_data_textarea = 2131362829;
    public static int sns_description = 2131362831;
    public static int sns_description_1 = 2131362832;
    public static int sns_description_2 = 2131362833;
    public static int sns_document = 2131362835;
    public static int sns_documents_empty = 2131362836;
    public static int sns_documents_title = 2131362837;
    public static int sns_done = 2131362838;
    /**
     * sns_email and sns_email_id are two distinct values, as are sns_phone and sns_phone_id
     * further down, so each name must be looked up on its own.
     */
    public static int sns_email = 2131362841;
    public static int sns_email_id = 2131362842;
    /**
     * The five sns_error* fields run without gaps from 2131362844 to 2131362848.
     */
    public static int sns_error = 2131362844;
    public static int sns_error_bottom_sheet = 2131362845;
    public static int sns_error_icon = 2131362846;
    public static int sns_error_subtitle = 2131362847;
    public static int sns_error_title = 2131362848;
    public static int sns_fields = 2131362851;
    public static int sns_footer = 2131362853;
    public static int sns_gallery = 2131362857;
    /**
     * The five sns_helper* fields run without gaps from 2131362863 to 2131362867.
     */
    public static int sns_helper = 2131362863;
    public static int sns_helper_brief = 2131362864;
    public static int sns_helper_details = 2131362865;
    public static int sns_helper_details_frame = 2131362866;
    public static int sns_helper_title = 2131362867;
    public static int sns_hint = 2131362868;
    public static int sns_icon = 2131362869;
    public static int sns_iddoc = 2131362870;
    public static int sns_instructions = 2131362871;
    public static int sns_intro_content = 2131362872;
    public static int sns_list = 2131362879;
    public static int sns_nfc_icon = 2131362880;
    public static int sns_otp_error = 2131362881;
    public static int sns_phone = 2131362883;
    public static int sns_phone_id = 2131362884;
    public static int sns_photo = 2131362885;
    public static int sns_pin_code = 2131362886;
    public static int sns_pin_error = 2131362887;
    public static int sns_player = 2131362889;
    public static int sns_powered = 2131362891;
    public static int sns_preview_content = 2131362892;
    public static int sns_primary_button = 2131362893;
    public static int sns_progress = 2131362894;
    public static int sns_radiogroup = 2131362898;
    public static int sns_reading_progress = 2131362899;
    public static int sns_resend_verification_code = 2131362900;
    public static int sns_rotate_ccw = 2131362901;
    public static int sns_rotate_cw = 2131362902;
    public static int sns_scroll = 2131362904;
    public static int sns_scroller = 2131362905;
    public static int sns_secondary_button = 2131362906;
    public static int sns_status = 2131362908;
    public static int sns_status_comment = 2131362909;
    public static int sns_status_icon = 2131362910;
    public static int sns_stop = 2131362912;
    public static int sns_subtitle = 2131362913;
    public static int sns_text = 2131362914;
    public static int sns_title = 2131362915;
    public static int sns_toolbar = 2131362916;
    public static int sns_video_circle_progress = 2131362917;
    public static int sns_warning = 2131362918;
    /**
     * The warning group skips one value: sns_warning is 2131362918 and sns_warning_message is
     * 2131362920, and neither R$id class holds 2131362919.
     */
    public static int sns_warning_message = 2131362920;
    public static int sns_warning_primary_button = 2131362921;
    public static int sns_warning_secondary_button = 2131362922;
    public static int sns_web_content = 2131362923;
    public static int sns_web_view_bottom_sheet = 2131362924;
    /**
     * sns_webview holds the largest value in either R$id class, and sns_web_content and
     * sns_web_view_bottom_sheet sit just below it as separate names.
     */
    public static int sns_webview = 2131362926;
}
