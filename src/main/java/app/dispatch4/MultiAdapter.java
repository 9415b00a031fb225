/*
 * Provides one class that implements many single-method callback interfaces, with each instance's
 * kind choosing which behaviour the shared methods perform. apply converts inputs: it raises a
 * sync exception for kind 3, advances a cursor for kind 4, serializes a crash report to UTF-8 JSON
 * bytes for kind 20, and otherwise protobuf-encodes a messaging event. fromBundle rebuilds a track
 * format (kind 5), clipping values (kind 6) or ad state (other kinds) from a Bundle, falling back
 * to defaults where keys are missing. parseFrom reads a report file (kind 18) or a binary image
 * from JSON. The other methods ignore kind, and an instance holds no state beyond kind.
 */
package app.dispatch4;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.hardware.camera2.TotalCaptureResult;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Pattern;

import ads.AdState;
import checks.Preconditions;
import codec.CodecInfo;
import codec.CodecUtil;
import crashshield.SafeRunner;
import drm.DrmData;
import drm.DrmEventListener;
import events.EventSource;
import eventstore.EventStore;
import extractor.Extractor;
import extractor.ExtractorFactory;
import formats.StreamExtractor;
import internal.FeatureChecker;
import internal.Utility;
import jsonencoding.JsonEncoder;
import loading.Loader;
import media.BundleConvertible;
import media.MediaEntry;
import media.TrackFormat;
import mediautil.EventHandler;
import mediautil.MediaLibrary;
import mediautil.Platform;
import messagingevents.MessagingEvent;
import metadata.TrackMetadata;
import monitoring.Monitor;
import output.OutputSink;
import protoencoding.ProtoEncoder;
import report.BinaryImage;
import report.CrashReport;
import report.ReportFile;
import sdk.Sdk;
import sdktasks.SdkTask;
import sender.ReportSender;
import serialization.ReportJsonTransform;
import sqlite.Database;
import streams.EventStream;
import synchronization.SyncException;
import tasks.Task;
import tasks.TaskCallback;
import transport.Encoding;
import transport.Transformer;
import video.ColorData;

/**
 * Each instance must be built with the kind expected by the interface it is handed out through;
 * kinds that a method does not list fall into that method's default branch.
 */
public final class MultiAdapter implements
        CaptureResults.ResultWaiter.Checker, FeatureChecker.Callback, EventStore.Function,
        BundleConvertible.Creator, EventHandler, ExtractorFactory, CodecUtil.ScoreProvider, OutputSink.Callback,
        Loader.Callback, EventSource.Handler, ReportJsonTransform.ObjectParser, Transformer, TaskCallback,
        Database.Operation {

    // Selects which of the shared behaviours this instance performs.
    public final int kind;

    @Override
    public final int isGoogleCodec(Object codec) {
        CodecInfo codecInfo = (CodecInfo) codec;
        Pattern pattern = CodecUtil.pattern;
        return codecInfo.name.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public final Object apply(Object input) {
        switch (kind) {
            case 3: {
                // Kind 3 never returns a value; the incoming throwable becomes the cause of the
                // thrown SyncException.
                Throwable cause = (Throwable) input;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                throw new SyncException("Timed out while trying to open db.", cause);
            }
            case 4:
                // Kind 4 returns a boxed Boolean that is true while the cursor moved onto another
                // row and false once it has passed the last row.
                return ((Cursor) input).moveToNext();
            case 20: {
                byte[] bytes;
                CrashReport report = (CrashReport) input;
                ReportSender.TRANSFORM.getClass();
                JsonEncoder jsonEncoder = ReportJsonTransform.ENCODER;
                jsonEncoder.getClass();
                // The report is written as JSON text into memory first and only then turned into
                // UTF-8 bytes, so the result is the full encoded string.
                StringWriter stringWriter = new StringWriter();
                try {
                    jsonEncoder.encode(stringWriter, report);
                } catch (IOException ignored) {
                }
                bytes = stringWriter.toString().getBytes(Charset.forName("UTF-8"));

                return bytes;
            }
            default: {
                MessagingEvent event = (MessagingEvent) input;
                event.getClass();
                ProtoEncoder protoEncoder = com.google.firebase.messaging.v_2.a;
                protoEncoder.getClass();
                // The messaging event is encoded into an in-memory stream, and the stream's bytes
                // are returned.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    protoEncoder.encode(byteArrayOutputStream, event);
                } catch (IOException ignored) {
                }
                return byteArrayOutputStream.toByteArray();
            }
        }
    }

    @Override
    public final BundleConvertible fromBundle(Bundle bundle) {
        int mode = this.kind;
        int index = 0;
        switch (mode) {
            case 5: {
                TrackFormat initialDefaults = TrackFormat.DEFAULT;
                TrackFormat.Builder builder = new TrackFormat.Builder();
                // Setting the media library's class loader lets the parcelable metadata and DRM
                // data read later be unparcelled into their own classes.
                if (bundle != null) {
                    ClassLoader classLoader = MediaLibrary.class.getClassLoader();
                    int sdkInt = Platform.SDK_INT;
                    bundle.setClassLoader(classLoader);
                }

                // Each field falls back to the DEFAULT format's value when its key is absent;
                // strings need a null check because getString returns null for a missing key,
                // while numeric getters take the default directly.
                String id = bundle.getString(TrackFormat.KEY_ID);
                TrackFormat defaults = TrackFormat.DEFAULT;
                String defaultId = defaults.id;
                builder.id = id == null ? defaultId : id;
                String label = bundle.getString(TrackFormat.KEY_LABEL);
                builder.label = label == null ? defaults.label : label;
                String language = bundle.getString(TrackFormat.KEY_LANGUAGE);
                builder.language = language == null ? defaults.language : language;
                builder.selectionFlags = bundle.getInt(TrackFormat.KEY_SELECTION_FLAGS, defaults.selectionFlags);
                builder.roleFlags = bundle.getInt(TrackFormat.KEY_ROLE_FLAGS, defaults.roleFlags);
                builder.averageBitrate = bundle.getInt(TrackFormat.KEY_AVERAGE_BITRATE, defaults.averageBitrate);
                builder.peakBitrate = bundle.getInt(TrackFormat.KEY_PEAK_BITRATE, defaults.peakBitrate);
                String codecs = bundle.getString(TrackFormat.KEY_CODECS);
                builder.codecs = codecs == null ? defaults.codecs : codecs;
                TrackMetadata metadata = (TrackMetadata) bundle.getParcelable(TrackFormat.KEY_METADATA);
                builder.metadata = metadata == null ? defaults.metadata : metadata;
                String containerMimeType = bundle.getString(TrackFormat.KEY_CONTAINER_MIME_TYPE);
                builder.containerMimeType = containerMimeType == null ? defaults.containerMimeType : containerMimeType;
                String sampleMimeType = bundle.getString(TrackFormat.KEY_SAMPLE_MIME_TYPE);
                builder.sampleMimeType = sampleMimeType == null ? defaults.sampleMimeType : sampleMimeType;
                builder.maxInputSize = bundle.getInt(TrackFormat.KEY_MAX_INPUT_SIZE, defaults.maxInputSize);
                ArrayList initializationData = new ArrayList<>();
                // Initialization data is stored as one byte array per indexed key, ending at the first missing key.
                while (true) {
                    // For example, keys present for indices 0 and 1 but not 2 give a two-element
                    // list, and a gap at index 1 drops anything stored at index 2 or later.
                    byte[] byteArray = bundle.getByteArray(TrackFormat.initializationDataKey(index));
                    if (byteArray == null) {
                        builder.initializationData = initializationData;
                        // DRM data and projection data have no fallback, so an absent key leaves
                        // them null.
                        builder.drmData = (DrmData) bundle.getParcelable(TrackFormat.KEY_DRM_DATA);
                        builder.subsampleOffsetUs = bundle.getLong(TrackFormat.KEY_SUBSAMPLE_OFFSET_US, defaults.subsampleOffsetUs);
                        builder.width = bundle.getInt(TrackFormat.KEY_WIDTH, defaults.width);
                        builder.height = bundle.getInt(TrackFormat.KEY_HEIGHT, defaults.height);
                        builder.frameRate = bundle.getFloat(TrackFormat.KEY_FRAME_RATE, defaults.frameRate);
                        builder.rotationDegrees = bundle.getInt(TrackFormat.KEY_ROTATION_DEGREES, defaults.rotationDegrees);
                        builder.pixelWidthHeightRatio = bundle.getFloat(TrackFormat.KEY_PIXEL_RATIO, defaults.pixelWidthHeightRatio);
                        builder.projectionData = bundle.getByteArray(TrackFormat.KEY_PROJECTION_DATA);
                        builder.stereoMode = bundle.getInt(TrackFormat.KEY_STEREO_MODE, defaults.stereoMode);
                        Bundle colorBundle = bundle.getBundle(TrackFormat.KEY_COLOR_INFO);
                        // Colour info is set only when a nested bundle exists and is rebuilt
                        // through ColorData's own creator; otherwise the builder keeps its value.
                        if (colorBundle != null) {
                            builder.colorInfo = (ColorData) ColorData.CREATOR.fromBundle(colorBundle);
                        }
                        builder.channelCount = bundle.getInt(TrackFormat.KEY_CHANNEL_COUNT, defaults.channelCount);
                        builder.sampleRate = bundle.getInt(TrackFormat.KEY_SAMPLE_RATE, defaults.sampleRate);
                        builder.pcmEncoding = bundle.getInt(TrackFormat.KEY_PCM_ENCODING, defaults.pcmEncoding);
                        builder.encoderDelay = bundle.getInt(TrackFormat.KEY_ENCODER_DELAY, defaults.encoderDelay);
                        builder.encoderPadding = bundle.getInt(TrackFormat.KEY_ENCODER_PADDING, defaults.encoderPadding);
                        builder.accessibilityChannel = bundle.getInt(TrackFormat.KEY_ACCESSIBILITY_CHANNEL, defaults.accessibilityChannel);
                        builder.tileCountHorizontal = bundle.getInt(TrackFormat.KEY_TILE_COUNT_HORIZONTAL, defaults.tileCountHorizontal);
                        builder.tileCountVertical = bundle.getInt(TrackFormat.KEY_TILE_COUNT_VERTICAL, defaults.tileCountVertical);
                        builder.cryptoType = bundle.getInt(TrackFormat.KEY_CRYPTO_TYPE, defaults.cryptoType);
                        return new TrackFormat(builder);
                    }
                    initializationData.add(byteArray);
                    index++;
                }
            }
            case 6: {
                MediaEntry.Clipping.Builder builder = new MediaEntry.Clipping.Builder();
                MediaEntry.Clipping defaults = MediaEntry.Clipping.DEFAULT;

                // A negative start fails checkArgument, so start is always zero or more.
                long start = bundle.getLong(MediaEntry.Clipping.KEY_START_POSITION_MS, defaults.startPositionMs);
                Preconditions.checkArgument(start >= 0L);
                builder.startPositionMs = start;
                long end = bundle.getLong(MediaEntry.Clipping.KEY_END_POSITION_MS, defaults.endPositionMs);
                // Long.MIN_VALUE is the only negative end accepted; any other negative value fails
                // the check.
                Preconditions.checkArgument(end == Long.MIN_VALUE || end >= 0L);
                builder.endPositionMs = end;
                builder.relativeToLiveWindow = bundle.getBoolean(MediaEntry.Clipping.KEY_RELATIVE_TO_LIVE_WINDOW, defaults.relativeToLiveWindow);
                builder.relativeToDefaultPosition = bundle.getBoolean(MediaEntry.Clipping.KEY_RELATIVE_TO_DEFAULT_POSITION, defaults.relativeToDefaultPosition);
                builder.startsAtKeyFrame = bundle.getBoolean(MediaEntry.Clipping.KEY_STARTS_AT_KEY_FRAME, defaults.startsAtKeyFrame);

                return new MediaEntry.ClippingValues(builder);
            }
            default: {
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(AdState.KEY_AD_GROUPS);
                // A missing list gives an empty array; otherwise each element is cast to a Bundle
                // and converted through the ad-group creator, keeping list order.
                AdState.AdGroup[] adGroups = parcelableArrayList == null ? new AdState.AdGroup[0] : new AdState.AdGroup[parcelableArrayList.size()];
                if (parcelableArrayList != null) {
                    for (int i = 0; i < parcelableArrayList.size(); i++) {
                        adGroups[i] = (AdState.AdGroup) AdState.AdGroup.CREATOR.fromBundle((Bundle) parcelableArrayList.get(i));
                    }
                }

                // Missing keys give a resume position of 0, the constant shown here for content
                // duration, and 0 removed groups.
                long resumePositionUs = bundle.getLong(AdState.KEY_RESUME_POSITION_US, 0L);
                long contentDurationUs = bundle.getLong(AdState.KEY_CONTENT_DURATION_US, -9223372036854775807L);
                int removedAdGroupCount = bundle.getInt(AdState.KEY_REMOVED_AD_GROUP_COUNT, 0);
                return new AdState(null, adGroups, resumePositionUs, contentDurationUs, removedAdGroupCount);
            }
        }
    }

    @Override
    public final void onAppStateChanged(boolean enabled) {
        switch (kind) {
            case 1:
                // Kind 1 only sets the SDK feature flag when enabled; a disabled state changes
                // nothing.
                if (enabled) {
                    Sdk.featureEnabled = true;
                } else {
                    Sdk instance = Sdk.INSTANCE;
                }
                return;
            default:
                if (enabled) {
                    Monitor monitor = Monitor.INSTANCE;
                    // When the state is enabled, the work is skipped while SafeRunner reports
                    // Monitor as crashing.
                    if (!SafeRunner.isCrashing(Monitor.class)) {
                        try {
                            SdkTask task = new SdkTask(2);
                            Utility utility = Utility.INSTANCE;
                            try {
                                // Failures from execute are caught inside, and any other throwable
                                // from this block goes to SafeRunner.handleThrowable for the
                                // Monitor class.
                                Sdk.getExecutor().execute(task);
                            } catch (Exception ignored) {
                            }
                        } catch (Throwable th) {
                            SafeRunner.handleThrowable(Monitor.class, th);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        ((DrmEventListener.Dispatcher) obj).dispatch();
    }

    public final Extractor[] createExtractors() {
        // Each call returns a new one-element array holding a fresh StreamExtractor.
        return new Extractor[]{new StreamExtractor()};
    }

    @Override
    public final Extractor[] createExtractorsFor(Uri uri, Map map) {
        // The uri and map are not used, so every source gets the same single extractor.
        return createExtractors();
    }

    @Override
    public final boolean matchesCaptureResult(TotalCaptureResult result) {
        // Delegates to CaptureResults.matches with its flag set to true.
        return CaptureResults.matches(result, true);
    }

    @Override
    public final boolean isFormatSupported(int channelCount, int sampleRate, int pcmEncoding, int encoderDelay, int encoderPadding) {
        // Rejects every audio format, whatever the arguments.
        return false;
    }

    @Override
    public final void onEventReceived(EventStream eventStream) {
    }

    @Override
    public final Object getErrorCode(Task task) {
        Object instance = com.google.firebase.messaging.n_2.c;
        // Returns the boxed integer 403 for every task.
        return 403;
    }

    @Override
    public final Object parseFrom(JsonReader reader) throws IOException {
        switch (kind) {
            case 18: {
                JsonEncoder encoder = ReportJsonTransform.ENCODER;
                reader.beginObject();
                String filename = null;
                byte[] contents = null;
                // Keys other than filename and contents are skipped, and contents arrives as
                // base64 text decoded with NO_WRAP (flag 2).
                while (reader.hasNext()) {
                    String nextName = reader.nextName();
                    nextName.getClass();
                    if (!nextName.equals("filename")) {
                        if (!nextName.equals("contents")) {
                            reader.skipValue();
                        } else {
                            byte[] decoded = Base64.decode(reader.nextString(), 2);
                            contents = decoded;
                            if (decoded == null) {
                                throw new NullPointerException("Null contents");
                            }
                        }
                    } else {
                        String value = reader.nextString();
                        filename = value;
                        if (value == null) {
                            throw new NullPointerException("Null filename");
                        }
                    }
                }
                reader.endObject();
                // Missing names are collected so that one exception lists all of them; an object
                // with neither key fails with "Missing required properties: filename contents".
                String missing = "";
                if (filename == null) {
                    missing = " filename";
                }
                if (contents == null) {
                    missing = missing.concat(" contents");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:".concat(missing));
                }
                return new ReportFile(filename, contents);
            }
            default:
                JsonEncoder encoder = ReportJsonTransform.ENCODER;
                BinaryImage.Builder builder = new BinaryImage.Builder();
                reader.beginObject();
                // Keys other than the four below are skipped, and a key that appears twice keeps
                // its last value.
                while (reader.hasNext()) {
                    String nextName = reader.nextName();
                    nextName.getClass();
                    switch (nextName) {
                        case "name":
                            String name = reader.nextString();
                            if (name == null) {
                                throw new NullPointerException("Null name");
                            }
                            builder.name = name;
                            break;
                        case "size":
                            builder.size = reader.nextLong();
                            break;
                        case "uuid":
                            String uuid = reader.nextString();
                            // The uuid arrives base64 encoded; it is decoded to bytes and then
                            // read as text using CrashReport.UTF_8.
                            builder.uuid = new String(Base64.decode(uuid, 2), CrashReport.UTF_8);
                            break;
                        case "baseAddress":
                            builder.baseAddress = reader.nextLong();
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
                // Absent keys leave the builder's fields untouched, so build() decides what
                // happens with them.
                return builder.build();
        }
    }

    @Override
    public final String getMinSdkVersion(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // ApplicationInfo.minSdkVersion exists only from API 24, so older releases and null info
        // both give an empty string.
        if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
            return String.valueOf(applicationInfo.minSdkVersion);
        }
        return "";
    }

    /**
     * kind is fixed for the instance's lifetime and chooses the branch in every method that
     * switches on it.
     */
    public MultiAdapter(int kind) {
        this.kind = kind;
    }
}
