/*
 * A singleton that acts both as a Condition and as a task continuation, and also carries static
 * helpers. escapeBytes renders a byte string as an escaped ASCII literal. currentLocalValue reads
 * the palette from the Compose composition local. then completes with null when the bundle holds
 * the "google.messenger" key. invoke reports whether a named class can be loaded.
 */
package app.flow;

import android.os.Bundle;

import checks.Condition;

import com.google.crypto.tink.shaded.protobuf.i_2;

import androidx.compose.runtime.Composer;
import compose.GroupKey;
import compose.GroupKeys;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import id.MessagingConstants;

import tasks.Task;
import tasks.TaskContinuation;
import tasks.TaskFactory;

import ui.theme.AtomColorPalette;
import ui.theme.AtomTheme;

public final class ServiceHelper implements Condition, TaskContinuation {
    public static final Continuation<Unit>[] EMPTY_CONTINUATIONS = new Continuation[0];
    public static final ServiceHelper INSTANCE = new ServiceHelper();

    public static String escapeBytes(i_2 byteString) {
        StringBuilder sb = new StringBuilder(byteString.size());
        // The loop runs over indices 0 to size()-1. Each byte is read with p.
        for (int i2 = 0; i2 < byteString.size(); i2++) {
            byte r5 = byteString.p(i2);
            // The double quote (34), apostrophe (39) and backslash (92) are each written with a
            // preceding backslash.
            if (r5 != 34) {
                if (r5 != 39) {
                    if (r5 != 92) {
                        // The control bytes 7 to 13 use their named C-style escapes.
                        switch (r5) {
                            case 7:
                                sb.append("\\a");
                                break;
                            case 8:
                                sb.append("\\b");
                                break;
                            case 9:
                                sb.append("\\t");
                                break;
                            case 10:
                                sb.append("\\n");
                                break;
                            case 11:
                                sb.append("\\v");
                                break;
                            case 12:
                                sb.append("\\f");
                                break;
                            case 13:
                                sb.append("\\r");
                                break;
                            default:
                                // Non-printable bytes are written as three-digit octal escapes
                                if (r5 < 32 || r5 > 126) {
                                    sb.append('\\');
                                    // The byte is sign-extended to an int, but the masks keep only
                                    // 2, 3 and 3 bits, which gives the correct three octal digits.
                                    // For example, -1 gives "\377", 127 gives "\177" and 0 gives
                                    // "\000".
                                    sb.append((char) (((r5 >>> 6) & 3) + 48));
                                    sb.append((char) (((r5 >>> 3) & 7) + 48));
                                    sb.append((char) ((r5 & 7) + 48));
                                    break;
                                } else {
                                    sb.append((char) r5);
                                    break;
                                }
                        }
                    } else {
                        sb.append("\\\\");
                    }
                } else {
                    sb.append("\\'");
                }
            } else {
                sb.append("\\\"");
            }
        }
        return sb.toString();
    }

    public static AtomColorPalette currentLocalValue(Composer composer) {
        // The replaceable group is opened before reading the composition local and closed after
        // it, so the two calls stay balanced.
        composer.startReplaceableGroup(-438133036);
        GroupKey groupKey = GroupKeys.DEFAULT;
        AtomColorPalette palette = (AtomColorPalette) composer.consume(AtomTheme.LocalAtomColorPalette);
        composer.endReplaceableGroup();
        return palette;
    }

    @Override
    public Task then(Object obj) {
        Bundle bundle = (Bundle) obj;
        int i2 = MessagingConstants.VERSION_CODE;
        // A bundle holding "google.messenger" completes with null. Any other bundle, including
        // null, completes with the bundle itself.
        if (bundle != null && bundle.containsKey("google.messenger")) {
            return TaskFactory.completed(null);
        }
        return TaskFactory.completed(bundle);
    }

    @Override
    public boolean invoke() {
        // The result is true when the class named in the string can be loaded. A
        // ClassNotFoundException, or any other Exception, yields false.
        try {
            Class.forName("com.google.android.libraries.places.api.Places");
            return true;
        } catch (Exception unused) {
            return false;
        }
    }
}
