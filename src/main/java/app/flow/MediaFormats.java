/*
 * Static helpers for media and text formatting. They build AVC and HEVC codec strings, format
 * strings while swallowing format errors into logs, URL-encode and URL-decode with UTF-8, and
 * format second counts as clock durations. collectWithOperator forwards a combine over several
 * flows to CombineKt.combineInternal. The private rethrow helper lets the URL helpers pass checked
 * exceptions on unchanged.
 */
package app.flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import telemetry.Telemetry;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.internal.CombineKt;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Locale;

import timber.log.Timber;

import kotlinx.coroutines.internal.Symbol;

public final class MediaFormats {
    public static final Symbol CONDITION_FALSE_STATE = new Symbol("CONDITION_FALSE");
    public static final byte[] NAL_START_CODE = {0, 0, 0, 1};
    public static final String[] CHANNEL_LABELS = {"", "A", "B", "C"};

    /**
     * Writes each int as two-digit uppercase hex after "avc1.". For example, 66, 0 and 30 give
     * "avc1.42001E". Because no Locale is passed, the default locale is used.
     */
    public static final String avcCodecString(int i2, int i4, int i8) {
        return String.format("avc1.%02X%02X%02X", Arrays.copyOf(new Object[]{Integer.valueOf(i2), Integer.valueOf(i4), Integer.valueOf(i8)}, 3));
    }

    public static String hevcCodecString(int profileSpace, int profileIdc, int compatibilityFlags, int levelIdc, boolean highTier, int[] constraintBytes) {
        // profileSpace indexes CHANNEL_LABELS, so only 0 to 3 are accepted, and 0 adds no letter.
        // For example, profileSpace 0, profileIdc 1, flags 6, level 93, low tier and constraints
        // {0x90,0,0,0,0,0} trace to "hvc1.1.6.L93" and then ".90", giving "hvc1.1.6.L93.90".
        StringBuilder sb = new StringBuilder(String.format(Locale.US, "hvc1.%s%d.%X.%c%d", CHANNEL_LABELS[profileSpace], Integer.valueOf(profileIdc),
                Integer.valueOf(compatibilityFlags), Character.valueOf(highTier ? 'H' : 'L'), Integer.valueOf(levelIdc)));
        // Trailing zero constraint bytes are left out
        int length;
        for (length = constraintBytes.length; length > 0 && constraintBytes[length - 1] == 0; length--) {}
        // Only the constraint bytes up to the last nonzero one are appended, each as ".%02X". An
        // all-zero array adds no suffix at all.
        for (int i = 0; i < length; i++) {
            sb.append(String.format(".%02X", Integer.valueOf(constraintBytes[i])));
        }
        return sb.toString();
    }

    public static final Object collectWithOperator(Continuation continuation, Function0 function0, Function3 function3, FlowCollector flowCollector, Flow[] flows) {
        // The arguments are reordered to fit combineInternal's parameter order. A suspended result
        // is returned as is, and any other result becomes Unit.
        Object result = CombineKt.combineInternal(flowCollector, flows, function0, function3, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public static final String formatSafely(String str, Object... objArr) {
        try {
            Object[] copyOf = Arrays.copyOf(objArr, objArr.length);
            str = String.format(str, Arrays.copyOf(copyOf, copyOf.length));
        } catch (Exception e2) {
            Timber.Forest tree = Timber.Forest;
            tree.tag("formatSafely");
            tree.d(str, new Object[0]);
            Telemetry.getInstance().log("formatSafely | ".concat(str));
            tree.e(e2);
            Telemetry.getInstance().recordException(e2);
        }
        return str;
    }

    /**
     * Pads with a zero only below 10. For example, 7 gives "07" and 42 gives "42".
     */
    public static final String twoDigits(int i) {
        if (i < 10) {
            return "0" + i;
        }
        return String.valueOf(i);
    }

    public static final String urlDecode(String str) {
        try {
            return URLDecoder.decode(str, "utf-8");
        } catch (Throwable thrown) {
            // rethrow never returns. The throw statement only satisfies the compiler, and the
            // original throwable, such as a checked encoding exception, reaches the caller
            // unwrapped.
            throw rethrow(thrown);
        }
    }

    public static final String urlEncode(String str) {
        try {
            return URLEncoder.encode(str, "utf-8");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Takes a count of seconds. The hour part is shown only when it is above zero and is not
     * padded, while minutes and seconds are always two digits. For example, 3725 gives "1:02:05"
     * and 59 gives "00:59".
     */
    public static final String formatDuration(int i) {
        int i2 = i / 3600;
        return (i2 > 0 ? i2 + ":" : "") + twoDigits((i / 60) % 60) + ":" + twoDigits(i % 60);
    }

    // Rethrows the throwable unchanged without declaring its checked type
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
