package j$.jdk.internal.util;

import j$.util.Objects;
import j$.util.concurrent.T;
import j$.util.function.b_2;
import j$.util.function.d_2;
import j$.util.function.e_2;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.DoubleConsumer;
import java.util.function.Function;
import java.util.function.IntConsumer;
import java.util.function.LongConsumer;

import sun.misc.Unsafe;

public abstract class a_2 {

    /**
     * Exact narrowing: f(2147483648L) throws ArithmeticException instead of wrapping.
     */
    public static int f(long value) {
        int result = (int) value;
        if (result == value) {
            return result;
        }
        throw new ArithmeticException();
    }


    /**
     * Exact addition: Long.MAX_VALUE + 1 would wrap negative, so it throws.
     */
    public static long g(long x, long y) {
        long r = x + y;
        // Overflow iff both arguments have the opposite sign of the result
        if (((x ^ r) & (y ^ r)) < 0) {
            throw new ArithmeticException();
        }
        return r;
    }

    /**
     * Retries only while the field still holds comparand; false means another value replaced it.
     */
    public static boolean h(Unsafe obj, Object obj2, long offset, Object comparand, Object result) {
        do {
            if (obj.compareAndSwapObject(obj2, offset, comparand, result)) {
                return true;
            }
        } while (obj.getObject(obj2, offset) == comparand);
        return false;
    }

    /**
     * Floor modulo, so the result takes the sign of y: i(-7, 3) = 2 and i(7, -3) = -2.
     */
    public static long i(long x, long y) {
        long mod = x % y;
        if (mod == 0) {
            return 0;
        }
        return (((x ^ y) >> 63) | 1) > 0 ? mod : mod + y;
    }

    /**
     * Floor division: j(-7, 2) = -4, where plain / gives -3.
     */
    public static long j(long x, long y) {
        long r = x / y;
        // if the signs are different and modulo not zero, round down
        if ((x - (r * y) == 0) || (((x ^ y) >> 63) | 1) >= 0) {
            return r;
        }
        return r - 1;
    }

    /**
     * Exact multiplication: k(1L << 32, 1L << 32) has prec 62 and throws.
     */
    public static long k(long x, long y) {
        // Leading zeros and ones of both operands bound the bit length of the product
        int prec = Long.numberOfLeadingZeros(x) + Long.numberOfLeadingZeros(~x) +
                Long.numberOfLeadingZeros(y) + Long.numberOfLeadingZeros(~y);

        if (prec > 65) {
            return x * y;
        }

        // A negative x times Long.MIN_VALUE always overflows; otherwise
        // check by dividing the multiplication result back by one of the multiplicands
        if (prec >= 64 && (x >= 0 || y != Long.MIN_VALUE)) {
            long r = x * y;
            if (x == 0 || (r / x) == y) {
                return r;
            }
        }
        throw new ArithmeticException();
    }

    /**
     * Exact subtraction: Long.MIN_VALUE - 1 throws.
     */
    public static long l(long x, long y) {
        long r = x - y;
        // Overflow iff the arguments have different signs and
        // the sign of the result is different than the sign of x
        if (((x ^ y) & (x ^ r)) < 0) {
            throw new ArithmeticException();
        }
        return r;
    }

    /**
     * A null 'after' is rejected when composing, not when the combined consumer first runs.
     */
    static public b_2 c(DoubleConsumer $this, DoubleConsumer after) {
        Objects.requireNonNull(after);
        return new b_2($this, after);
    }

    static public d_2 d(IntConsumer $this, IntConsumer after) {
        Objects.requireNonNull(after);
        return new d_2($this, after);
    }

    static public T a(BiConsumer $this, BiConsumer after) {
        Objects.requireNonNull(after);
        return new T(1, $this, after);
    }

    static public T b(BiFunction $this, Function after) {
        Objects.requireNonNull(after);
        return new T($this, after);
    }

    static public e_2 e(LongConsumer $this, LongConsumer after) {
        Objects.requireNonNull(after);
        return new e_2($this, after);
    }
}
