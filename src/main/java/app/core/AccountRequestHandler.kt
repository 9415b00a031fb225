/*
 * Turns JSON responses into app objects and draws a themed payment button. A profile request's
 * success callback reads a user JSON object into a UserProfile and hands it to the ProfileManager
 * singleton, while failures are only logged. Payment JSON goes through parse to
 * parsePaymentMethod, which picks a payment source type from the "object" field. The companion
 * also checks whether an intent has matching broadcast receivers, and it offers a composable
 * button whose colors, border, shape, font and ripple come from ButtonTheme.style and the system
 * dark theme setting.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import app.graph.GraphUtility
import app.model.ParsedModel
import app.payment.model.BankAccountPaymentSource
import app.payment.model.CardPaymentSource
import app.payment.model.PaymentSource
import app.payment.parser.JsonModelParser
import app.payment.util.PaymentHelper
import app.profile.ProfileManager
import app.profile.RequestException
import app.profile.UserProfile
import app.theme.ButtonTheme
import app.theme.ThemeUtils
import app.theme.ripple.ButtonRipple
import com.stripe.android.model.BankAccount
import com.stripe.android.model.Source
import com.stripe.android.model.a_2
import org.json.JSONException
import org.json.JSONObject

class AccountViewModel : JsonModelParser, GraphUtility.MeRequestCallback {
    override fun onSuccess(jSONObject: JSONObject?) {
        val id = jSONObject?.optString("id", null)
        // A missing JSON object or an empty or absent id ends the call with a warning, so the
        // current profile is left unchanged.
        if (jSONObject == null || id.isNullOrEmpty()) {
            Log.w("e0", "No user ID returned on Me request")
            return
        }
        val link: String? = jSONObject.optString("link", null)
        val profilePicture: String? = jSONObject.optString("profile_picture", null)
        // Each URI is built only when its field is present, and otherwise it is passed to
        // UserProfile as null.
        val linkUri = link?.let { str -> Uri.parse(str) }
        val linkUri2 = profilePicture?.let { Uri.parse(it) }

        // Without a fallback these reads return an empty string for a missing field, so a response
        // holding only an id yields a profile whose four name parts are all empty strings.
        val first = jSONObject.optString("first_name")
        val middle = jSONObject.optString("middle_name")
        val lastName = jSONObject.optString("last_name")
        val name = jSONObject.optString("name")

        val profile = UserProfile(
            id,
            first,
            middle,
            lastName,
            name,
            linkUri,
            linkUri2
        )
        // The singleton's current profile is replaced by this one, and this is the only place in
        // the class that sets it.
        ProfileManager.Companion.getInstance().setCurrentProfile(profile, true)
    }

    @Throws(JSONException::class)
    override fun parse(jSONObject: JSONObject): ParsedModel? {
        // A JSONException from the nested parsers is not caught here and passes to the caller, as
        // the annotation declares.
        return parsePaymentMethod(jSONObject)
    }

    override fun onFailure(error: RequestException?) {
        // Failures are only logged, and no profile is set or cleared.
        Log.e("e0", "Got unexpected exception: " + error)
    }

    companion object {
        @JvmStatic
        fun hasBroadcastReceiver(context: Context, intent: Intent): Boolean {
            // Flags of 0 ask for no extra resolve data. The method is true when at least one
            // receiver comes back, and false for a null or empty list.
            val list: MutableList<ResolveInfo>? =
                context.packageManager.queryBroadcastReceivers(intent, 0)
            return list != null && list.size > 0
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parsePaymentMethod(jSONObject: JSONObject): PaymentSource? {
            // The "object" field selects the branch, so "card" yields a CardPaymentSource, for
            // example. A null type from the helper, or any value not listed, gives null.
            return PaymentHelper.optString(
                "object", jSONObject
            )?.let { type ->
                when (type) {
                    "source" -> {
                        // A null Source from the parser makes this branch return null.
                        val source: Source? = SourceParser.parse(jSONObject)
                        source?.let { a_2(it) }
                    }
                    "card" -> {
                        DataRepositoryImpl.parse(jSONObject)
                            ?.let { card ->
                                CardPaymentSource(
                                    card
                                )
                            }
                    }
                    "bank_account" -> {
                        // This branch has no null check, so it returns a BankAccountPaymentSource
                        // whenever the type matches.
                        val bankAccount: BankAccount = QuestionnaireFieldView.parse(jSONObject)
                        BankAccountPaymentSource(bankAccount)
                    }
                    else -> null
                }
            }
        }

        @JvmStatic
        @Composable
        fun renderPaymentContent(
            enabled: Boolean,
            label: String,
            onClick: () -> Unit,
        ) {
            val context = LocalContext.current

            // The color comes from the dark or light palette, chosen by the system theme, and is
            // rebuilt from its ARGB value. The same choice is repeated for the text color below.
            val background = Color(
                (if (ThemeUtils.isSystemDarkTheme(context)) ButtonTheme.style.colorsDark
                else ButtonTheme.style.colorsLight).background.toArgb()
            )
            val onBackground = Color(
                (if (ThemeUtils.isSystemDarkTheme(context)) ButtonTheme.style.colorsDark
                else ButtonTheme.style.colorsLight).onBackground.toArgb()
            )
            // Width and color come from the shared style, and the width here and the corner radius
            // below are both read as dp.
            val borderStroke = BorderStroke(
                ButtonTheme.style.shape.borderStrokeWidth.dp,
                Color(ThemeUtils.getBorderStrokeColor(ButtonTheme.style, context))
            )
            val shape = RoundedCornerShape(ButtonTheme.style.shape.cornerRadius.dp)

            // A font resource, when set, replaces the default font family
            val fontResource = ButtonTheme.style.typography.fontFamily
            val fontFamily = if (fontResource != null) {
                FontFamily(Font(fontResource))
            } else {
                FontFamily.Default
            }
            val textStyle = TextStyle(
                fontFamily = fontFamily,
                fontSize = ButtonTheme.style.typography.fontSize
            )

            // The ripple theme follows the enabled flag, so a disabled button gets the disabled
            // ripple while TextButton itself ignores clicks.
            CompositionLocalProvider(
                LocalRippleTheme provides if (enabled) ButtonRipple.enabledTheme() else ButtonRipple.disabledTheme()
            ) {
                TextButton(
                    onClick = onClick,
                    enabled = enabled,
                    shape = shape,
                    border = borderStroke,
                    colors = ButtonDefaults.buttonColors(backgroundColor = background)
                ) {
                    Text(
                        text = label,
                        color = onBackground,
                        style = textStyle
                    )
                }
            }
        }
    }
}
