package serialization.android;

import ot.b_2;
import ot.c_2;

/**
 * Chooses between pt.a_2 and b_2 on the platform level alone. Nothing else about the factory takes
 * part in the choice.
 */
public class CompatSerializerFactory extends ft.a_2 {
    // An unknown SDK level or one of at least 34 selects pt.a_2
    @Override
    public final c_2 b() {
        Integer sdkInt = SdkVersion.sdkInt;
        return (sdkInt != null && sdkInt.intValue() < 34 ? (char) 0 : (char) 1) != 0 ? new pt.a_2() : new b_2();
    }

    public static final class SdkVersion {
        public static final Integer sdkInt;

        // Build.VERSION.SDK_INT read by reflection; null when it cannot be read or is not positive
        static {
            Integer num;
            try {
                // Reflection lets this class load on a JVM without android.os.Build. Any failure
                // there is caught below and leaves the level unknown.
                Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (obj instanceof Integer) {
                    num = (Integer) obj;
                } else {
                    num = null;
                }
            } catch (Throwable th) {
                num = null;
            }
            // A zero or negative level counts as unknown, so it selects pt.a_2 like a missing one.
            sdkInt = num != null && num.intValue() > 0 ? num : null;
        }
    }
}
