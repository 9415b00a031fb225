/*
 * Groups helpers for Compose and coroutines: a restartable composable that shows a label string
 * and an optional number inside a surface, a remembered saveable counter state, handlers that run
 * a callback for an undelivered element and route its failure to the coroutine context, and zigzag
 * decoders for int and long. ShowLabelText and rememberCounter work on the Composer they are given
 * and close every group they open on it before returning. The three symbols are shared named
 * constants.
 */
package app.flow;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import compose.ComposeRuntime;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScope;
import kotlin.coroutines.CoroutineContext;
import exceptions.UndeliveredException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import handling.ExceptionHandling;
import label.ShowLabelTextContent;
import label.ShowLabelTextUpdate;
import saveable.CoroutineUtilsKt;
import androidx.compose.runtime.saveable.Saver;
import state.CounterInitializer;
import state.CounterState;
import surface.LabelSurface;
import kotlinx.coroutines.internal.Symbol;
import unnamed.ComposerUtils;

public final class CoroutineUtils {

    /**
     * Each symbol is its own instance, so the three are told apart by identity and never match one
     * another.
     */
    public static final Symbol NULL_SYMBOL = new Symbol("NULL", 2);
    public static final Symbol UNINITIALIZED_SYMBOL = new Symbol("UNINITIALIZED", 2);
    public static final Symbol DONE_SYMBOL = new Symbol("DONE", 2);

    
    public static final void ShowLabelText(final String str, final Integer num, Composer composer, final int changed) {
        int dirty;
        // Opens a restart group that endRestartGroup below closes; both the run branch and the
        // skip branch reach that close.
        ComposerImpl composerImpl = composer.startRestartGroup(606920128);
        // When the caller left the three bits for str clear (mask 14), this call compares str with
        // its last value itself: 4 marks it changed and 2 marks it the same. Otherwise the
        // caller's flags are used as they are.
        if ((changed & 14) == 0) {
            if (composerImpl.changed(str)) {
                dirty = 4;
            } else {
                dirty = 2;
            }
            dirty |= changed;
        } else {
            dirty = changed;
        }
        // The same check for num in the next three bits (mask 112), adding 32 for changed or 16
        // for the same.
        if ((changed & 112) == 0) {
            if (composerImpl.changed(num)) {
                dirty |= 32;
            } else {
                dirty |= 16;
            }
        }
        // Skipping needs both values unchanged and a skipping composer. With changed = 0 and both
        // compares false, dirty = 2 | 16 = 18, so dirty & 91 is 18 and the body is skipped. If str
        // changed, dirty = 4 | 16 = 20, and 20 & 91 = 16, so the body runs.
        if ((dirty & 91) != 18 || !composerImpl.getSkipping()) {
            ComposeRuntime.Marker marker = ComposeRuntime.MARKER;
            // The content lambda captures str, num and the computed dirty flags, so it works from
            // the same change information this call derived.
            LabelSurface.show(null, null, null, ComposableLambdaKt.composableLambda(composerImpl, 2100448978, new ShowLabelTextContent(str, dirty, num)), composerImpl, 3072, 7);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The scope keeps a block built from the original arguments and the caller's flags,
            // not from dirty, so Compose can re-run this function with them when the scope is
            // invalidated.
            scope.updateBlock = new ShowLabelTextUpdate(str, changed, num);
        }
    }

    /**
     * Same as `callUndeliveredElementCatching` but without previously caught exception and immediately
     * handles any caught exceptions.
     */
    public static final void callUndeliveredElement(Function1 function1, Object obj, CoroutineContext coroutineContext) {
        // Passing null as the earlier exception means a failing handler always comes back as a
        // fresh UndeliveredException, and a successful one returns null.
        UndeliveredException callUndeliveredElementCatching = callUndeliveredElementCatching(function1, obj, null);
        if (callUndeliveredElementCatching != null) {
            // A failure is reported through the handling for coroutineContext instead of being
            // thrown to the caller.
            ExceptionHandling.handleException(coroutineContext, callUndeliveredElementCatching);
        }
    }

    /**
     * Invokes the handler for an undelivered element. A thrown exception is wrapped in a new
     * exception, or added as suppressed to the exception that was already caught.
     */
    public static final UndeliveredException callUndeliveredElementCatching(Function1 function1, Object obj, UndeliveredException undeliveredException) {
        try {
            function1.invoke(obj);
        } catch (Throwable throwable) {
            // A new wrapper is made when nothing was caught yet, or when the earlier exception
            // already has this very throwable as its cause, so the throwable is not attached to
            // its own wrapper.
            if (undeliveredException == null || undeliveredException.getCause() == throwable) {
                return new UndeliveredException(ComposerUtils.concatStringAndValue("Exception in undelivered element handler for ", obj), throwable);
            }
            com.google.gson.internal.f_2.g(undeliveredException, throwable);
        }
        // Returns the earlier exception as given, possibly null, when the handler succeeded or
        // after the new throwable was attached to it.
        return undeliveredException;
    }
    
    /**
     * Returns a counter state kept across recomposition and saved through CounterState.SAVER. Bit
     * 1 of defaults means initial was not supplied, so it is reset to 0: rememberCounter(7, c, 1)
     * starts from 0.
     */
    public static final CounterState rememberCounter(int initial, Composer composer, int defaults) {
        composer.startReplaceableGroup(1470655220);
        if ((defaults & 1) != 0) {
            initial = 0;
        }
        ComposeRuntime.Marker marker = ComposeRuntime.MARKER;
        Object[] inputs = new Object[0];
        Saver saver = CounterState.SAVER;
        Object initialKey = Integer.valueOf(initial);
        // The inner group memoizes the initializer under two keys, the initial value and a
        // constant 0. Only a change of initial, or an empty slot on first composition, builds a
        // new CounterInitializer.
        composer.startReplaceableGroup(511388516);
        boolean keysChanged = composer.changed(initialKey) | composer.changed((Object) 0);
        Object remembered = composer.rememberedValue();
        if (keysChanged || remembered == Composer.ComposerCompanion.EMPTY) {
            remembered = new CounterInitializer(initial, 0);
            composer.updateRememberedValue(remembered);
        }
        composer.endReplaceableGroup();
        // The empty inputs array and the remembered initializer, passed as the Function0 that
        // yields the first state, go to rememberSaveable, and its result is cast to CounterState.
        CounterState counterState = (CounterState) CoroutineUtilsKt.rememberSaveable(inputs, saver, null, (Function0) remembered, composer, 4);
        // Closes the outer group opened on entry, keeping starts and ends balanced on this
        // composer.
        composer.endReplaceableGroup();
        return counterState;
    }

    public static int decodeZigZagInt(int value) {
        // Undoes zigzag encoding: the low bit picks the sign and the unsigned shift gives the
        // magnitude. 4 gives 0 ^ 2 = 2, and 3 gives -1 ^ 1 = -2. The >>> keeps 0xFFFFFFFE from
        // sign-extending, so it decodes to Integer.MAX_VALUE.
        return (-(value & 1)) ^ (value >>> 1);
    }

    public static long decodeZigZagLong(long value) {
        // The 64-bit form of the same decode: 5L gives 2 ^ -1 = -3.
        return (value >>> 1) ^ (-(value & 1));
    }
}
