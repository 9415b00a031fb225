/*
 * Gathers unrelated static helpers and one instance method that fills an EncoderRegistry with an
 * encoder for each message class. Two of the methods are composable: one shows a payment-expiry
 * warning dialog, the other builds and remembers a permission state wired to a request launcher.
 * Both need the composer of the composition that calls them. The other helpers each work only on
 * their arguments, stored preferences or the current thread: channel cancellation, building an
 * enum descriptor, a server-calibrated clock, reporting coroutine failures, unwrapping a wrapped
 * value and turning a Location into a LatLng. The only fields are constants created once when the
 * class loads.
 */
package app.util;

import android.content.Context;
import android.location.Location;
import android.os.SystemClock;

import androidx.compose.ui.platform.x0_2;

import app.coroutines.CoroutineContextHolder;
import kotlin.ResultKt;

import com.google.android.gms.maps.model.LatLng;

import app.ui.base.CommonKt;

import contracts.RequestPermissionContract;

import descriptors.EnumDescriptor;
import descriptors.EnumDescriptorBuilder;

import app.bottomsheet.DialogKt;

import encoders.EncoderRegistry;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import handlers.CoroutineExceptionHandlers;
import handlers.StackTraceCopier;

import j$.time.Instant;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;

import jobs.BoolResult;
import jobs.ExceptionHandler;
import jobs.ValueWrapper;
import jobs.WrappedValue;

import launchers.LauncherKt;
import launchers.ResultLauncher;

import app.localization.Localization;

import payment.PaymentExpireBlock;

import app.preferences2.AppPreferences;

import tormevan.core.extensions.AppSettingsExtensionsKt;
import tormevan.core.ui.permissions.PermissionHelperKt;
import tormevan.core.ui.permissions.PermissionResultHandler;
import tormevan.core.ui.permissions.PermissionState;
import tormevan.core.ui.permissions.PermissionStateLauncher;

import runtime.ComposerImpl;
import runtime.CompositionLocals;
import runtime.EffectHelpers;
import androidx.compose.runtime.RecomposeScope;
import androidx.compose.runtime.State;

import kotlinx.coroutines.internal.Symbol;

import channels.CountryFieldsMapper;

import vision.mlkit.*;

import z1.Composer;

public final class AppHelpers {

    // Registers the encoder for each message type.
    public void configure(EncoderRegistry registry)
    {
        // Every encoder is read from a static instance field rather than built here, so repeated
        // calls hand the registry the same objects; what a second registration of a class does is
        // up to EncoderRegistry.
        registry.register(Message1.class, Message1Encoder.instance);
        registry.register(Message2.class, Message2Encoder.instance);
        registry.register(Message3.class, Message3Encoder.instance);
        registry.register(Message4.class, Message4Encoder.instance);
        registry.register(Message5.class, Message5Encoder.instance);
        registry.register(Message6.class, Message6Encoder.instance);
        registry.register(Message7.class, Message7Encoder.instance);
        registry.register(Message8.class, Message8Encoder.instance);
        registry.register(Message9.class, Message9Encoder.instance);
        registry.register(Message10.class, Message10Encoder.instance);
        registry.register(Message11.class, Message11Encoder.instance);
        registry.register(Message12.class, Message12Encoder.instance);
        registry.register(Message13.class, Message13Encoder.instance);
        registry.register(OptionMessage.class, OptionEncoder.instance);
        registry.register(Message15.class, Message15Encoder.instance);
        registry.register(LandmarkMessage.class, LandmarkEncoder.instance);
        registry.register(Message17.class, Message17Encoder.instance);
        registry.register(Message18.class, Message18Encoder.instance);
        registry.register(Message19.class, Message19Encoder.instance);
        registry.register(Message20.class, Message20Encoder.instance);
        registry.register(Message21.class, Message21Encoder.instance);
        registry.register(Message22.class, Message22Encoder.instance);
        registry.register(Message23.class, Message23Encoder.instance);
        registry.register(Message24.class, Message24Encoder.instance);
        registry.register(Message25.class, Message25Encoder.instance);
        registry.register(Message26.class, Message26Encoder.instance);
        registry.register(PointPair.class, PointPairEncoder.instance);
        registry.register(Message28.class, Message28Encoder.instance);
        registry.register(Message29.class, Message29Encoder.instance);
        registry.register(ResultMessage.class, ResultEncoder.instance);
        registry.register(TrackingMessage.class, TrackingEncoder.instance);
        registry.register(Message32.class, Message32Encoder.instance);
        registry.register(ResponseMessage.class, ResponseEncoder.instance);
        registry.register(Message34.class, Message34Encoder.instance);
        registry.register(Message35.class, Message35Encoder.instance);
        registry.register(Message36.class, Message36Encoder.instance);
        registry.register(Message37.class, Message37Encoder.instance);
        registry.register(Message38.class, Message38Encoder.instance);
        registry.register(Message39.class, Message39Encoder.instance);
        registry.register(Message40.class, Message40Encoder.instance);
        registry.register(Message41.class, Message41Encoder.instance);
        registry.register(Message42.class, Message42Encoder.instance);
        registry.register(Message43.class, Message43Encoder.instance);
        registry.register(Message44.class, Message44Encoder.instance);
        registry.register(ImageMessage.class, ImageEncoder.instance);
        registry.register(StatusMessage.class, StatusEncoder.instance);
        registry.register(ContourMessage.class, ContourEncoder.instance);
        registry.register(Message48.class, ConfigModel.instance);
        registry.register(MetricMessage.class, MetricEncoder.instance);
        registry.register(Message50.class, Message50Encoder.instance);
        registry.register(Message51.class, Message51Encoder.instance);
        registry.register(Message52.class, Message52Encoder.instance);
        registry.register(Message53.class, MutableUserState.instance);
        registry.register(Message54.class, Message54Encoder.instance);
        registry.register(Message55.class, Message55Encoder.instance);
        registry.register(Message56.class, Message56Encoder.instance);
        registry.register(Message57.class, Message57Encoder.instance);
        registry.register(Message58.class, ConfigEntry.instance);
        registry.register(Message59.class, Message59Encoder.instance);
        registry.register(Message60.class, Message60Encoder.instance);
        registry.register(Message61.class, Message61Encoder.instance);
        registry.register(Message62.class, Message62Encoder.instance);
        registry.register(Message63.class, Message63Encoder.instance);
        registry.register(Message64.class, Message64Encoder.instance);
        registry.register(Message65.class, Message65Encoder.instance);
        registry.register(FilterItemAdapter.class, Message66Encoder.instance);
        registry.register(FeatureMessage.class, FeatureEncoder.instance);
        registry.register(ModelMessage.class, ModelEncoder.instance);
        registry.register(Message69.class, Message69Encoder.instance);
        registry.register(Message70.class, Message70Encoder.instance);
        registry.register(SheetHolder.class, SheetHolderEncoder.instance);
        registry.register(Message72.class, SheetValueWrapper.instance);
        registry.register(ContainerHolder.class, LocaleList.instance);
        registry.register(Message74.class, InAppContext.instance);
        registry.register(ObjectCache.class, Message75Encoder.instance);
        registry.register(Message76.class, Message76Encoder.instance);
        registry.register(Message77.class, Message77Encoder.instance);
        registry.register(Message78.class, Message78Encoder.instance);
        registry.register(Message79.class, Message79Encoder.instance);
        registry.register(Message80.class, Message80Encoder.instance);
        registry.register(Message81.class, Message81Encoder.instance);
        registry.register(Message82.class, Message82Encoder.instance);
        registry.register(Message83.class, Message83Encoder.instance);
        registry.register(Message84.class, Message84Encoder.instance);
        registry.register(ConfigMessage.class, ConfigEncoder.instance);
        registry.register(Message86.class, Message86Encoder.instance);
        registry.register(Message87.class, Message87Encoder.instance);
        registry.register(Message88.class, Message88Encoder.instance);
        registry.register(Message89.class, Message89Encoder.instance);
        registry.register(ErrorMessage.class, ErrorEncoder.instance);
        registry.register(Message91.class, Message91Encoder.instance);
        registry.register(Payload.class, EventEncoder.instance);
        registry.register(Message93.class, Message93Encoder.instance);
        registry.register(Message94.class, Message94Encoder.instance);
        registry.register(Message95.class, Message95Encoder.instance);
        registry.register(Message96.class, PolicyKind.instance);
        registry.register(Message97.class, Envelope.instance);
        registry.register(Message98.class, Message98Encoder.instance);
        registry.register(Message99.class, Message99Encoder.instance);
        registry.register(Message100.class, Message100Encoder.instance);
        registry.register(Message101.class, Message101Encoder.instance);
        registry.register(Message102.class, Message102Encoder.instance);
        registry.register(Message103.class, Message103Encoder.instance);
        registry.register(Message104.class, Message104Encoder.instance);
        registry.register(EmptyMessage.class, OperatorNames.instance);
        registry.register(Message106.class, Message106Encoder.instance);
        registry.register(Message107.class, Message107Encoder.instance);
        registry.register(PlaceholderMessage.class, PlaceholderMessageEncoder.instance);
        registry.register(Message109.class, Message109Encoder.instance);
        registry.register(Message110.class, Message110Encoder.instance);
        registry.register(Message111.class, ArrayHolder.instance);
        registry.register(Message112.class, Message112Encoder.instance);
        registry.register(Message113.class, Message113Encoder.instance);
        registry.register(ClassifierMessage.class, ClassifierEncoder.instance);
        registry.register(RequestMessage.class, RequestEncoder.instance);
        registry.register(SessionMessage.class, SessionEncoder.instance);
        registry.register(Message117.class, Message117Encoder.instance);
        registry.register(DetectionMessage.class, DetectionEncoder.instance);
        registry.register(Message119.class, Message119Encoder.instance);
        registry.register(Message120.class, Message120Encoder.instance);
        registry.register(Message121.class, Message121Encoder.instance);
        registry.register(Message122.class, Message122Encoder.instance);
        registry.register(Message123.class, Message123Encoder.instance);
        registry.register(Message124.class, TriggerController.instance);
        registry.register(Message125.class, Message125Encoder.instance);
        registry.register(Message126.class, Message126Encoder.instance);
        registry.register(Message127.class, Message127Encoder.instance);
        registry.register(Message128.class, Message128Encoder.instance);
        registry.register(Message129.class, Message129Encoder.instance);
        registry.register(Message130.class, Message130Encoder.instance);
        registry.register(Message131.class, Message131Encoder.instance);
        registry.register(Message132.class, Message132Encoder.instance);
        registry.register(Message133.class, SheetValue.instance);
        registry.register(Message134.class, Message134Encoder.instance);
        registry.register(Message135.class, Message135Encoder.instance);
        registry.register(Message136.class, Message136Encoder.instance);
        registry.register(Message137.class, Message137Encoder.instance);
        registry.register(Message138.class, Message138Encoder.instance);
        registry.register(Message139.class, Message139Encoder.instance);
        registry.register(Message140.class, Message140Encoder.instance);
        registry.register(ValueKey.class, ValueKeyEncoder.instance);
    }
    /**
     * Shared instance used to reach configure; the class still has the implicit public
     * constructor, so other instances can be made.
     */
    public static final AppHelpers INSTANCE = new AppHelpers();
    /**
     * These markers are static and final, so each is built once at class load and every user sees
     * the same object; the string only names it and the second argument is passed unchanged to
     * Symbol.
     */
    public static final Symbol completingAlready = new Symbol("COMPLETING_ALREADY", 2);
    public static final Symbol completingWaitingChildren = new Symbol("COMPLETING_WAITING_CHILDREN", 2);
    public static final Symbol completingRetry = new Symbol("COMPLETING_RETRY", 2);
    public static final Symbol tooLateToCancel = new Symbol("TOO_LATE_TO_CANCEL", 2);
    public static final Symbol sealedSymbol = new Symbol("SEALED", 2);
    /**
     * Two shared results built once, emptyNew with false and emptyActive with true, so callers can
     * reuse them instead of allocating.
     */
    public static final BoolResult emptyNew = new BoolResult(false);
    public static final BoolResult emptyActive = new BoolResult(true);

    /**
     * Shows a warning dialog whose message and close label come from localization, with function0
     * serving both as the dismiss action and as the close button action; n carries the caller's
     * change flags, three bits per parameter.
     */
    public static final void showPaymentExpireWarning(final int n, final Composer composer, final String s, final Function0 function0, final Localization localization) {
        final ComposerImpl o = composer.q(-820437895);
        int n2 = n;
        // Each block fills one parameter's slot only when the caller left it zero: 4 in the slot
        // means changed and 2 means unchanged. With n = 0 and nothing changed, the three blocks
        // give 2, 2|16 = 18 and 18|128 = 146.
        if ((n & 0xE) == 0x0) {
            int n3;
            if (o.changed(localization)) {
                n3 = 4;
            }
            else {
                n3 = 2;
            }
            n2 = (n | n3);
        }
        int n4 = n2;
        if ((n & 0x70) == 0x0) {
            int n5;
            if (o.changed(s)) {
                n5 = 32;
            }
            else {
                n5 = 16;
            }
            n4 = (n2 | n5);
        }
        int n6 = n4;
        if ((n & 0x380) == 0x0) {
            int n7;
            if (o.changedInstance(function0)) {
                n7 = 256;
            }
            else {
                n7 = 128;
            }
            n6 = (n4 | n7);
        }
        // 146 is 0x92, and 146 & 0x2DB is 0x92, so that case skips when the composer allows it; if
        // localization had changed, n6 would be 148, 148 & 0x2DB is 144 and the dialog is composed
        // again.
        if ((n6 & 0x2DB) == 0x92 && o.isSkipping()) {
            o.skipToGroupEnd();
        }
        else {
            final CompositionLocals.Local defaultLocal = CompositionLocals.DefaultLocal;
            // The key is built from s lowercased with locale-independent rules, so "Card"
            // becomes "card.payment.expire".
            final State rememberImageResource = CommonKt.rememberImageResource(localization, s.toLowerCase(Locale.ROOT).concat(".payment.expire"), o);
            final State rememberImageResource2 = CommonKt.rememberImageResource(localization, "close.button", o);
            // n6 >> 6 & 0xE moves function0's flags into the slot of the dialog's first argument,
            // and n6 >> 3 & 0x70 moves them into the slot of its twelfth argument, where function0
            // is passed again, so both uses see the same change state.
            DialogKt.DialogWithActions(function0, "\u26a0\ufe0f", 0L, (String)rememberImageResource.getValue(), 0L, null, 0L, null, null, null, (String)rememberImageResource2.getValue(), function0, 0L, false, false, null, null, null, null, null, null, 0L, o, n6 >> 6 & 0xE | 0x30, n6 >> 3 & 0x70, 0, 4191220);
        }
        final RecomposeScope endRestartGroup = o.endRestartGroup();
        if (endRestartGroup != null) {
            // When a restart scope exists it gets a block holding the original n and arguments, so
            // a later recomposition can rerun this method with the same inputs.
            endRestartGroup.block = new PaymentExpireBlock(n, s, function0, localization);
        }
    }

    /**
     * Cancels the channel so that its cause keeps the original error: a null t cancels with a null
     * exception, and a CancellationException is passed through unchanged.
     */
    public static final void cancelChannelWithCause(final CountryFieldsMapper CountryFieldsMapper, final Throwable t) {
        CancellationException ex = null;
        if (t != null) {
            if (t instanceof CancellationException) {
                ex = (CancellationException)t;
            }
            // Any other throwable is wrapped in a new cancellation carrying a fixed message, with
            // t kept as its cause.
            if (ex == null) {
                ex = ResultKt.createCancellation("Channel was consumed, consumer had failed", t);
            }
        }
        CountryFieldsMapper.cancel(ex);
    }

    /**
     * Builds a descriptor named s for the enum constants in array, taking each constant's name and
     * annotations from the same index of array2 and array3.
     */
    public static final EnumDescriptor createEnumDescriptor(final String s, final Enum[] array, final String[] array2, final Annotation[][] array3) {
        final EnumDescriptorBuilder enumDescriptorBuilder = new EnumDescriptorBuilder(s, array.length);
        int n = 0;
        for (final Enum enum_ : array) {
            final int n2 = n + 1;
            Annotation[] array5 = null;
            String s2;
            // The index check lets array2 be shorter than array: with three constants and array2 =
            // {"a"}, the names become "a", then the second and third constants' own names. A null
            // entry also falls back to the constant's name.
            if (n >= 0 && n <= array2.length - 1) {
                s2 = array2[n];
            }
            else {
                s2 = null;
            }
            if (s2 == null) {
                s2 = enum_.name();
            }
            enumDescriptorBuilder.addName(s2, false);
            if (n >= 0 && n <= array3.length - 1) {
                array5 = array3[n];
            }
            if (array5 != null) {
                for (final Annotation annotation : array5) {
                    // currentIndex is read after addName, so the annotations go to whatever index
                    // the builder holds at that point; the list for that index is only created
                    // when its first annotation arrives.
                    final int currentIndex = enumDescriptorBuilder.currentIndex;
                    final List<Annotation>[] annotations = enumDescriptorBuilder.annotations;
                    List<Annotation> element = annotations[currentIndex];
                    if (element == null) {
                        element = new ArrayList<>(1);
                        annotations[enumDescriptorBuilder.currentIndex] = element;
                    }
                    element.add(annotation);
                }
            }
            n = n2;
        }
        return new EnumDescriptor(s, array, enumDescriptorBuilder);
    }


    // Falls back to the calibrated server time when the device clock is off by a minute or more.
    public static final Instant currentServerInstant(final AppPreferences preferences) {
        Instant now = Instant.now();
        // After a reboot the boot clock restarts below the calibration mark; the device clock is kept.
        if (preferences.getAccessTokenTimestamp() != null && preferences.getUtcCalibrationTimestamp() != null
                && SystemClock.elapsedRealtime() >= preferences.getUtcCalibrationTimestamp()) {
            // Elapsed time since calibration is taken in milliseconds and turned into whole
            // seconds. Example: calibrated at 10000 ms, now 70000 ms, so n is 60; with a stored
            // timestamp of 1000, the expected time n2 is 1060.
            final long n = (SystemClock.elapsedRealtime() - preferences.getUtcCalibrationTimestamp()) / 1000;
            final long n2 = preferences.getAccessTokenTimestamp() + n;
            final long epochSecond = now.getEpochSecond();
            final long n3 = 60;
            // Both bounds are inclusive, so a gap of exactly 60 seconds already falls back: with
            // n2 = 1060, a device time of 1120 or more, or 1000 or less, returns 1060, while 1100
            // keeps the device time.
            if (epochSecond >= n2 + n3 || now.getEpochSecond() <= n2 - n3) {
                now = Instant.ofEpochSecond(n2);
            }
        }
        return now;
    }

    /**
     * Offers t to every registered handler in turn, then always reports t to the current thread's
     * uncaught-exception handler as well, so a handler can add reporting but cannot stop the final
     * report.
     */
    public static final void handleUncaughtCoroutineException(final CoroutineContextHolder coroutineContextHolder, final Throwable t) {
        for (final ExceptionHandler exceptionHandler : CoroutineExceptionHandlers.handlers) {
            try {
                exceptionHandler.handleException(coroutineContextHolder, t);
            }
            catch (Throwable t2) {
                Throwable t5;
                // A handler that throws does not end the loop; what it threw goes straight to the
                // thread's handler. When it rethrew t itself, t is reported unchanged rather than
                // being wrapped in a RuntimeException around itself.
                if (t == t2) {
                    t5 = t;
                }
                else {
                    t5 = new RuntimeException("Exception while trying to handle coroutine exception", t2);
                    com.google.gson.internal.f_2.g(t5, t);
                }
                final Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, t5);
            }
        }
        // Any failure while attaching the StackTraceCopier to t is swallowed, so the report below
        // still happens.
        try {
            com.google.gson.internal.f_2.g(t, new StackTraceCopier(coroutineContextHolder));
        }
        catch (Throwable ignored) {
        }
        // This report follows every handler, so t may reach the thread's handler more than once if
        // one of the handlers rethrew it.
        final Thread currentThread2 = Thread.currentThread();
        currentThread2.getUncaughtExceptionHandler().uncaughtException(currentThread2, t);
    }


    /**
     * Creates a PermissionState for permission s and connects it to a request launcher and a
     * resume observer; n carries the caller's change flags, one three-bit slot for each of the
     * four parameters.
     */
    public static final PermissionState rememberPermissionState(final String s, final Function0 function0, final Function0 function2, final Function1 function3, Composer composer, final int n) {
        composer.e(2124808907);
        final CompositionLocals.Local defaultLocal = CompositionLocals.DefaultLocal;
        // The four masks keep bits 1 to 12, which is the same as n & 0x1FFE: the slots of s,
        // function0, function2 and function3 without bit 0.
        final int n2 = n & 0xE | (n & 0x70 | n & 0x380) | (n & 0x1C00);
        composer.e(-487931885);
        final Object o = composer.x(x0_2.b_5);
        composer.e(1157296644);
        final boolean changed = composer.L(s);
        Object o2 = composer.f();
        // The state is only rebuilt when the check on s is true or the stored object is
        // Composer.a_2.a; otherwise the object saved earlier is reused, so the rationale flag is
        // read just when it is built.
        if (changed || o2 == Composer.a_2.a) {
            o2 = new PermissionState(s, (Context)o, AppSettingsExtensionsKt.shouldShowRationale((Context)o));
            composer.E(o2);
        }
        composer.J();
        final PermissionState permissionState = (PermissionState)o2;
        // n2 >> 3 & 0x70 shifts function2's slot (0x380) into the second slot (0x70), matching its
        // place as the second argument of ObservePermissionOnResume.
        PermissionHelperKt.ObservePermissionOnResume(permissionState, function2, null, composer, n2 >> 3 & 0x70, 4);
        final RequestPermissionContract contract = new RequestPermissionContract();
        final Object[] array = { permissionState, function2, function0, function3 };
        composer.e(-568225417);
        boolean n3 = false;
        // Using |= rather than || means all four objects are passed to composer.L even after one
        // returns true; a true from any of them rebuilds the result handler.
        for (int length = array.length, i = 0; i < length; ++i) {
            n3 |= composer.L(array[i]);
        }
        Object o3 = composer.f();
        if (n3 || o3 == Composer.a_2.a) {
            o3 = new PermissionResultHandler(permissionState, function2, function0, function3);
            composer.E(o3);
        }
        composer.J();
        // The launcher gets the cached result handler, so results go to the handler built from the
        // newest state and callbacks.
        final ResultLauncher launcher = LauncherKt.rememberLauncher(contract, (Function1)o3, composer, 8);
        EffectHelpers.observe(permissionState, launcher, new PermissionStateLauncher(permissionState, launcher), composer);
        final CompositionLocals.Local defaultLocal2 = CompositionLocals.DefaultLocal;
        // composer.e is called four times and composer.J four times in nested order; the last two
        // J calls close the first two e groups, so adding or moving either kind breaks the
        // pairing.
        composer.J();
        composer.J();
        return permissionState;
    }

    /**
     * Strips one level of ValueWrapper: a wrapper with a non-null value gives that value, and
     * everything else comes back as passed in, including null, any non-wrapper and a wrapper
     * holding null.
     */
    public static final Object unwrapInnerValue(final Object o) {
        ValueWrapper valueWrapper;
        if (o instanceof ValueWrapper) {
            valueWrapper = (ValueWrapper)o;
        }
        else {
            valueWrapper = null;
        }
        Object value = o;
        // Only the outer wrapper is opened; if the inner value is itself a ValueWrapper, it is
        // returned still wrapped.
        if (valueWrapper != null) {
            final WrappedValue value2 = valueWrapper.value;
            if (value2 != null) {
                value = value2;
            }
        }
        return value;
    }

    /**
     * Copies only latitude and longitude, so altitude, accuracy and time from the Location are
     * dropped.
     */
    public static final LatLng toLatLng(final Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }
}
