/*
 * Builds the microdeposit text for the form and stores it in the form's microdepositText value.
 */
package app.payment;

import android.content.Context;

import dunaroll.app.R;

import form.Modifier2;

import text.StringIndent;

public final class MicrodepositTextBinder {
    public static final void bindMicrodepositText(Modifier2 modifier2, Context context, MicrodepositState microdepositState, String str, String str2) {
        String str3;
        // Only the Verifying state produces the formatted resource line using str2. Every other
        // state contributes an empty line.
        if (microdepositState instanceof MicrodepositState.Verifying) {
            str3 = context.getString(R.string.stripe_paymentsheet_microdeposit, str2);
        } else {
            str3 = "";
        }
        // A null str sets the value to null whatever the state is. Otherwise the state line, a
        // blank line and str are joined and passed through StringIndent.trimIndent.
        modifier2.microdepositText.setValue(str == null ? null : StringIndent.trimIndent("\n            " + str3 + "\n                \n            " + str + "\n        "));
    }
}
