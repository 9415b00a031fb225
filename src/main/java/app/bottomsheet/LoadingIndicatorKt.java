/*
 * Draws a looping loading animation from a raw resource, tinted with one color applied through a
 * dynamic property. The changed and defaults bit masks decide whether the body can be skipped and
 * which arguments fall back to defaults. Each intermediate object is cached in the composer and
 * rebuilt only when its inputs change. After the body runs or is skipped, the final arguments are
 * stored in the recompose scope.
 */
package app.bottomsheet;

import android.graphics.ColorFilter;

import app.theme.content.ColorPalette;

import com.google.android.gms.internal.mlkit_vision_face_bundled.u9_2;

import dunaroll.app.R;

import java.util.Arrays;

import z1.Composer;

public final class LoadingIndicatorKt {
     /**
      * The defaults bits are 1 for modifier, 2 for color and 4 for size. In the changed and dirty
      * masks each argument has a group of three bits: modifier at 0xe, color at 0x70 and size at
      * 0x380.
      */
     public static final void LoadingIndicator(float size, int changed, int defaults, long color, Composer composer, k2.f_2 modifier) {
        z1.i_2 composer2 = composer.q(1831030114);
        int modifierDefault = defaults & 1;
        int dirty;
        k2.f_2 modifier2;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 0xe) == 0) {
            modifier2 = modifier;
            // Records 4 when composer2.L answers true for the modifier and 2 when it answers
            // false. Color uses 32 or 16 and size uses 256 or 128.
            dirty = (composer2.L(modifier) ? 4 : 2) | changed;
        } else {
            modifier2 = modifier;
            dirty = changed;
        }
        int colorDefault = defaults & 2;
        if (colorDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer2.j(color) ? 32 : 16;
        }
        int sizeDefault = defaults & 4;
        if (sizeDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer2.g(size) ? 256 : 128;
        }
        // Skip the body when no argument changed and skipping is allowed
        if ((dirty & 0x2db) == 146 && composer2.t()) {
            composer2.z();
        } else {
            // Defaults are applied only here, after the skip test. The values written back here
            // are what get stored for the replay at the end.
            if (modifierDefault != 0) {
                modifier2 = k2.f_2.a_2.a;
            }
            if (colorDefault != 0) {
                color = ColorPalette.loadingColor;
            }
            if (sizeDefault != 0) {
                size = 30;
            }
            Object traceMarker = z1.a0_2.a_6;
            h8.l_2 composition = u9_2.j(new h8.m_2.e_2(R.raw.loading), composer2);
            h8.q_2[] properties = new h8.q_2[1];
            ColorFilter filter = d8.i0_2.K;
            d8.p0_2 colorFilter = new d8.p0_2(p2.x_2.h(color));
            String[] keyPath = {"**"};
            composer2.e(1613443783);
            composer2.e(-3686930);
            boolean keyPathChanged = composer2.L(keyPath);
            Object value = composer2.h0();
            Object empty = Composer.a_2.a;
            // A stored value of Composer.a_2.a means nothing is cached yet. In that case, or when
            // the key path has changed, a new j8.e_2 is built and stored.
            if (keyPathChanged || value == empty) {
                value = new j8.e_2(Arrays.copyOf(keyPath, 1));
                composer2.K0(value);
            }
            composer2.X(false);
            j8.e_2 path = (j8.e_2) value;
            composer2.e(-3686095);
            // The non-short-circuit | makes L run on all three inputs on every pass, so the
            // composer sees the same sequence of calls each time.
            boolean propertyChanged = composer2.L(path) | composer2.L(filter) | composer2.L(colorFilter);
            Object propertyValue = composer2.h0();
            if (propertyChanged || propertyValue == empty) {
                propertyValue = new h8.q_2<>(filter, path, colorFilter);
                composer2.K0(propertyValue);
            }
            composer2.X(false);
            h8.q_2 property = (h8.q_2) propertyValue;
            composer2.X(false);
            properties[0] = property;
            composer2.e(34467846);
            // The array's content hash is the cache key, so equal properties on a later pass reuse
            // the same h8.n_2.
            Integer propertiesHash = Arrays.hashCode(properties);
            composer2.e(-3686930);
            boolean hashChanged = composer2.L(propertiesHash);
            Object dynamicValue = composer2.h0();
            if (hashChanged || dynamicValue == empty) {
                dynamicValue = new h8.n_2(kotlin.collections.ArraysKt.toList(properties));
                composer2.K0(dynamicValue);
            }
            composer2.X(false);
            h8.n_2 dynamicProperties = (h8.n_2) dynamicValue;
            composer2.X(false);
            // The modifier is sized by size before drawing. Integer.MAX_VALUE is passed as one of
            // the fixed arguments.
            h8.g_2.a((d8.i_2) composition.getValue(), androidx.compose.foundation.layout.c_2.q(modifier2, size), false, false, null,
                    0.0F, Integer.MAX_VALUE, false, false, false, null, false, false, dynamicProperties, null, null, false, null, composer2,
                    1572872, 4096, 253884);
        }
        // a0 may return null, and only a non-null scope receives a LoadingIndicatorRecompose. That
        // object holds the resolved arguments together with the original changed and defaults
        // masks.
        z1.x1_2 scope = composer2.a0();
        if (scope != null) {
            scope.d = new LoadingIndicatorRecompose(size, changed, defaults, color, modifier2);
        }
    }

    
}
