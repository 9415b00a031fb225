/*
 * Holds two mutable int identifiers, looked up by string name.
 */
package com.ixrevan.internal;

public final class R$string {
    public static int sns_gallery_type = 2132017937;
    public static int sns_questionnaire_mime_types = 2132017938;
}
