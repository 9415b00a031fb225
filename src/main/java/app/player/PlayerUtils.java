/*
 * Groups unrelated static helpers: coroutine and store shortcuts, string building, logging, and
 * lookups that map small int codes counted from 1 to indexes, flags or names. For an unknown code,
 * some lookups throw NullPointerException through throw null, while others return the string
 * "null".
 */
package app.player;

import org.bouncycastle.crypto.CipherParameters;

import app.dispatch2.Store;

import kotlin.coroutines.Continuation;

import coroutine.Dispatcher;
import coroutine.Scope;

import kotlin.jvm.functions.Function1;

import keys.Keys;

import layout.Alignment2;

import util.Logger;

public final class PlayerUtils {
    /**
     * Hands the continuation to the scope's withContext with Dispatcher.Main and returns its
     * result unchanged.
     */
    public static Object runOnMain(Scope context, Continuation continuation) {
        return context.withContext(Dispatcher.Main, continuation);
    }

    /**
     * Reads the string stored under Keys.KEY, passing str as the second argument of getString.
     */
    public static String getStringForKey(Store store, String str) {
        return store.getString(Keys.KEY, str);
    }

    /**
     * Appends to the caller's builder, so earlier contents stay in the result: "t=" with 42 and
     * "ms" gives "t=42ms".
     */
    public static String appendLong(StringBuilder sb, long value, String str) {
        sb.append(value);
        sb.append(str);
        return sb.toString();
    }

    /**
     * The class name goes after str: "key: " gives "key: " followed by the parameters' fully
     * qualified class name.
     */
    public static String prefixWithClassName(CipherParameters cipherParameters, String str) {
        return str.concat(cipherParameters.getClass().getName());
    }

    /**
     * Joins message and value before writing under tag, so "Unknown focus change type: " and 7
     * give "Unknown focus change type: 7".
     */
    public static void logMessage(String message, int value, String tag) {
        Logger.write(tag, new StringBuilder(message).append(value).toString());
    }

    /**
     * The function must return a Boolean; a null result fails when unboxed.
     */
    public static boolean testPredicate(Alignment2.Item item, Function1 function1) {
        return ((Boolean) function1.invoke(item)).booleanValue();
    }

    /**
     * Maps codes 1 to 5 onto 0 to 4, so 3 gives 2; any other code throws NullPointerException.
     */
    public static long toLongIndex(int i) {
        if (i == 1) {
            return 0L;
        }
        if (i == 2) {
            return 1L;
        }
        if (i == 3) {
            return 2L;
        }
        if (i == 4) {
            return 3L;
        }
        if (i == 5) {
            return 4L;
        }
        throw null;
    }

    /**
     * Codes 1 and 2 give true, 3 and 4 give false, and anything else throws NullPointerException.
     */
    public static boolean isActiveType(int i) {
        if (i == 1) {
            return true;
        }
        if (i == 2) {
            return true;
        }
        if (i == 3) {
            return false;
        }
        if (i == 4) {
            return false;
        }
        throw null;
    }

    /**
     * Accepts only code 1; any other code throws NullPointerException.
     */
    public static String dataAccessNoticeUri(int i) {
        if (i != 1) {
            throw null;
        }
        return "stripe://data-access-notice";
    }

    /**
     * Codes 1 and 3 give true, 2 and 4 give false, and anything else throws NullPointerException.
     */
    public static boolean isFlaggedType(int i) {
        if (i == 1) {
            return true;
        }
        if (i == 2) {
            return false;
        }
        if (i == 3) {
            return true;
        }
        if (i == 4) {
            return false;
        }
        throw null;
    }

    /**
     * Names codes 1 to 8; unknown codes throw instead of returning "null".
     */
    public static String cameraStateName(int i) {
        if (i == 1) {
            return "INITIALIZED";
        }
        if (i == 2) {
            return "PENDING_OPEN";
        }
        if (i == 3) {
            return "OPENING";
        }
        if (i == 4) {
            return "OPENED";
        }
        if (i == 5) {
            return "CLOSING";
        }
        if (i == 6) {
            return "REOPENING";
        }
        if (i == 7) {
            return "RELEASING";
        }
        if (i == 8) {
            return "RELEASED";
        }
        throw null;
    }

    /**
     * Names codes 1 to 5; unknown codes give the four-letter string "null", not a null reference.
     */
    public static String captureStateName(int i) {
        if (i == 1) {
            return "PENDING_OPEN";
        }
        if (i == 2) {
            return "OPENING";
        }
        if (i == 3) {
            return "OPEN";
        }
        if (i == 4) {
            return "CLOSING";
        }
        if (i == 5) {
            return "CLOSED";
        }
        return "null";
    }

    /**
     * Names codes 1 to 3, with the same "null" string for unknown codes.
     */
    public static String measureStateName(int i) {
        if (i == 1) {
            return "InMeasureBlock";
        }
        if (i == 2) {
            return "InLayoutBlock";
        }
        if (i == 3) {
            return "NotUsed";
        }
        return "null";
    }

    /**
     * Gives the same names as cameraStateName for 1 to 8, but unknown codes return "null" instead
     * of throwing.
     */
    public static String sessionStateName(int i) {
        if (i == 1) {
            return "INITIALIZED";
        }
        if (i == 2) {
            return "PENDING_OPEN";
        }
        if (i == 3) {
            return "OPENING";
        }
        if (i == 4) {
            return "OPENED";
        }
        if (i == 5) {
            return "CLOSING";
        }
        if (i == 6) {
            return "REOPENING";
        }
        if (i == 7) {
            return "RELEASING";
        }
        if (i == 8) {
            return "RELEASED";
        }
        return "null";
    }
}
