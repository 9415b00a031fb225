/*
 * Immutable span of time stored as whole seconds plus a nanosecond part from 0 to 999,999,999, so
 * a negative span keeps its nanos positive: -0.5 s is -1 s plus 500,000,000 ns. Factories
 * normalize through s and v, and each one ends in j, which returns the shared zero instance for a
 * zero result. Arithmetic uses the overflow-checked helpers of j$.jdk.internal.util.a_2.
 * Serialization goes through the object returned by writeReplace, and C writes the two fields.
 */
package j$.time;

import j$.time.temporal.ChronoUnit;
import j$.time.temporal.Temporal;
import j$.time.temporal.TemporalAmount;

import java.io.DataOutput;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.math.BigInteger;

public final class Duration implements TemporalAmount, Comparable, Serializable {

    /**
     * Whole seconds, rounded toward negative infinity.
     */
    private final long a;
    /**
     * Nanoseconds added to a; never negative for values built by the factories.
     */
    private final int b;
    /**
     * Shared zero; j returns it for every zero result, which lets toString test identity.
     */
    public static final Duration c = new Duration(0L, 0);
    private static final long serialVersionUID = 3078945930695997490L;

    static {
        BigInteger.valueOf(1000000000L);
    }

    private Duration(long seconds, int nanos) {
        this.a = seconds;
        this.b = nanos;
    }

    public static Duration between(Temporal temporal, Temporal temporal2) {
        try {
            // Exact nanosecond difference first; the catch falls back when that difference cannot
            // be computed.
            return s(temporal.h(temporal2, ChronoUnit.NANOS));
        } catch (c_2 | ArithmeticException e) {
            // Fallback: a second count plus the nano-of-second difference. Example: a count of 1
            // with a nano difference of -500,000,000 becomes 2, and v(2, -500,000,000) yields 1.5
            // s.
            long seconds = temporal.h(temporal2, ChronoUnit.SECONDS);
            long nanoAdjustment = 0L;
            try {
                nanoAdjustment = temporal2.v(j$.time.temporal.a_2.NANO_OF_SECOND) - temporal.v(j$.time.temporal.a_2.NANO_OF_SECOND);
                if (seconds > 0 && nanoAdjustment < 0) {
                    seconds++;
                } else if (seconds < 0 && nanoAdjustment > 0) {
                    seconds--;
                }
            } catch (c_2 ignored) {
            }
            return v(seconds, nanoAdjustment);
        }
    }

    private static Duration j(long seconds, int nanos) {
        // The OR of the two parts is zero only when both are zero.
        return (seconds | ((long) nanos)) == 0L ? c : new Duration(seconds, nanos);
    }

    public static Duration ofDays(long days) {
        // Overflow-checked multiply by 86,400 seconds per day.
        return j(j$.jdk.internal.util.a_2.k(days, 86400), 0);
    }

    public static Duration ofSeconds(long seconds) {
        return j(seconds, 0);
    }

    /**
     * Direct deserialization always fails; instances are serialized through the object that
     * writeReplace returns.
     */
    private void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization via serialization delegate");
    }

    public static Duration s(long nanos) {
        // Truncating division, corrected below: -1 ns first gives 0 s and -1 ns, then becomes -1 s
        // and 999,999,999 ns.
        long floorDiv = nanos / 1000000000;
        int floorMod = (int) (nanos % 1000000000);
        if (floorMod < 0) {
            floorMod = (int) (floorMod + 1000000000);
            floorDiv += -1;
        }
        return j(floorDiv, floorMod);
    }

    public static Duration v(long seconds, long nanoAdjustment) {
        // Folds nanoAdjustment into seconds by floor division and keeps its floor remainder, so
        // v(2, -500,000,000) gives 1 s and 500,000,000 ns; the add throws on overflow.
        return j(j$.jdk.internal.util.a_2.g(seconds, j$.jdk.internal.util.a_2.j(nanoAdjustment, 1000000000)), (int) j$.jdk.internal.util.a_2.i(nanoAdjustment, 1000000000));
    }

    private Object writeReplace() {
        return new r_2((byte) 1, this);
    }

    /**
     * Total nanoseconds, overflow-checked. Negative seconds are first moved one step toward zero
     * so the largest negative spans don't overflow in the multiply; -0.5 s becomes 0 s and
     * -500,000,000 ns.
     */
    public final long A() {
        long seconds = this.a;
        long nanos = this.b;
        if (seconds < 0) {
            seconds++;
            nanos -= 1000000000;
        }
        return j$.jdk.internal.util.a_2.g(j$.jdk.internal.util.a_2.k(seconds, 1000000000L), nanos);
    }

    /**
     * Writes 12 bytes: seconds as a long, then nanos as an int.
     */
    final void C(DataOutput dataOutput) throws IOException {
        dataOutput.writeLong(this.a);
        dataOutput.writeInt(this.b);
    }

    @Override
    public final int compareTo(Object obj) {
        Duration duration = (Duration) obj;
        int compare = Long.compare(this.a, duration.a);
        // Nanos lie within 0 to 999,999,999, so their difference cannot overflow an int.
        return compare == 0 ? this.b - duration.b : compare;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Duration)) {
            return false;
        }
        Duration duration = (Duration) obj;
        return this.a == duration.a && this.b == duration.b;
    }

    @Override
    public final Temporal f(Temporal temporal) {
        // Adds seconds, then nanos, and skips a part that is zero.
        long seconds = this.a;
        if (seconds != 0) {
            temporal = temporal.e(seconds, ChronoUnit.SECONDS);
        }
        int nanos = this.b;
        return nanos != 0 ? temporal.e(nanos, ChronoUnit.NANOS) : temporal;
    }

    public long getSeconds() {
        return this.a;
    }

    @Override
    public final int hashCode() {
        long seconds = this.a;
        return (this.b * 51) + ((int) (seconds ^ (seconds >>> 32)));
    }

    /**
     * Division truncates toward zero and ignores nanos: -0.5 s is stored as -1 s, and -1 / 3600
     * gives 0 hours.
     */
    public long toHours() {
        return this.a / 3600;
    }

    /**
     * Same sign shift as A: -0.5 s gives 0 * 1000 + (-500,000,000 / 1,000,000) = -500 ms, and
     * sub-millisecond nanos are dropped.
     */
    public long toMillis() {
        long seconds = this.a;
        long nanos = this.b;
        if (seconds < 0) {
            seconds++;
            nanos -= 1000000000;
        }
        return j$.jdk.internal.util.a_2.g(j$.jdk.internal.util.a_2.k(seconds, 1000L), nanos / 1000000);
    }

    public long toMinutes() {
        return this.a / 60;
    }

    @Override
    public final String toString() {
        if (this == c) {
            return "PT0S";
        }
        // A negative span with nanos is printed from the second nearer zero, so -0.5 s starts from
        // 0 rather than -1.
        long effectiveSeconds = this.a;
        if (effectiveSeconds < 0 && this.b > 0) {
            effectiveSeconds++;
        }
        long hours = effectiveSeconds / 3600;
        int minutes = (int) ((effectiveSeconds % 3600) / 60);
        int secs = (int) (effectiveSeconds % 60);
        StringBuilder sb = new StringBuilder(24);
        sb.append("PT");
        if (hours != 0) {
            sb.append(hours);
            sb.append('H');
        }
        if (minutes != 0) {
            sb.append(minutes);
            sb.append('M');
        }
        // Whole hours or minutes end here, so 3600 s prints PT1H without a trailing 0S.
        if (secs == 0 && this.b == 0 && sb.length() > 2) {
            return sb.toString();
        }
        // The sign would be lost when the seconds print as 0, so -0.5 s writes -0 explicitly.
        if (this.a < 0 && this.b > 0 && secs == 0) {
            sb.append("-0");
        } else {
            sb.append(secs);
        }
        if (this.b > 0) {
            int length = sb.length();
            if (this.a < 0) {
                // The extra leading digit pads the fraction to nine digits: -0.5 s appends
                // 1,500,000,000, which trims to 15 and then becomes .5, giving PT-0.5S.
                sb.append(2000000000L - this.b);
            } else {
                sb.append(this.b + 1000000000L);
            }
            // Strip trailing zeros, then turn the extra leading digit into the decimal point
            while (sb.charAt(sb.length() - 1) == '0') {
                sb.setLength(sb.length() - 1);
            }
            sb.setCharAt(length, '.');
        }
        sb.append('S');
        return sb.toString();
    }

}
