/*
 * Maps layout names to int identifiers, with values rising in field order; every field is mutable
 * static state shared by all readers. The liveness R$layout holds 2131558662, which fills the gap
 * between sns_fragment_intro and sns_fragment_mrtd_read here, so across the two classes no value
 * names two layouts.
 */
package com.ixrevan.internal;

public final class R$layout {
    public static int sns_fragment_applicant_data_document = 2131558653;
    public static int sns_fragment_applicant_status = 2131558654;
    public static int sns_fragment_common_error = 2131558655;
    public static int sns_fragment_document_picker = 2131558656;
    public static int sns_fragment_document_selector = 2131558657;
    public static int sns_fragment_ekyc = 2131558658;
    public static int sns_fragment_geo = 2131558659;
    public static int sns_fragment_init_error = 2131558660;
    public static int sns_fragment_intro = 2131558661;
    public static int sns_fragment_mrtd_read = 2131558663;
    public static int sns_fragment_network_error = 2131558664;
    public static int sns_fragment_preview_photo_document = 2131558665;
    public static int sns_fragment_preview_selfie = 2131558666;
    public static int sns_fragment_questionnarie = 2131558667;
    public static int sns_fragment_terms_and_conditions = 2131558668;
    /**
     * Values jump from 2131558668 to 2131558670 here, and no field in either R$layout class holds
     * 2131558669.
     */
    public static int sns_fragment_verification_step = 2131558670;
    public static int sns_fragment_video_selfie = 2131558671;
    public static int sns_layout_image_viewer = 2131558679;
    public static int sns_picker_list_item = 2131558701;
    /**
     * The thirteen sns_questionnarie_* fields take consecutive values from 2131558702 to
     * 2131558714, directly after sns_picker_list_item.
     */
    public static int sns_questionnarie_bool = 2131558702;
    public static int sns_questionnarie_country_select = 2131558703;
    public static int sns_questionnarie_date = 2131558704;
    public static int sns_questionnarie_datetime = 2131558705;
    public static int sns_questionnarie_file_attachement = 2131558706;
    public static int sns_questionnarie_multifileattachments = 2131558707;
    public static int sns_questionnarie_multiselect = 2131558708;
    public static int sns_questionnarie_phone = 2131558709;
    public static int sns_questionnarie_section = 2131558710;
    public static int sns_questionnarie_selectdropdown = 2131558711;
    public static int sns_questionnarie_singleselect = 2131558712;
    public static int sns_questionnarie_text = 2131558713;
    public static int sns_questionnarie_textarea = 2131558714;
}
