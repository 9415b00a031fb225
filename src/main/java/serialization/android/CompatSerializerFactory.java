package serialization.android;

import kotlin.internal.jdk7.JDK7PlatformImplementations;
import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;
import kotlin.random.jdk8.PlatformThreadLocalRandom;

/**
 * Chooses between PlatformThreadLocalRandom and FallbackThreadLocalRandom on the platform level alone. Nothing else about the factory takes
 * part in the choice.
 */
public class CompatSerializerFactory extends JDK7PlatformImplementations {
    // An unknown SDK level or one of at least 34 selects PlatformThreadLocalRandom
    @Override
    public final Random defaultPlatformRandom() {
        Integer sdkInt = SdkVersion.sdkInt;
        return (sdkInt != null && sdkInt.intValue() < 34 ? (char) 0 : (char) 1) != 0 ? new PlatformThreadLocalRandom() : new FallbackThreadLocalRandom();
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
            // A zero or negative level counts as unknown, so it selects PlatformThreadLocalRandom like a missing one.
            sdkInt = num != null && num.intValue() > 0 ? num : null;
        }
    }
}
