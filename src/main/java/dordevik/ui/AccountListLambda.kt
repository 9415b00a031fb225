/*
 * Builds a consent pane body inside a box scope: an outer layout node, then an inner column made
 * scrollable by scrollState and padded, holding either the logos and a 20 gap or just a 16 gap,
 * then the clickable text and one entry for each element of items; ConsentFooter is called last.
 * The text and every item receive onClickableTextClick, while acceptConsent, pane.consent and
 * onContinueClick go only to the footer. The dirty value captured at construction is masked again
 * before it is passed to the item and footer calls.
 */
package dordevik.ui

import app.compat.wrappers.v0_2
import androidx.compose.ui.platform.c5_2
import androidx.compose.ui.platform.r1_2
import com.onesignal.w3_2
import d1.r2_2
import h1.f1_2
import he.d0_2
import app.data.zf_2
import java.util.Collections
import s8.b_2
import z1.Composer

/** Scrollable body with the optional logos, the clickable text, the items and the footer below. */
class AccountListLambda(
    val scrollState: r2_2,
    val pane: ConsentState.Payload,
    val acceptConsent: b_2<Unit>,
    val onClickableTextClick: (String) -> Unit,
    val onContinueClick: () -> Unit,
    val dirty: Int,
    val text: bn.i_2.d_2,
    val items: List<dn.a_2>
) : (f1_2, Composer, Int) -> Unit {

    override fun invoke(boxScope: f1_2, composer: Composer, changed: Int) {
        // Rendering is skipped only when changed masked with 0x51 equals 16 and composer.t()
        // returns true; for example changed = 0x10 masks to 16 and can skip, while 0x11 masks to
        // 0x11 and always renders.
        if ((changed and 0x51) != 16 || !composer.t()) {
            val modifier = k2.f_2.a_2.a
            val fillMaxSize = androidx.compose.foundation.layout.c_2.c
            composer.e(-483455358)
            val arrangement = h1.d_2.c
            val horizontalAlignment = k2.a_2.a_3.m
            val measurePolicy = h1.s_2.a(arrangement, horizontalAlignment, composer)
            composer.e(-1323940314)
            val densityLocal = r1_2.e_4
            val density = composer.x(densityLocal) as y3.c_2
            val layoutDirectionLocal = r1_2.k_3
            val layoutDirection = composer.x(layoutDirectionLocal) as y3.k_2
            val viewConfigurationLocal = r1_2.p_3
            val viewConfiguration = composer.x(viewConfigurationLocal) as c5_2
            val nodeConstructor = e3.g_2.a_2.b_5
            val outerContent = c3.s_2.a(fillMaxSize)
            // When composer.v() is not a z1.d_2, w3_2.p() runs and a NullPointerException ends the
            // call, so none of the node steps below run.
            if (composer.v() !is z1.d_2) {
                w3_2.p()
                throw NullPointerException()
            }
            composer.s()
            // composer.m() decides between passing nodeConstructor to composer.n and calling
            // composer.D(); the same setters for measure policy, density, layout direction and
            // view configuration follow on either path.
            if (composer.m()) {
                composer.n(nodeConstructor)
            } else {
                composer.D()
            }
            composer.u()
            val setMeasurePolicy = e3.g_2.a_2.f_4
            d0_2.s(composer, measurePolicy, setMeasurePolicy)
            val setDensity = e3.g_2.a_2.d_4
            d0_2.s(composer, density, setDensity)
            val setLayoutDirection = e3.g_2.a_2.g
            d0_2.s(composer, layoutDirection, setLayoutDirection)
            val setViewConfiguration = e3.g_2.a_2.h
            unnamed.k_2.e(0, outerContent, v0_2.b(composer, viewConfiguration, setViewConfiguration, composer), composer,
                    2058660585)
            val columnScope = h1.v_2.a
            // The chain starts from columnScope.b(modifier, true), adds scrollState and then the
            // padding, which passes 24 three times and 0 as the second value.
            val scrollModifier = kotlin.jvm.internal.j_2.f(columnScope.b(modifier, true), scrollState, false, false, 14)
            val padding = 24f
            val paddedModifier = androidx.compose.foundation.layout.b_2.i(scrollModifier, padding, 0f, padding, padding)
            val innerMeasurePolicy = unnamed.v_2.a(composer, -483455358, arrangement, horizontalAlignment, composer,
                    -1323940314)
            // The inner node reads the same three locals again through composer.x instead of
            // reusing the outer values.
            val innerDensity = composer.x(densityLocal) as y3.c_2
            val innerLayoutDirection = composer.x(layoutDirectionLocal) as y3.k_2
            val innerViewConfiguration = composer.x(viewConfigurationLocal) as c5_2
            val innerContent = c3.s_2.a(paddedModifier)
            if (composer.v() !is z1.d_2) {
                w3_2.p()
                throw NullPointerException()
            }
            composer.s()
            if (composer.m()) {
                composer.n(nodeConstructor)
            } else {
                composer.D()
            }
            unnamed.k_2.e(0, innerContent,
                    unnamed.b_2.e(composer, composer, innerMeasurePolicy, setMeasurePolicy, composer, innerDensity,
                            setDensity, composer, innerLayoutDirection, setLayoutDirection, composer,
                            innerViewConfiguration, setViewConfiguration, composer), composer, 2058660585)
            val payload = pane
            val showLogos = payload.showLogos
            val clickable = cn.l_2.CLICKABLE
            val empty = Composer.a_2.a
            if (showLogos) {
                composer.e(-861790037)
                ConsentLogos(columnScope.a(modifier, k2.a_2.a_3.n), payload.logos, composer, 64, 0)
                zf_2.c(androidx.compose.foundation.layout.c_2.q(modifier, 20f), composer, 6)
                composer.e(1157296644)
                // A new StringForwardLambda is built only when composer.L returns true for the
                // callback or composer.f() returns the same object as empty; otherwise the object
                // from composer.f() is reused as the text's click handler.
                val callbackChanged = composer.L(onClickableTextClick)
                var remembered = composer.f()
                if (callbackChanged || remembered === empty) {
                    remembered = StringForwardLambda(onClickableTextClick)
                    composer.E(remembered)
                }
                composer.J()
                @Suppress("UNCHECKED_CAST")
                val onClick = remembered as (String) -> Unit
                composer.e(1649734758)
                val typographyLocal = en.i_2.d_4
                val typography = composer.x(typographyLocal) as en.d_2
                composer.J()
                // Only this branch derives a new style from typography.a with v3.h_2(3); the other
                // branch passes typography.a unchanged.
                val textStyle = k3.y_2.a(typography.a, 0L, 0L, null, null, 0L, null, v3.h_2(3), 0L, null, 4177919)
                composer.e(1649734758)
                val linkTypography = composer.x(typographyLocal) as en.d_2
                composer.J()
                val linkStyle = linkTypography.a.a
                composer.e(-2124194779)
                val colors = composer.x(en.i_2.e) as en.b_2
                composer.J()
                // The style map has exactly one entry, keyed by cn.l_2.CLICKABLE and built from
                // the link style and colors.k; both branches build it the same way.
                cn.n_2.a(text, onClick, textStyle, null,
                        Collections.singletonMap(clickable, k3.r_2.a(linkStyle, colors.k, 16382)), 0, 0, composer, 8, 104)
                composer.J()
            } else {
                composer.e(-861789122)
                zf_2.c(androidx.compose.foundation.layout.c_2.q(modifier, 16f), composer, 6)
                composer.e(1157296644)
                val callbackChanged = composer.L(onClickableTextClick)
                var remembered = composer.f()
                if (callbackChanged || remembered === empty) {
                    remembered = StringForwardLambda2(onClickableTextClick)
                    composer.E(remembered)
                }
                composer.J()
                @Suppress("UNCHECKED_CAST")
                val onClick = remembered as (String) -> Unit
                composer.e(1649734758)
                val typographyLocal = en.i_2.d_4
                val typography = composer.x(typographyLocal) as en.d_2
                composer.J()
                val textStyle = typography.a
                composer.e(1649734758)
                val linkTypography = composer.x(typographyLocal) as en.d_2
                composer.J()
                val linkStyle = linkTypography.a.a
                composer.e(-2124194779)
                val colors = composer.x(en.i_2.e) as en.b_2
                composer.J()
                cn.n_2.a(text, onClick, textStyle, null,
                        Collections.singletonMap(clickable, k3.r_2.a(linkStyle, colors.k, 16382)), 0, 0, composer, 8, 104)
                // Only the branch without logos adds a gap of padding, which is 24, after the
                // text.
                zf_2.c(androidx.compose.foundation.layout.c_2.q(modifier, padding), composer, 6)
                composer.J()
            }
            composer.e(-236491965)
            // Each item is preceded by a 16 gap, and an empty list emits nothing here; the item
            // flags are (dirty shr 3) and 0x70, so dirty = 0x380 gives 0x70 and dirty = 0x100
            // gives 0x20.
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                zf_2.c(androidx.compose.foundation.layout.c_2.q(modifier, 16f), composer, 6)
                fm.p_2.b(item, onClickableTextClick, composer, (dirty shr 3) and 0x70)
            }
            composer.J()
            // This call uses columnScope.b(modifier, true), the same call the scroll modifier
            // chain starts from.
            zf_2.c(columnScope.b(modifier, true), composer, 0)
            composer.J()
            composer.K()
            composer.J()
            composer.J()
            // The footer flags keep only bits 0x380 and 0x1c00 of dirty and always add 0x48, so
            // dirty = 0 gives 0x48 and dirty = 0xFFFF gives 0x1FC8.
            ConsentFooter(acceptConsent, payload.consent, onClickableTextClick, onContinueClick, composer,
                    (dirty and 0x380) or 0x48 or (dirty and 0x1c00))
            unnamed.l_2.d(composer)
        } else {
            composer.z()
        }
    }
}
