/*
 * Static helpers that resolve a set of eight colors from defaults, find a cursor column by name
 * with fallbacks, read a clock reference from a transport stream packet, put codec buffers and
 * optional integers into a MediaFormat, mix hash codes, and check index bounds with messages built
 * through nd_2.I. The helpers share no state, and badPositionIndex supplies the messages for both
 * position checks. The shared INSTANCE also acts as an ObjectConstructor that returns fresh
 * concurrent maps and as a Transformer that casts its input to byte[].
 */
package app.compat.wrappers;

import android.database.Cursor;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.internal.mlkit_vision_face_bundled.nd_2;
import com.google.gson.internal.ObjectConstructor;

import j$.util.concurrent.ConcurrentHashMap;

import java.nio.ByteBuffer;
import java.util.List;

import strings.StringConcat;
import text.IntConcat;
import transform.Transformer;
import z1.Composer;
import z1.a0_2;

public final class CompatUtil implements ObjectConstructor, Transformer {
    public static final CompatUtil INSTANCE = new CompatUtil();
    /**
     * One shared zero-length char array, usable wherever an empty array is needed without
     * allocating a new one.
     */
    public static final char[] EMPTY_CHAR_ARRAY = {};

    /**
     * Each set bit of defaultMask replaces the matching parameter with a default, in parameter
     * order: 1 is backgroundColor, 2 is actionColor, 4 is backgroundContentAlpha, and so on up to
     * 512 for deleteDisabledActionColor. Parameters whose bit is clear are used as passed, and
     * composer.e with a fixed key is paired with composer.J just before the return.
     */
    public static f00.t0_2 resolveDefaults(long backgroundColor, long actionColor, float backgroundContentAlpha, long deleteBackgroundColor, long deleteActionColor, float actionContentAlpha, long disabledBackgroundColor, long disabledActionColor, long disabledDeleteBackgroundColor, long deleteDisabledActionColor, Composer composer, int defaultMask) {
        composer.e(-1354809132);
        if ((defaultMask & 1) != 0) {
            a0_2.b composerKey = a0_2.a_6;
            backgroundColor = ((t1.b0_2) composer.x(t1.c0_2.a_6)).k();
        }
        if ((defaultMask & 2) != 0) {
            // This copies the backgroundColor already resolved above, so bit 1 must be handled
            // first; with defaultMask 3, both colors come from the same k() value.
            actionColor = backgroundColor;
        }
        if ((defaultMask & 4) != 0) {
            backgroundContentAlpha = 0.54f;
        }
        if ((defaultMask & 8) != 0) {
            a0_2.b composerKey = a0_2.a_6;
            deleteBackgroundColor = ((t1.b0_2) composer.x(t1.c0_2.a_6)).l();
        }
        if ((defaultMask & 16) != 0) {
            a0_2.b composerKey = a0_2.a_6;
            deleteActionColor = ((t1.b0_2) composer.x(t1.c0_2.a_6)).g();
        }
        if ((defaultMask & 32) != 0) {
            actionContentAlpha = 0.38f;
        }
        if ((defaultMask & 64) != 0) {
            // The four disabled colors are built from colors resolved above, so these branches
            // must stay after bits 1, 2, 8 and 16. Each passes its source color and
            // bu.a_2.c(composer, 0) to p2.v_2.b, then combines the result with the l() value
            // through p2.x_2.e.
            long faded = p2.v_2.b(backgroundColor, bu.a_2.c(composer, 0));
            a0_2.b composerKey = a0_2.a_6;
            disabledBackgroundColor = p2.x_2.e(faded, ((t1.b0_2) composer.x(t1.c0_2.a_6)).l());
        }
        if ((defaultMask & 128) != 0) {
            long faded = p2.v_2.b(actionColor, bu.a_2.c(composer, 0));
            a0_2.b composerKey = a0_2.a_6;
            disabledActionColor = p2.x_2.e(faded, ((t1.b0_2) composer.x(t1.c0_2.a_6)).l());
        }
        if ((defaultMask & 256) != 0) {
            long faded = p2.v_2.b(deleteBackgroundColor, bu.a_2.c(composer, 0));
            a0_2.b composerKey = a0_2.a_6;
            disabledDeleteBackgroundColor = p2.x_2.e(faded, ((t1.b0_2) composer.x(t1.c0_2.a_6)).l());
        }
        if ((defaultMask & 512) != 0) {
            long faded = p2.v_2.b(deleteActionColor, bu.a_2.c(composer, 0));
            a0_2.b composerKey = a0_2.a_6;
            deleteDisabledActionColor = p2.x_2.e(faded, ((t1.b0_2) composer.x(t1.c0_2.a_6)).l());
        }
        a0_2.b composerKey = a0_2.a_6;
        // The four background colors are stored as resolved, while each action color goes through
        // p2.v_2.b with an alpha: the normal and disabled action colors use
        // backgroundContentAlpha, and both delete action colors use actionContentAlpha.
        f00.t0_2 colors = new f00.t0_2(backgroundColor, p2.v_2.b(actionColor, backgroundContentAlpha), deleteBackgroundColor, p2.v_2.b(deleteActionColor, actionContentAlpha), disabledBackgroundColor, p2.v_2.b(disabledActionColor, backgroundContentAlpha), disabledDeleteBackgroundColor, p2.v_2.b(deleteDisabledActionColor, actionContentAlpha));
        composer.J();
        return colors;
    }

    /**
     * Tries the exact name, then the backtick-quoted name, then a suffix scan, and throws
     * IllegalArgumentException listing the available columns when all three fail.
     */
    public static final int getColumnIndexOrThrow(Cursor cursor, String name) {
        int columnIndex = cursor.getColumnIndex(name);
        // The labeled block lets a suffix match leave with columnIndex still holding the loop
        // position, while finishing the loop with no match falls through to the -1 assignment.
        search: {
            if (columnIndex < 0) {
                columnIndex = cursor.getColumnIndex("`" + name + "`");
                if (columnIndex < 0) {
                    // Older platforms may report columns with a table prefix, so match by suffix.
                    if (Build.VERSION.SDK_INT <= 25 && name.length() != 0) {
                        String[] columnNames = cursor.getColumnNames();
                        String dotSuffix = ".".concat(name);
                        String backtickSuffix = CharConcat.concat(".", name, '`');
                        columnIndex = 0;
                        for (String columnName : columnNames) {
                            int next = columnIndex + 1;
                            // A match must be at least two characters longer than the name and
                            // must either end in the dot suffix or start with a backtick and end
                            // in the backtick suffix. For the name "id", "user.id" matches at
                            // length 7, and the first match in column order wins.
                            if (columnName.length() >= name.length() + 2
                                    && (kotlin.text.StringsKt.endsWith(columnName, dotSuffix, false) || columnName.charAt(0) == '`' && kotlin.text.StringsKt.endsWith(columnName, backtickSuffix, false))) {
                                break search;
                            }
                            columnIndex = next;
                        }
                    }
                    columnIndex = -1;
                }
            }
        }
        if (columnIndex >= 0) {
            return columnIndex;
        }
        String availableColumns;
        try {
            // The column names only feed the message, so a failure here is logged and replaced
            // with "unknown", and the missing-column error is still thrown.
            availableColumns = kotlin.collections.ArraysKt.joinToString(cursor.getColumnNames(), ", ", "", "", -1, "...", null);
        } catch (Exception e) {
            Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e);
            availableColumns = "unknown";
        }
        throw new IllegalArgumentException(StringConcat.concat("column '", name, "' does not exist. Available columns: ", availableColumns));
    }

    // Reads the 33-bit clock reference from a transport stream packet's adaptation field, or returns the unset time.
    public static long readPcrFromPacket(int position, int pcrPid, zc.v_2 packet) {
        packet.F(position);
        // Every rejection returns -9223372036854775807L, one above Long.MIN_VALUE; the first check
        // rejects the packet when c minus b is below 5.
        if (packet.c - packet.b < 5) {
            return -9223372036854775807L;
        }
        int header = packet.e();
        // In the transport stream header layout these masks select the error flag, the 13-bit PID
        // and the adaptation-field flag. The packet is skipped if it is flagged in error, if its
        // PID differs from pcrPid, or if it has no adaptation field.
        if ((0x800000 & header) != 0) {
            return -9223372036854775807L;
        }
        if ((0x1fff00 & header) >> 8 != pcrPid) {
            return -9223372036854775807L;
        }
        if ((header & 0x20) == 0) {
            return -9223372036854775807L;
        }
        // Six bytes are copied out only when the first u() result is at least 7, c minus b is at
        // least 7, and the second u() result has bit 0x10 set.
        if (packet.u() >= 7 && packet.c - packet.b >= 7 && (packet.u() & 0x10) == 16) {
            byte[] pcrBytes = new byte[6];
            packet.c(0, 6, pcrBytes);
            // Bytes 0 to 3 fill bits 32 down to 1 and the top bit of byte 4 becomes bit 0. For
            // example, bytes 00 00 00 01 80 give 2 | 1 = 3, and masking with 0xffL stops negative
            // bytes from sign-extending.
            return (pcrBytes[0] & 0xffL) << 25 | (pcrBytes[1] & 0xffL) << 17 | (pcrBytes[2] & 0xffL) << 9 | (pcrBytes[3] & 0xffL) << 1
                    | (pcrBytes[4] & 0xffL) >> 7;
        }
        return -9223372036854775807L;
    }

    public static void setByteBuffers(MediaFormat format, List list) {
        for (int i = 0; i < list.size(); i++) {
            // Element i, cast to byte[], is stored under the key csd-i, so the entries become
            // csd-0, csd-1 and so on. ByteBuffer.wrap shares the array rather than copying it, and
            // an empty list sets nothing.
            format.setByteBuffer(IntConcat.concat("csd-", i), ByteBuffer.wrap((byte[]) list.get(i)));
        }
    }

    // Murmur3-style mixing of the value's hash code.
    public static int smearedHash(Object value) {
        // A null value hashes as 0 and so yields 0. The products are computed in long and cast
        // back to int, which keeps the same low 32 bits as int multiplication.
        return (int) (Integer.rotateLeft((int) ((value == null ? 0 : value.hashCode()) * -862048943L), 15) * 461845907L);
    }

    /**
     * Accepts 0 <= index < size and reports a negative index first. A negative size is only
     * reached with a non-negative index, and it then raises IllegalArgumentException instead;
     * index 5 with size 5 gets the must-be-less-than-size message.
     */
    public static void checkElementIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                String sizeMessage = IntConcat.concat("negative size: ", size);
                throw new IllegalArgumentException(sizeMessage);
            }
            message = nd_2.I("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = nd_2.I("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        // Accepts 0 <= start <= end <= size. The message reports a bad start first, then a bad
        // end, and the start-after-end case only when both lie in 0..size, so start 3, end 2 and
        // size 5 give the ordering message.
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start >= 0 && start <= size
                    ? end >= 0 && end <= size
                    ? nd_2.I("end index (%s) must not be less than start index (%s)", Integer.valueOf(end),
                    Integer.valueOf(start)) : badPositionIndex(end, size, "end index") : badPositionIndex(start, size, "start index"));
        }
    }

    /**
     * Returns the message for a position outside 0..size rather than throwing it. The exception is
     * a negative size with a non-negative index, which throws IllegalArgumentException.
     */
    public static String badPositionIndex(int index, int size, String description) {
        if (index < 0) {
            return nd_2.I("%s (%s) must not be negative", description, index);
        }
        if (size < 0) {
            throw new IllegalArgumentException(IntConcat.concat("negative size: ", size));
        }
        return nd_2.I("%s (%s) must not be greater than size (%s)", description, index, size);
    }

    public static void maybeSetInteger(MediaFormat format, String key, int value) {
        // -1 marks an absent value, so the key is left unset in the format.
        if (value != -1) {
            format.setInteger(key, value);
        }
    }

    // Murmur3-style mixing of a hash code.
    public static int smear(int hashCode) {
        return (int) (Integer.rotateLeft((int) (hashCode * -862048943L), 15) * 461845907L);
    }

    public static void checkPositionIndex(int index, int size) {
        // Unlike the element check, index may equal size, so 5 is accepted for size 5.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(badPositionIndex(index, size, "index"));
        }
    }

    @Override
    public Object apply(Object value) {
        // Any value that is not a byte[] fails here with ClassCastException, and a byte[] comes
        // back as the same object.
        return (byte[]) value;
    }

    @Override
    public Object construct() {
        // Each call returns a new empty map, so callers never share an instance.
        return new ConcurrentHashMap<>();
    }
}
