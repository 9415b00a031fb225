/*
 * Small helpers for string concatenation, parcel size prefixing, boolean writes on a composer and
 * naming log levels. Nothing is stored between calls.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;

import java.util.Iterator;
import java.util.List;

import runtime.GroupComposer;
import runtime.RestartScope;

public final class MiscUtils {
    public static String concatUri(String prefix, Uri uri) { return new StringBuilder(prefix).append(uri).toString(); }

    public static String concatFour(String part1, String part2, String part3, String part4) { return new StringBuilder(part1).append(part2).append(part3).append(part4).toString(); }

    /**
     * Writes the count first so a reader can learn how many elements follow; the caller must then
     * write each element from the returned iterator.
     */
    public static Iterator writeListSize(List list, Parcel parcel) { parcel.writeInt(list.size()); return list.iterator(); }

    /**
     * All four booleans are written in order before the current scope is read and returned.
     */
    public static RestartScope finishBundle(GroupComposer composer, boolean param1, boolean param2, boolean param3, boolean param4) { composer.writeBoolean(param1); composer.writeBoolean(param2); composer.writeBoolean(param3); composer.writeBoolean(param4); return composer.currentScope(); }

/**
 * Codes 1 to 7 map from NONE up to VERBOSE; any other code throws a NullPointerException.
 */
public static String levelName(int value) { if (value == 1) { return "NONE"; } if (value == 2) { return "FATAL"; } if (value == 3) { return "ERROR"; } if (value == 4) { return "WARN"; } if (value == 5) { return "INFO"; } if (value == 6) { return "DEBUG"; } if (value == 7) { return "VERBOSE"; } throw null; }
}
