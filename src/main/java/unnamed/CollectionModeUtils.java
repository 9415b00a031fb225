/*
 * Static helpers that pass values to a composer, build a media DRM instance with a fallback,
 * supply an iterator of coroutine exception handlers, and turn small integer codes for collection
 * modes, migration states and alignments into names. For unknown codes, addressCollectionModeName
 * throws, while the other name methods return the text "null". parseAddressCollectionMode inverts
 * addressCollectionModeName for codes 1 to 3.
 */
package unnamed;

import android.media.UnsupportedSchemeException;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;
import java.util.UUID;

import z1.Composer;
import z1.k2_2;

public final class CollectionModeUtils implements eb.o_2.c_2 {
    /**
     * Calls composerImpl.e with first and then second, and only after both calls returns what
     * composerImpl.h0() gives.
     */
    public static Object emitAndRead(z1.i_2 composerImpl, int first, int second) {
        composerImpl.e(first);
        composerImpl.e(second);
        return composerImpl.h0();
    }

    /**
     * The key is boxed to Integer as the block's third argument, and composer.e(changed) runs only
     * after the block returns normally.
     */
    public static void invokeBlockAndEnd(int key, g2.a_2 block, k2_2 scope, Composer composer, int changed) {
        block.invoke(scope, composer, Integer.valueOf(key));
        composer.e(changed);
    }

    @Override
    public eb.o_2 a(UUID uuid) {
        // Any exception from constructing eb.r_2, including UnsupportedSchemeException, is caught
        // and wrapped in eb.w_2, so control falls through to the code below instead of
        // propagating.
        eb.w_2 wrapperError;
        try {
            return new eb.r_2(uuid);
        } catch (UnsupportedSchemeException e) {
            try {
                throw new eb.w_2(e);
            } catch (eb.w_2 caught) {
                wrapperError = caught;
            }
        } catch (Exception e) {
            try {
                throw new eb.w_2(e);
            } catch (eb.w_2 caught) {
                wrapperError = caught;
            }
        }
        // Fall back to a no-op DRM instance when the framework one cannot be created.
        zc.p_2.c("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid + ".");
        return new eb.m_2();
    }

    /**
     * The list holds one newly created AndroidExceptionPreHandler, and any Throwable during
     * construction is rethrown as ServiceConfigurationError, the error type ServiceLoader
     * iterators use.
     */
    public static Iterator providerIterator() {
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static void prepare() {}

    public static String addressCollectionModeName(int mode) {
        if (mode == 1) {
            return "Automatic";
        }
        if (mode == 2) {
            return "Never";
        }
        if (mode != 3) {
            // throw null raises NullPointerException, so codes other than 1, 2 and 3 never return
            // a name.
            throw null;
        }
        return "Full";
    }

    public static String migrationStateName(int state) {
        if (state == 1) {
            return "ATTEMPT_MIGRATION";
        }
        if (state == 2) {
            return "NOT_GENERATED";
        }
        if (state == 3) {
            return "UNREGISTERED";
        }
        if (state == 4) {
            return "REGISTERED";
        }
        if (state == 5) {
            return "REGISTER_ERROR";
        }
        // Codes outside 1 to 5, including 0, return the text "null".
        return "null";
    }

    public static String collectionModeName(int mode) {
        if (mode == 1) {
            return "Automatic";
        }
        if (mode == 2) {
            return "Never";
        }
        if (mode == 3) {
            return "Full";
        }
        return "null";
    }

    public static String alignmentName(int alignment) {
        if (alignment == 1) {
            return "meet";
        }
        if (alignment == 2) {
            return "slice";
        }
        return "null";
    }

    public static int parseAddressCollectionMode(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("Automatic")) {
            return 1;
        }
        if (name.equals("Never")) {
            return 2;
        }
        // Matching uses case-sensitive equals, so "Full" gives 3 but "full" throws
        // IllegalArgumentException.
        if (!name.equals("Full")) {
            throw new IllegalArgumentException("No enum constant com.stripe.android.paymentsheet.PaymentSheet.BillingDetailsCollectionConfiguration.AddressCollectionMode."
                    .concat(name));
        }
        return 3;
    }
}
