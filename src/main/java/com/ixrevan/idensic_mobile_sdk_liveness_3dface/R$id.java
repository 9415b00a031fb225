/*
 * Holds named int identifiers for views of one screen. Every field is public, static and not
 * final, so any code can reassign one at run time. Names also found in com.ixrevan.internal.R$id
 * carry the same values there, as sns_camera_preview does.
 */
package com.ixrevan.idensic_mobile_sdk_liveness_3dface;

public final class R$id {
    public static int sns_camera_preview = 2131362808;
    public static int sns_complete_icon = 2131362811;
    public static int sns_container = 2131362812;
    public static int sns_content = 2131362813;
    public static int sns_debug = 2131362830;
    public static int sns_face_view = 2131362850;
    public static int sns_hint = 2131362868;
    public static int sns_icon = 2131362869;
    public static int sns_overlay = 2131362882;
    public static int sns_powered = 2131362891;
    public static int sns_primary_button = 2131362893;
    public static int sns_subtitle = 2131362913;
    public static int sns_title = 2131362915;
}
