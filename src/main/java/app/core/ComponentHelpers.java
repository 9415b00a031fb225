/*
 * Static helpers for a camera video pipeline, plus a few unrelated service hooks.
 * resolveVideoConfig picks a video MIME type and decides whether a CamcorderProfile can be kept.
 * createEncoder then turns the resulting VideoSpec into a profile-based or default encoder.
 * clampToRange and computeBitrate adjust numeric settings against supported ranges and log how
 * they were derived. The remaining members escape bytes into a quoted-literal form, parse a JSON
 * "data" array, collect a callback-driven flow, create detectors, and register a CleanerRegistry
 * whose reference queue is drained by a daemon thread started at creation.
 */
package app.core;

import android.util.Range;
import android.util.Rational;
import android.util.Size;

import app.api.ApiException;
import kotlinx.coroutines.channels.BufferOverflow;
import app.callbacks.CallbackFlow;
import app.channels.ChannelFlow;
import app.cleaner.CleanerReference;
import app.cleaner.CleanerRegistry;
import app.codec.Encoder;
import kotlin.collections.EmptyList;
import app.components.ComponentContainer;
import app.components.ComponentRegistrar;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import app.detection.DetectorImpl;
import app.detector.DetectorFactory;
import app.dispatch.Logger2;
import app.dispatch2.CamcorderProfile;
import app.dispatch2.Dispatcher;
import app.dispatch3.MediaSpec;
import app.dispatch3.Ranges;
import kotlinx.coroutines.flow.FlowKt;
import app.format.MessageFormatter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.ids.Identifier;
import app.models.ParsedList;
import app.parsing.JsonParser;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import app.responses.ParsedData;
import app.results.Result;
import app.tasks.CleanerTask;
import app.text.TextBuilder;
import app.video.VideoEncoderDefault;
import app.video.VideoEncoderWithProfile;
import app.video.VideoSpec;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m1_2;

import com.google.gson.internal.f_2;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ComponentHelpers implements JsonParser, ComponentRegistrar, DetectorFactory.Creator {
    public static final ComponentHelpers INSTANCE = new ComponentHelpers();
    public static final Identifier OPTIONS = new Identifier(1008);

    /**
     * Any throwable that is not an ApiException, including null, yields false; only an
     * ApiException whose code equals 202 yields true.
     */
    public static final boolean isErrorCode202(Throwable th2) {
        ApiException apiException = th2 instanceof ApiException ? (ApiException) th2 : null;
        Integer valueOf = apiException != null ? apiException.code : null;
        return valueOf != null && valueOf.intValue() == 202;
    }

    /**
     * Clamps i11 into range, or into range intersected with range2 when range2 is given.
     */
    public static int clampToRange(Range range, int i11, Range range2) {
        Range range3;
        try {
            if (range2 != null) {
                range3 = range2.intersect(range);
            } else {
                range3 = range;
            }
            return ((Number) range3.clamp(Integer.valueOf(i11))).intValue();
        } catch (IllegalArgumentException unused) {
            int intValue = ((Number) range.getUpper()).intValue();
            int intValue2 = ((Number) range2.getLower()).intValue();
            if (intValue < intValue2) {
                return ((Number) range2.getLower()).intValue();
            }
            return ((Number) range2.getUpper()).intValue();
        }
    }

    public static Encoder createEncoder(VideoSpec videoSpec, Dispatcher dispatcher, Ranges ranges, Size size, Range range) {
        CamcorderProfile camcorderProfile = videoSpec.camcorderProfile;
        // The encoder type depends only on whether the spec still carries a CamcorderProfile,
        // which resolveVideoConfig clears when the profile's MIME cannot be used.
        return (Encoder) (camcorderProfile != null
                ? new VideoEncoderWithProfile(videoSpec.mimeType, dispatcher, ranges, size, camcorderProfile, range)
                : new VideoEncoderDefault(videoSpec.mimeType, dispatcher, ranges, size, range)).get();
    }

    public static VideoSpec resolveVideoConfig(MediaSpec mediaSpec, CamcorderProfile camcorderProfile) {
        // Output format 1 defaults the MIME to VP8; every other format, including -1, starts from
        // AVC.
        int outputFormat = mediaSpec.getOutputFormat();
        String str2 = "video/avc";
        int profileMatches = 1;
        String str;
        if (outputFormat != 1) {
            str = "video/avc";
        } else {
            str = "video/x-vnd.on2.vp8";
        }
        int useProfile = 0;
        if (camcorderProfile != null) {
            // Profile codec mapping: 1 gives 3GPP, 2 leaves the preset AVC, 3 gives MPEG-4, 4
            // gives VP8, 5 gives HEVC, and any other value gives null, which means the profile
            // cannot be used.
            int videoCodec = camcorderProfile.getVideoCodec();
            if (videoCodec != 1) {
                if (videoCodec != 2) {
                    if (videoCodec != 3) {
                        if (videoCodec != 4) {
                            if (videoCodec != 5) {
                                str2 = null;
                            } else {
                                str2 = "video/hevc";
                            }
                        } else {
                            str2 = "video/x-vnd.on2.vp8";
                        }
                    } else {
                        str2 = "video/mp4v-es";
                    }
                }
            } else {
                str2 = "video/3gpp";
            }
            if (str2 != null) {
                // With format -1 the profile's MIME is adopted. Otherwise the profile is kept only
                // when its MIME equals the one chosen from the format. For example, format 0 with
                // codec 5 compares AVC against HEVC, so the profile is dropped and the spec keeps
                // AVC.
                if (mediaSpec.getOutputFormat() == -1) {
                    Logger2.log("VideoConfigUtil", "MediaSpec contains OUTPUT_FORMAT_AUTO. Using CamcorderProfile to derive VIDEO settings [mime type: " + str2 + "]");
                    str = str2;
                } else if (!str.equals(str2)) {
                    Logger2.log("VideoConfigUtil", MessageFormatter.concat("MediaSpec video mime does not match CamcorderProfile, so CamcorderProfile settings cannot be used. May rely on fallback defaults to derive VIDEO settings [CamcorderProfile mime type: ", str2, ", chosen mime type: ", str, "]"));
                    profileMatches = 0;
                } else {
                    Logger2.log("VideoConfigUtil", "MediaSpec video mime matches CamcorderProfile. Using CamcorderProfile to derive VIDEO settings [mime type: " + str2 + "]");
                    str = str2;
                }
            } else {
                Logger2.log("VideoConfigUtil", "CamcorderProfile contains undefined VIDEO mime type so cannot be used. May rely on fallback defaults to derive settings [chosen mime type: " + str + "]");
                profileMatches = 0;
            }
            useProfile = profileMatches;
        } else {
            Logger2.log("VideoConfigUtil", "No CamcorderProfile present. May rely on fallback defaults to derive VIDEO settings [chosen mime type: " + str + "]");
        }
        // The profile field of the returned VideoSpec is always -1 here.
        Integer profile = -1;
        if (useProfile == 0) {
            camcorderProfile = null;
        }
        String missing = "";
        if (profile == null) {
            missing = "".concat(" profile");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new VideoSpec(str, profile, camcorderProfile);
    }

    /**
     * Wraps a CallbackFlow built from the two functions in a ChannelFlow that suspends the
     * producer when its buffer is full, then suspends in collect until the flow completes.
     */
    public static Object collectFlow(int i11, long j11, Function2 function2, Function1 function1, Continuation continuation) {
        CallbackFlow callbackFlow = new CallbackFlow(i11, 0L, j11, null, function1, function2);
        return FlowKt.collect(new ChannelFlow<>(callbackFlow, EmptyCoroutineContext.INSTANCE, -2, BufferOverflow.SUSPEND), continuation);
    }

    /**
     * The result is base bitrate × (i12/i13) × (i14/i15) × (i16/i17), truncated to int. For
     * example, 10,000,000 × 30/30 × 1280/1920 × 720/1080 ≈ 4,444,444 bps.
     */
    public static int computeBitrate(int i11, int i12, int i13, int i14, int i15, int i16, int i17, Range range) {
        String concat;
        Rational rational = new Rational(i12, i13);
        Rational rational2 = new Rational(i14, i15);
        Rational rational3 = new Rational(i16, i17);
        double doubleValue = rational.doubleValue() * ((double) i11);
        int i18 = (int) (rational3.doubleValue() * (rational2.doubleValue() * doubleValue));
        // The formula text is built only when the tag is loggable, so logging costs nothing
        // otherwise.
        if (Logger2.isLoggable("VideoConfigUtil")) {
            Object[] objArr = new Object[8];
            objArr[0] = Integer.valueOf(i11);
            objArr[1] = Integer.valueOf(i12);
            objArr[2] = Integer.valueOf(i13);
            objArr[3] = Integer.valueOf(i14);
            objArr[4] = Integer.valueOf(i15);
            objArr[5] = Integer.valueOf(i16);
            objArr[6] = Integer.valueOf(i17);
            objArr[7] = Integer.valueOf(i18);
            concat = String.format("Base Bitrate(%dbps) * Frame Rate Ratio(%d / %d) * Width Ratio(%d / %d) * Height Ratio(%d / %d) = %d", objArr);
        } else {
            concat = "";
        }
        // Clamping is skipped only for the UNBOUNDED range; any other range bounds the result, and
        // the clamped value is appended to the log text.
        if (!Ranges.UNBOUNDED.equals(range)) {
            int intValue = ((Number) range.clamp(Integer.valueOf(i18))).intValue();
            if (Logger2.isLoggable("VideoConfigUtil")) {
                StringBuilder sb2 = TextBuilder.builderOf(concat);
                Object[] objArr2 = new Object[2];
                objArr2[0] = range;
                objArr2[1] = Integer.valueOf(intValue);
                sb2.append(String.format("\nClamped to range %s -> %dbps", objArr2));
                concat = sb2.toString();
            }
            i18 = intValue;
        }
        // This call runs even when the tag is not loggable, in which case it is passed an empty
        // string.
        Logger2.log("VideoConfigUtil", concat);
        return i18;
    }

    /**
     * Builds a quoted-literal style string. Double quote, single quote and backslash get a
     * backslash escape, codes 7 to 13 get their letter escapes, printable ASCII from 32 to 126 is
     * copied as is, and every other value becomes an octal escape.
     */
    public static String escapeBytes(m1_2 byteSequence) {
        StringBuilder sb2 = new StringBuilder(byteSequence.z());
        int i = 0;
        while (i < byteSequence.z()) {
            int i3 = byteSequence.p(i);
            if (i3 != 34) {
                if (i3 != 39) {
                    if (i3 != 92) {
                        switch (i3) {
                            case 7:
                                sb2.append("\\a");
                                break;
                            case 8:
                                sb2.append("\\b");
                                break;
                            case 9:
                                sb2.append("\\t");
                                break;
                            case 10:
                                sb2.append("\\n");
                                break;
                            case 11:
                                sb2.append("\\v");
                                break;
                            case 12:
                                sb2.append("\\f");
                                break;
                            case 13:
                                sb2.append("\\r");
                                break;
                            default:
                                if (i3 >= 32 && i3 <= 126) {
                                    sb2.append((char) i3);
                                } else {
                                    // Other bytes are written as a three-digit octal escape.
                                    sb2.append('\\');
                                    // The masks keep only the low eight bits, so a value and its
                                    // signed-byte form print the same. For example, 200 (or -56)
                                    // yields digits 3, 1, 0, giving "\310".
                                    sb2.append((char) ((i3 >>> 6 & 3) + 48));
                                    sb2.append((char) ((i3 >>> 3 & 7) + 48));
                                    sb2.append((char) ((i3 & 7) + 48));
                                }
                        }
                    } else {
                        sb2.append("\\\\");
                    }
                } else {
                    sb2.append("\\'");
                }
            } else {
                sb2.append("\\\"");
            }
            i++;
        }
        return sb2.toString();
    }

    @Override // app.parsing.JsonParser
    public ParsedData parseDataList(JSONObject jSONObject) {
        Object result;
        try {
            JSONArray optJSONArray = jSONObject.optJSONArray("data");
            // A missing "data" key is treated as an empty array, so the result is an empty list
            // rather than a failure.
            if (optJSONArray == null) {
                optJSONArray = new JSONArray();
            }
            IntRange intRange = f_2.K(0, optJSONArray.length());
            ArrayList arrayList = new ArrayList<>();
            // The list is assigned to result before the loop, but any throwable during parsing
            // replaces it with a Failure. The partly filled list is therefore discarded and an
            // empty list is returned instead.
            result = arrayList;
            IntIterator it2 = intRange.iterator();
            while (it2.hasNext()) {
                arrayList.add(DataItemParser.parseItem(optJSONArray.optJSONObject(it2.nextInt())));
            }
        } catch (Throwable th) {
            result = new Result.Failure(th);
        }
        EmptyList emptyList = EmptyList.INSTANCE;
        List list = (List) (result instanceof Result.Failure ? emptyList : result);
        return new ParsedList(list);
    }

    @Override // app.detector.DetectorFactory.Creator
    public DetectorFactory createDetector(DetectorFactory.Options options) {
        // Copies the four option fields straight into a new DetectorImpl on every call; nothing is
        // cached between calls.
        return new DetectorImpl(options.context, options.libraryName, options.config, options.firstPartyApp);
    }

    @Override // app.components.ComponentRegistrar
    public Object create(ComponentContainer componentContainer) {
        CleanerRegistry registry = new CleanerRegistry();
        ReferenceQueue queue = registry.queue;
        Set references = registry.references;
        // The registry's reference set holds a CleanerReference to the registry itself, tied to
        // the same queue and set that the cleaner task receives.
        references.add(new CleanerReference(registry, queue, references));
        // Daemon thread that processes the registry's reference queue.
        CleanerTask task = new CleanerTask(4, queue, references);
        Thread thread = new Thread(task, "MlKitCleaner");
        // As a daemon, the thread does not keep the JVM alive, and it is already running when the
        // registry is returned.
        thread.setDaemon(true);
        thread.start();
        return registry;
    }
}
