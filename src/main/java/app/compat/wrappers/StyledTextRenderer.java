/*
 * Holds two static styling routines and empty transition callbacks. renderThemedSurface works
 * through a Composer. It fills each parameter whose $default bit is set from a value read via
 * composerImpl.x. It builds a colour object and a selection-colour object only when
 * composerImpl.h0() returns the Composer.a_2.a marker. It chooses a selection alpha by a threshold
 * search, then hands seven providers and the content to z1.h0_2.a before storing a restart entry.
 * buildStyledText is independent of all this and wraps a string in colour, size and family spans
 * that cover the whole text.
 */
package app.compat.wrappers;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;

import vision.mlkit.cb_2;

import kotlin.jvm.functions.Function2;

import t1.b0_2;
import t1.c0_2;
import t1.i0_2;
import t1.j5_2;
import t1.k5_2;
import t1.q8_2;
import t1.r8_2;
import t1.w2_2;
import t1.x2_2;

import textstyle.TextStyleSpec;

import z1.Composer;
import z1.b3_2;
import z1.i_2;
import z1.u1_2;
import z1.x1_2;

/**
 * Helper class for rendering themed surfaces and styled text.
 */
public class StyledTextRenderer implements TransitionCallbacks {
    /**
     * Renders a themed surface with the provided content and styling parameters.
     *
     * @param colors        The color scheme for the surface
     * @param shapes        The shape configuration for the surface
     * @param typography    The typography settings for text elements
     * @param content       The composable content to be rendered
     * @param composer      The composer instance for UI composition
     * @param $changed      The change flags for diffing and re-rendering logic
     * @param $default      The default parameter flags
     */
    public static final void renderThemedSurface(b0_2 colors, j5_2 shapes, q8_2 typography, Function2 content, Composer composer, int $changed, int $default) {
        b0_2 colors2 = colors;
        j5_2 shapes2 = shapes;
        q8_2 typography2 = typography;
        // The returned composerImpl, not the composer argument, is used for every later call.
        i_2 composerImpl = composer.q(-891417079);
        int changedFlags = $changed;
        // changedFlags keeps a three-bit group per parameter: bits 1–3 (mask 14) for colors, bits
        // 4–6 (112) for typography, bits 7–9 (896) for shapes and bits 10–12 (7168) for content. A
        // group already set in $changed is kept. Otherwise each parameter takes the higher value
        // (4, 32 or 256) only when its $default bit is clear and L returns true, and the lower
        // value (2, 16 or 128) in every other case.
        if (($changed & 14) == 0) {
            changedFlags |= ((($default & 1) == 0 && composerImpl.L(colors2)) ? 4 : 2);
        }
        if (($changed & 112) == 0) {
            changedFlags |= ((($default & 2) != 0 || !composerImpl.L(typography2)) ? 16 : 32);
        }
        if (($changed & 896) == 0) {
            changedFlags |= ((($default & 4) != 0 || !composerImpl.L(shapes2)) ? 128 : 256);
        }
        // A defaulted content sets both bits 10 and 11 (3072); otherwise content gets 2048 or
        // 1024, depending on l.
        if (($default & 8) != 0) {
            changedFlags |= 3072;
        } else if (($changed & 7168) == 0) {
            changedFlags |= (composerImpl.l(content) ? 2048 : 1024);
        }
        // Masked with 5851 (bits 0, 1, 3, 4, 6, 7, 9, 10 and 12), the flags equal 1170
        // (2+16+128+1024) only when bit 0 is clear and each group's masked bits read as in 2, 16,
        // 128 and 1024. Bits 2, 5, 8 and 11 lie outside the mask. Example: 2|16|128|3072 = 3218,
        // and 3218 & 5851 = 1170. Only with that match and t() returning true is the body skipped
        // in favour of z().
        if ((5851 & changedFlags) != 1170 || !composerImpl.t()) {
            composerImpl.z0();
            // Defaults are filled in only if bit 0 of $changed is clear or e0() returns true. Each
            // filled parameter has its group cleared with -15, -113 or -897, which are the
            // complements of 14, 112 and 896.
            if (($changed & 1) == 0 || composerImpl.e0()) {
                if (($default & 1) != 0) {
                    colors2 = (b0_2) composerImpl.x(c0_2.a_6);
                    changedFlags &= -15;
                }
                if (($default & 2) != 0) {
                    typography2 = (q8_2) composerImpl.x(r8_2.b);
                    changedFlags &= -113;
                }
                if (($default & 4) != 0) {
                    shapes2 = (j5_2) composerImpl.x(k5_2.a_6);
                    changedFlags &= -897;
                }
            } else {
                // On this path the parameters stay as passed, even when their $default bit is set;
                // only their flag groups are cleared.
                composerImpl.z();
                if (($default & 1) != 0) {
                    changedFlags &= -15;
                }
                if (($default & 2) != 0) {
                    changedFlags &= -113;
                }
                if (($default & 4) != 0) {
                    changedFlags &= -897;
                }
            }
            composerImpl.Y();
            final b3_2 local = c0_2.a_6;
            composerImpl.e(-492369756);
            Object value = composerImpl.h0();
            Composer.a_2.a empty = Composer.a_2.a;
            // b0_2.a(colors2, 0L, 8191) is built and passed to K0 only when h0() returns the
            // marker; otherwise the object that h0() returned is used as it is.
            if (value == empty) {
                value = b0_2.a(colors2, 0L, 8191);
                composerImpl.K0(value);
            }
            composerImpl.X(false);
            final b0_2 rememberedColors = (b0_2) value;
            // All thirteen fields, a to m, are overwritten from colors2 on every pass through this
            // branch, so even a reused object receives the current values. Field l copies the raw
            // a value out of colors2.l instead of calling a getter.
            rememberedColors.a.setValue(new p2.v_2(colors2.h()));
            rememberedColors.b.setValue(new p2.v_2(colors2.i()));
            rememberedColors.c.setValue(new p2.v_2(colors2.j()));
            rememberedColors.d.setValue(new p2.v_2(colors2.k()));
            rememberedColors.e.setValue(new p2.v_2(colors2.b()));
            rememberedColors.f.setValue(new p2.v_2(colors2.l()));
            rememberedColors.g.setValue(new p2.v_2(colors2.c()));
            rememberedColors.h.setValue(new p2.v_2(colors2.e()));
            rememberedColors.i.setValue(new p2.v_2(colors2.f()));
            rememberedColors.j.setValue(new p2.v_2(colors2.d()));
            rememberedColors.k.setValue(new p2.v_2(colors2.g()));
            rememberedColors.l.setValue(new p2.v_2(((p2.v_2) colors2.l.getValue()).a));
            rememberedColors.m.setValue(colors2.m());
            final x1.e_2 animationSpec = x1.q_2.a(false, 0.0f, 0L, composerImpl, 0, 7);
            composerImpl.e(-721696685);
            long baseColor = rememberedColors.h();
            long backgroundColor = rememberedColors.b();
            composerImpl.e(35572910);
            long contentColor = c0_2.a(rememberedColors, backgroundColor);
            // When c0_2.a yields p2.v_2.k, the colour read through composerImpl.x(i0_2.a_6) is
            // used instead.
            long resolvedContentColor = contentColor != p2.v_2.k ? contentColor : ((p2.v_2) composerImpl.x(i0_2.a_6)).a;
            composerImpl.X(false);
            long textColor = p2.v_2.b(resolvedContentColor, bu.a_2.e(composerImpl, 6));
            p2.v_2 baseKey = new p2.v_2(baseColor);
            p2.v_2 backgroundKey = new p2.v_2(backgroundColor);
            p2.v_2 textKey = new p2.v_2(textColor);
            composerImpl.e(1618982084);
            // The non-short-circuit | makes all three L calls run, even after one of them returns
            // true.
            boolean changed = composerImpl.L(baseKey) | composerImpl.L(backgroundKey) | composerImpl.L(textKey);
            Object selection = composerImpl.h0();
            // The selection object is rebuilt when any of the three keys changed or when h0()
            // returns the marker.
            if (changed || selection == empty) {
                long handleColor = rememberedColors.h();
                float highAlphaContrast = cb_2.g(baseColor, 0.4F, textColor, backgroundColor);
                float lowAlphaContrast = cb_2.g(baseColor, 0.2F, textColor, backgroundColor);
                float alpha;
                // Three cases compare g at alpha 0.4 and at 0.2 with 4.5. At least 4.5 at 0.4
                // keeps 0.4. Below 4.5 at 0.4 but not at 0.2 searches between the two. Below 4.5
                // at both falls back to 0.2. Because the middle test is !(x < 4.5F), a NaN low
                // value also enters the search.
                if (highAlphaContrast >= 4.5F) {
                    alpha = 0.4F;
                } else if (!(lowAlphaContrast < 4.5F)) {
                    // Bisect the alpha until the contrast lies within 1% above 4.5
                    alpha = 0.4F;
                    float upper = 0.4F;
                    float lower = 0.2F;
                    // The first step re-evaluates 0.4, which was below 4.5, so it sets upper to
                    // 0.4 and moves to 0.3. After that, a negative deviation lowers upper (next
                    // alpha 0.25) and one above 1% raises lower (next alpha 0.35). If no step
                    // lands in the band, alpha ends as the seventh midpoint.
                    for (int step = 0; step < 7; step++) {
                        float deviation = cb_2.g(baseColor, alpha, textColor, backgroundColor) / 4.5F - 1.0F;
                        if (0.0F <= deviation && deviation <= 0.01F) {
                            break;
                        }
                        if (deviation < 0.0F) {
                            upper = alpha;
                        } else {
                            lower = alpha;
                        }
                        alpha = (upper + lower) / 2.0F;
                    }
                } else {
                    alpha = 0.2F;
                }
                // Only the selection background carries the chosen alpha; the handle colour is
                // passed without it.
                long selectionBackground = p2.v_2.b(baseColor, alpha);
                selection = new s1.j0_2(handleColor, selectionBackground);
                composerImpl.K0(selection);
            }
            composerImpl.X(false);
            final s1.j0_2 selectionColors = (s1.j0_2) selection;
            composerImpl.X(false);
            final u1_2 colorsProvider = c0_2.a_6.b(rememberedColors);
            final u1_2 alphaProvider = t1.h0_2.a_6.b(bu.a_2.d(composerImpl, 6));
            final u1_2 animationSpecProvider = d1.g1_2.a_6.b(animationSpec);
            final u1_2 themeProvider = x1.s_2.a_6.b(t1.u2_2.a);
            final u1_2 shapesProvider = k5_2.a_6.b(shapes2);
            final u1_2 selectionProvider = s1.k0_2.a_6.b(selectionColors);
            // The seven providers (typography built inline last) and the content, wrapped under
            // key -1740102967 together with changedFlags, go to z1.h0_2.a with 56.
            z1.h0_2.a(new u1_2[] { colorsProvider, alphaProvider, animationSpecProvider, themeProvider, shapesProvider, selectionProvider, r8_2.b.b(typography2) }, g2.b_2.b(composerImpl, -1740102967, new w2_2(typography2, content, changedFlags)), composerImpl, 56);
        } else {
            composerImpl.z();
        }
        // If a0() returns null nothing more happens. Otherwise d receives an x2_2 built from the
        // possibly defaulted colors2, shapes2 and typography2, together with the original $changed
        // and $default.
        final x1_2 restartScope = composerImpl.a0();
        if (restartScope == null) {
            return;
        }
        restartScope.d = new x2_2(colors2, shapes2, typography2, content, $changed, $default);
    }

    /**
     * Builds a styled SpannableString from a plain text string and styling instructions.
     *
     * @param context The context used for styling operations
     * @param line    The plain text string to be transformed
     * @param span    The styling instructions for the text
     * @return        A SpannableString with the applied styling
     */
    public static SpannableString buildStyledText(Context context, String line, TextStyleSpec span) {
        // Each span covers the whole text, from 0 to length(), with flags 0. The three checks are
        // independent, so any mix of colour, size and family can apply.
        SpannableString spannableString = new SpannableString(line);

        // Apply text color if specified
        String colorValue = span.getColor();
        if (colorValue != null) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
            // aborts the whole call.
            int color = Color.parseColor(colorValue);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            spannableString.setSpan(colorSpan, 0, spannableString.length(), 0);
        }

        // Apply font size if positive (in SP units)
        Number fontSizeValue = span.getFontSize();
        // getFontSize() must not return null, because intValue() is called on it. Fractions are
        // truncated, so 14.7 becomes 14 sp, and any value below 1 adds no size span.
        if (fontSizeValue.intValue() > 0) {
            // applyDimension multiplies sp by the display's font scaling and the cast truncates:
            // 14 sp at scale 2.5 gives 35 px, while 15 sp at 1.1 gives 16.5 and so 16 px.
            // AbsoluteSizeSpan(int) takes pixels.
            int fontSize = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    fontSizeValue.intValue(),
                    context.getResources().getDisplayMetrics()
            );
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(fontSize);
            spannableString.setSpan(sizeSpan, 0, spannableString.length(), 0);
        }

        // Apply font family if specified
        String fontFamily = span.getFontFamily();
        if (fontFamily != null) {
            TypefaceSpan typefaceSpan = new TypefaceSpan(fontFamily);
            spannableString.setSpan(typefaceSpan, 0, spannableString.length(), 0);
        }

        return spannableString;
    }

    @Override
    public void onTransitionCancel(@NonNull View view) {}

    @Override
    public void onTransitionStart() {}
}
