/*
 * String-building, composition and map-filling helpers, plus name tables for setup-future-use
 * codes and JSON token codes 1 to 10. The append methods write into the caller's builder and
 * return its full contents, so earlier text is included. invokeAndEndTwice runs a composable
 * lambda and then opens two replaceable groups that the caller must close. setupFutureUseName and
 * parseSetupFutureUse are inverses for codes 1 and 2.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.internal.ComposableLambda;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class JsonTokenUtils {
    /**
     * Integer.toHexString treats the value as unsigned, so -1 appends "ffffffff", and builder "0x"
     * with value 255 gives "0xff".
     */
    public static String appendHex(int value, StringBuilder builder) {
        builder.append(Integer.toHexString(value));
        return builder.toString();
    }

    /**
     * The builder is changed in place, not copied, and a null value is appended as "null".
     */
    public static String appendValueAndChar(StringBuilder builder, Object value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendBooleanAndChar(StringBuilder builder, boolean value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * After the block returns, this starts groups with keys changed1 and then changed2, and their
     * ends must come in reverse order.
     */
    public static void invokeAndEndTwice(int key, ComposableLambda block, SkippableUpdater scope, Composer composer, int changed1, int changed2) {
        block.invoke(scope, composer, Integer.valueOf(key));
        composer.startReplaceableGroup(changed1);
        composer.startReplaceableGroup(changed2);
    }

    /**
     * Ints are autoboxed, and when two keys are equal the later put wins; for example, firstKey
     * equal to thirdKey keeps third.
     */
    public static void putFourEntries(int first, HashMap map, String firstKey, int second, String secondKey, int third, String thirdKey, int fourth, String fourthKey) {
        map.put(firstKey, first);
        map.put(secondKey, second);
        map.put(thirdKey, third);
        map.put(fourthKey, fourth);
    }

    /**
     * Wraps a single new AndroidDispatcherFactory, and failures in construction surface as
     * ServiceConfigurationError.
     */
    public static Iterator providerIterator() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static String setupFutureUseName(int use) {
        if (use == 1) {
            return "OnSession";
        }
        if (use != 2) {
            // throw null raises NullPointerException for any code other than 1 or 2.
            throw null;
        }
        return "OffSession";
    }

    public static String jsonTokenName(int token) {
        if (token == 1) {
            return "BEGIN_ARRAY";
        }
        if (token == 2) {
            return "END_ARRAY";
        }
        if (token == 3) {
            return "BEGIN_OBJECT";
        }
        if (token == 4) {
            return "END_OBJECT";
        }
        if (token == 5) {
            return "NAME";
        }
        if (token == 6) {
            return "STRING";
        }
        if (token == 7) {
            return "NUMBER";
        }
        if (token == 8) {
            return "BOOLEAN";
        }
        if (token == 9) {
            return "NULL";
        }
        if (token == 10) {
            return "END_DOCUMENT";
        }
        // Codes outside 1 to 10, including 0, return the text "null".
        return "null";
    }

    public static int parseSetupFutureUse(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("OnSession")) {
            return 1;
        }
        // Only the exact strings "OnSession" and "OffSession" parse, and anything else throws
        // IllegalArgumentException.
        if (!name.equals("OffSession")) {
            throw new IllegalArgumentException("No enum constant com.stripe.android.paymentsheet.PaymentSheet.IntentConfiguration.SetupFutureUse."
                    .concat(name));
        }
        return 2;
    }
}
