/*
 * Static helpers that create and register a node with a composer, wrap one entry in a mutable map,
 * apply a linear transform, and convert banner position codes 1 to 4 to and from names.
 * positionName and parsePosition share one table, so parsePosition(positionName(n)) returns n for
 * n from 1 to 4.
 */
package unnamed;

import java.util.HashMap;

public final class BannerUtils {
    /**
     * Returns the same instance it passed to composerImpl.K0.
     */
    public static g1.m_2 createAndRegister(z1.i_2 composerImpl) {
        g1.m_2 node = new g1.m_2();
        composerImpl.K0(node);
        return node;
    }

    public static HashMap singletonMap(Class key, hi.a_2 value) {
        HashMap map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * For value 5, origin 2, scale 3 and offset 1 the result is (5 - 2) * 3 + 1 = 10.
     */
    public static float scaleAndOffset(float value, float origin, float scale, float offset) {
        return (value - origin) * scale + offset;
    }

    public static String positionName(int position) {
        if (position == 1) {
            return "TOP_BANNER";
        }
        if (position == 2) {
            return "BOTTOM_BANNER";
        }
        if (position == 3) {
            return "CENTER_MODAL";
        }
        if (position == 4) {
            return "FULL_SCREEN";
        }
        // Codes outside 1 to 4 give the text "null", not a null reference.
        return "null";
    }

    public static int parsePosition(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("TOP_BANNER")) {
            return 1;
        }
        if (name.equals("BOTTOM_BANNER")) {
            return 2;
        }
        if (name.equals("CENTER_MODAL")) {
            return 3;
        }
        if (!name.equals("FULL_SCREEN")) {
            throw new IllegalArgumentException("No enum constant com.onesignal.WebViewManager.Position.".concat(name));
        }
        return 4;
    }
}
