/*
 * Seven-value day-of-week enum whose number is its ordinal plus one, so MONDAY is 1 and SUNDAY is
 * 7. P turns a number into a day and R shifts a day by a count, and both index one cached values
 * array. The overrides answer field and query lookups: DAY_OF_WEEK is answered directly, and other
 * fields go to p_2 helpers or to the field itself.
 */
package j$.time;

import j$.time.temporal.ChronoUnit;
import j$.time.temporal.Temporal;
import j$.time.temporal.a_2;
import j$.time.temporal.l_2;
import j$.time.temporal.m_2;
import j$.time.temporal.p_2;
import j$.time.temporal.q_2;
import j$.time.temporal.s_2;
import j$.time.temporal.t_2;
import j$.time.temporal.u_2;

public enum DayOfWeek implements l_2, m_2 {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY;

    /**
     * Cached once because values() returns a new array on each call; index i holds the day
     * numbered i + 1.
     */
    private static final DayOfWeek[] a = DayOfWeek.values();

    /**
     * Accepts 1 to 7 only: 3 gives a[2], WEDNESDAY, while 0 or 8 throws.
     */
    public static DayOfWeek P(int dayOfWeek) {
        if (dayOfWeek < 1 || dayOfWeek > 7) {
            throw new c_2(d_2.a("Invalid value for DayOfWeek: ", dayOfWeek));
        }
        return a[dayOfWeek - 1];
    }

    @Override
    public final Object A(s_2 temporalQuery) {
        if (temporalQuery == p_2.j()) {
            return ChronoUnit.DAYS;
        }
        return p_2.c(this, temporalQuery);
    }

    @Override
    public final Temporal C(Temporal temporal) {
        return temporal.d(this.getValue(), a_2.DAY_OF_WEEK);
    }

    public final DayOfWeek R(long daysToAdd) {
        // Wraps around the week, also for negative amounts
        int index = ((int) (daysToAdd % 7L) + 7 + ordinal()) % 7;
        // Example: SUNDAY (ordinal 6) plus -8 gives -8 % 7 = -1, then (-1 + 7 + 6) % 7 = 5,
        // SATURDAY; the +7 keeps the sum non-negative.
        return a[index];
    }

    @Override
    public final int f(q_2 temporalField) {
        if (temporalField == a_2.DAY_OF_WEEK) {
            return getValue();
        }
        return p_2.a(this, temporalField);
    }

    public final int getValue() {
        return ordinal() + 1;
    }

    @Override
    public final boolean i(q_2 temporalField) {
        // Among a_2 fields only DAY_OF_WEEK is supported; other fields decide for themselves, and
        // null gives false.
        if (temporalField instanceof a_2) {
            return temporalField == a_2.DAY_OF_WEEK;
        }
        return temporalField != null && temporalField.C(this);
    }

    @Override
    public final u_2 s(q_2 temporalField) {
        if (temporalField == a_2.DAY_OF_WEEK) {
            return temporalField.s();
        }
        return p_2.d(this, temporalField);
    }

    @Override
    public final long v(q_2 temporalField) {
        if (temporalField == a_2.DAY_OF_WEEK) {
            return getValue();
        }
        // Other a_2 fields throw here instead of reaching the fallback below.
        if (temporalField instanceof a_2) {
            throw new t_2(d_2.b("Unsupported field: ", temporalField));
        }
        return temporalField.A(this);
    }


}
