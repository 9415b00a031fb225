/*
 * Bundles many single-method callbacks into one class. Each instance carries a kind code and a
 * target object, and every interface method casts the target to the type its branch expects before
 * acting on it. Methods with a switch choose a branch by kind and fall back to a default for
 * unlisted codes, while methods without one ignore kind entirely. The branches cover camera setup
 * futures, a gzipped JSON POST for event transport, SQLite bookkeeping for an event store, colour
 * transfer functions, corner sizes, task completion and listener fan-out. Callers must pair kind
 * and target correctly, because a mismatch only shows up as a ClassCastException when the method
 * runs.
 */
package app.dispatch4;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.intercom.composer.input.IconProvider;
import com.ixrevan.sns.core.widget.SNSApplicantDataSelectionCountryFieldView;

import io.intercom.android.sdk.conversation.composer.textinput.TextInputManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.analytics.PlaybackListener;
import app.camera2options.CaptureOptions;
import app.cameraconfig.CaptureRequestConfig;
import app.cameraconfig.MutableOptions;
import app.cameraconfig.ObservableSource;
import app.cameraconfig.OptionsBundle;
import app.cameracore.CameraCommands;
import app.codec.CodecSession;
import app.colorspace.RgbColorSpace;
import app.colorspace.TransferFunction;
import androidx.compose.ui.graphics.colorspace.TransferParameters;
import app.encoders.EncodingException;
import app.executors.ExecutorProvider;
import app.extractor.SeekHelper;
import app.extractor.StreamMetadata;
import app.flows.FlowCoordinator;
import app.futures.FutureAdapter;
import app.imaging.OutputSettings;
import app.interop.RequestOptionsControl;
import app.jsonencoder.JsonEncoder;
import app.lambdas.BinaryCallback;
import app.logging.Logging;
import app.media.MediaUpdate;
import app.navigation.Navigator;
import app.parsing.ParsedValue;
import app.persistence.EventStore;
import app.playback.PlaybackState;
import app.player.ListenerList;
import app.player.PlayerUtil;
import app.processing.OutputSurfaceHolder;
import app.runnables.Task2;
import app.settings.SettingsTask;
import app.shape.CornerSize;
import app.shape.RelativeCornerSize;
import app.shape.ShapeModel;
import app.storage.KeyValueStore;
import app.tasks.Continuation;
import app.tasks.SuccessListener;
import app.tasks.Task;
import app.tasks.TaskCompletion;
import app.transport.TransportBackend;
import app.transportmodel.BatchRequest;
import app.transportmodel.ServerResponse;
import app.upstream.LoadRunner;

public final class ActionDispatcher implements FutureAdapter.Resolver, androidx.camera.core.h_2.j_2.c_2,
        androidx.camera.core.n_2.e_2, TransferFunction, androidx.fragment.app.y_2, SettingsTask.Callback,
        EventStore.Function, ListenerList.Event, SeekHelper.TimeConverter, LoadRunner.Callback,
        ShapeModel.CornerTransform, Continuation, SuccessListener, Navigator.Listener, FlowCoordinator.Callback,
        IconProvider {

    /**
     * Selects which branch the switch-based methods run. The time-conversion, corner, task,
     * output-settings and messaging methods never read it.
     */
    public final int kind;
    /**
     * Cast to a different type in each method and branch; its real type must match what the chosen
     * kind expects.
     */
    public final Object target;

public ActionDispatcher(int kind, Object target) {
this.kind = kind;
this.target = target;
}

        /**
         * Each branch hands the completer to scheduled work, or stores it, and returns a label for
         * the operation. Any kind not matched in the switch, including 3, 4 and anything above 6,
         * falls through to the codec fetch after the switch.
         */
        @Override
        public final String dispatchAsync(FutureAdapter.Completer completer) {
            switch (this.kind) {
                case 0:
                    FilterItemAdapter filterItemAdapter = (FilterItemAdapter)this.target;
                    // The session-config update runs on the adapter's executor, and the completer
                    // travels with the runnable, so this method returns before the work starts.
                    filterItemAdapter.executor.execute(new Task2(1, filterItemAdapter, completer));
                    return "updateSessionConfigAsync";

                case 1:
                    CapturePipeline.AePreCaptureTask task = (CapturePipeline.AePreCaptureTask)this.target;
                    MeteringControl meteringControl = task.control.meteringControl;
                    // When metering is inactive, the future fails at once with a cancellation and
                    // no request is sent.
                    if (!meteringControl.active) {
                        completer.setException(new CameraCommands.CanceledException("Camera is not active."));
                    }
                    else {
                        // Builds one repeating request in the metering control's template, with
                        // the AE precapture trigger set to 1. Its outcome reaches the completer
                        // through a capture callback.
                        CaptureRequestConfig.Builder builder = new CaptureRequestConfig.Builder();
                        builder.templateType = meteringControl.template;
                        builder.repeating = true;
                        MutableOptions options = MutableOptions.create();
                        CaptureRequest.Key<Integer> control_AE_PRECAPTURE_TRIGGER = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
                        Integer value = 1;
                        options.insert(CaptureOptions.keyFor(control_AE_PRECAPTURE_TRIGGER), value);
                        builder.addOptions(new CaptureOptions(OptionsBundle.from(options)));
                        builder.addCallback(new CompleterCaptureCallback(completer));
                        meteringControl.control.submitCaptureRequests(Collections.singletonList(builder.build()));
                    }
                    // This is set on both branches, so the task records the trigger even when the
                    // completer was failed above.
                    task.state.preCaptureTriggered = true;
                    return "AePreCapture";

                case 2:
                    RequestOptionsControl optionsControl = (RequestOptionsControl)this.target;
                    optionsControl.executor.execute(new PendingRunnable(4, optionsControl, completer));
                    return "addCaptureRequestOptions";

                case 5:
                    ObservableSource source = (ObservableSource)this.target;
                    ExecutorProvider.mainThread().execute(new PendingRunnable(9, source, completer));
                    // The label includes the uptime in milliseconds, so repeated fetches of the
                    // same source get distinct labels.
                    return source + " [fetch@" + SystemClock.uptimeMillis() + "]";

                case 6:
                    ((OutputSurfaceHolder)this.target).closeCompleter = completer;
                    return "SurfaceOutputImpl close future complete";
            }
            // Default path for every kind not returned from the switch; the fetch runs on the
            // session's executor.
            CodecSession.Listener listener = (CodecSession.Listener)this.target;
            listener.session.executor.execute(new PendingRunnable(12, listener, completer));
            return "fetchData";
        }

        @Override
        public final long apply(long timeUs) {
            StreamMetadata metadata = (StreamMetadata)this.target;
            // Converts microseconds to a sample index as timeUs * sampleRate / 1,000,000, clamped
            // to [0, totalSamples - 1]. At 44100 Hz, 1,500,000 µs gives 66150, and a time past the
            // end yields the last sample index. The product is formed before dividing, so
            // sub-second times keep their precision.
            return PlayerUtil.clamp(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L);
        }

        /**
         * Every branch runs inside a try that rethrows any Throwable unchanged, so checked
         * exceptions such as IOException can leave this method without being declared.
         */
        @Override
        public final Object apply(Object o) {
            try {
                switch (this.kind) {
                    case 12: {
                        TransportBackend backend = (TransportBackend)this.target;
                        TransportBackend.Request request = (TransportBackend.Request)o;
                        URL url = request.url;
                        String requestTag = Logging.tag("CctTransportBackend");
                        if (Log.isLoggable(requestTag, 4)) {
                            Log.i(requestTag, String.format("Making request to: %s", url));
                        }
                        HttpURLConnection httpURLConnection = (HttpURLConnection)request.url.openConnection();
                        // The connect timeout is fixed at 30 s, while the read timeout comes from
                        // the backend's setting.
                        httpURLConnection.setConnectTimeout(30000);
                        httpURLConnection.setReadTimeout(backend.readTimeout);
                        httpURLConnection.setDoOutput(true);
                        // Redirects are not followed automatically; 301, 302 and 307 are handed
                        // back below with their Location, so the caller can decide whether to
                        // retry.
                        httpURLConnection.setInstanceFollowRedirects(false);
                        httpURLConnection.setRequestMethod("POST");
                        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
                        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                        httpURLConnection.setRequestProperty("Content-Type", "application/json");
                        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                        final String c = request.apiKey;
                        // The API key header is added only when the request carries a key.
                        if (c != null) {
                            httpURLConnection.setRequestProperty("X-Goog-Api-Key", c);
                        }
                        // Failures while sending the body are reported as synthetic 500 / 400 responses
                        try (OutputStream outputStream = httpURLConnection.getOutputStream();
                             OutputStream t = new GZIPOutputStream(outputStream)) {
                            JsonEncoder encoder = backend.requestEncoder;
                            BatchRequest body = request.body;
                            // The JSON goes through the gzip stream. Both streams close when the
                            // try ends, which writes the gzip trailer before the response is read.
                            encoder.encode(new BufferedWriter(new OutputStreamWriter(t)), body);
                        }
                        catch (ConnectException | UnknownHostException ex3) {
                            Logging.logError("CctTransportBackend", "Couldn't open connection, returning with 500", ex3);
                            return new TransportBackend.Response(500, null, 0L);
                        }
                        catch (EncodingException | IOException ex2) {
                            Logging.logError("CctTransportBackend", "Couldn't encode request, returning with 400", ex2);
                            return new TransportBackend.Response(400, null, 0L);
                        }
                        // From here on, failures such as an error in getResponseCode are not
                        // mapped to status codes; they reach the outer catch and are rethrown.
                        int responseCode = httpURLConnection.getResponseCode();
                        Integer integer = responseCode;
                        final String s2 = Logging.tag("CctTransportBackend");
                        if (Log.isLoggable(s2, 4)) {
                            Log.i(s2, String.format("Status Code: %d", integer));
                        }
                        Logging.logDebug(httpURLConnection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
                        Logging.logDebug(httpURLConnection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s");
                        // The Location header becomes the response's URL. If the header is
                        // missing, new URL throws, and that exception reaches the outer catch.
                        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                            return new TransportBackend.Response(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
                        }
                        // Any other non-200 code, including other 2xx codes, returns with no
                        // redirect and a zero wait.
                        if (responseCode != 200) {
                            return new TransportBackend.Response(responseCode, null, 0L);
                        }
                        // The body is decompressed only when the response declares gzip, even
                        // though gzip was requested.
                        try (InputStream inputStream = httpURLConnection.getInputStream();
                             InputStream b = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                                     ? new GZIPInputStream(inputStream) : inputStream) {
                            // Only the server's next-request wait time is kept from the parsed
                            // body.
                            long waitMillis = ServerResponse.parse(new BufferedReader(new InputStreamReader(b))).nextRequestWaitMillis;
                            return new TransportBackend.Response(responseCode, null, waitMillis);
                        }
                    }
                    case 13: {
                        EventStore store = (EventStore)this.target;
                        SQLiteDatabase database = (SQLiteDatabase)o;
                        // Clears every dropped-event row, then stamps the metrics upload time with
                        // the store's clock. Both statements run on the database passed in.
                        database.compileStatement("DELETE FROM log_event_dropped").execute();
                        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute();
                        return null;
                    }
                    default: {
                        // Groups cursor rows into the target map, keyed by the long in column 0,
                        // with each set created the first time its id appears. For rows (7,a,b)
                        // and (7,c,d), key 7 maps to a set holding both pairs. The id is boxed to
                        // Long for both get and put, so lookups match stored keys.
                        Map map = (Map)this.target;
                        Cursor cursor = (Cursor)o;
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(0);
                            Set value = (Set)map.get(id);
                            if (value == null) {
                                value = new HashSet<>();
                                map.put(id, value);
                            }
                            value.add(new EventStore.KeyValue(cursor.getString(1), cursor.getString(2)));
                        }
                        return null;
                    }
                }
            }
            catch (Throwable t) {
                // sneakyThrow never returns; the throw keyword only satisfies the compiler's
                // reachability check.
                throw sneakyThrow(t);
            }
        }

        @Override
        public final CornerSize transform(CornerSize cornerSize) {
            RectF rectF = (RectF)this.target;
            // Relative sizes pass through unchanged. Other sizes are divided by the rect's shorter
            // side: a size of 8 on a 100 by 40 rect gives 8 / 40 = 0.2.
            return cornerSize instanceof RelativeCornerSize
                    ? (RelativeCornerSize)cornerSize
                    : new RelativeCornerSize(cornerSize.getSize(rectF) / Math.min(rectF.width(), rectF.height()));
        }

        @Override
        public final Object then(Task task) {
            TaskCompletion completion = (TaskCompletion)this.target;
            // Copies the task's result or exception into the completion. A task that failed
            // without an exception leaves the completion untouched.
            if (task.isSuccessful()) {
                completion.setResult(task.getResult());
            }
            else if (task.getException() != null) {
                completion.setException(task.getException());
            }
            return null;
        }

        public final void e(androidx.camera.core.h_2.i_2 update) {
            OutputSettings settings = (OutputSettings)this.target;
            // Below API 26 the update is ignored. Otherwise pendingValue is written under the
            // settings lock, and update runs after the lock is released.
            if (Build.VERSION.SDK_INT >= 26) {
                final int h = update.b;
                synchronized (settings.lock) {
                    settings.pendingValue = h;
                }
                settings.update(update.a);
            }
        }

        @Override
        public final void f(Bundle bundle, String s) {
            // Kind 10 calls the callback with the string first and the bundle second. Kinds 25 to
            // 27 forward both to static helpers on their target types, and any other kind uses the
            // final call after the switch.
            switch (this.kind) {

                case 10:
                    ((BinaryCallback)this.target).invoke(s, bundle);
                    return;

                case 25:
                    com.ixrevan.sns.camera.photo.presentation.a_2.c((com.ixrevan.sns.camera.photo.presentation.a_2)this.target, s, bundle);
                    return;

                case 26:
                    SNSApplicantDataSelectionCountryFieldView.d((SNSApplicantDataSelectionCountryFieldView)this.target, s, bundle);
                    return;

                case 27:
                    com.ixrevan.sns.presentation.screen.preview.photo.a_2.i((com.ixrevan.sns.presentation.screen.preview.photo.a_2)this.target, s, bundle);
                    return;

            }
            com.ixrevan.sns.presentation.screen.preview.photo.identity.a_2.o((com.ixrevan.sns.presentation.screen.preview.photo.identity.a_2)this.target, s, bundle);
        }

        @Override
        public final void setDebugLogging(boolean b) {
            final String s = (String)this.target;
            // Acts only when b is true. The target string is parsed and stored under the parsed
            // key only when both parsed parts are present. An exception while parsing or storing
            // is swallowed, so the call never fails.
            if (b) {
                try {
                    final ParsedValue parsedValue = new ParsedValue(s);
                    if (parsedValue.first != null && parsedValue.second != null) {
                        KeyValueStore.put(parsedValue.key, parsedValue.toString());
                    }
                }
                catch (Exception ex) {
                }
            }
        }

        @Override
        public final void invoke(Object o) {
            // Here o is the listener and target is the payload. The default branch calls onEvent
            // and never reads target.
            switch (this.kind) {
                case 15:
                    ((PlaybackState.Listener)o).onItemsChanged((List)this.target);
                    return;
                case 16:
                    ((PlaybackState.Listener)o).onUpdate((MediaUpdate)this.target);
                    return;
                default:
                    ((PlaybackListener)o).onEvent();
                    return;
            }
        }

        @Override
        public final double evaluate(double x) {
            switch (this.kind) {
                case 8: {
                    RgbColorSpace colorSpace = (RgbColorSpace)this.target;
                    // x and the colour space's min and max go through a helper first, and the
                    // helper's result is what the colour space's transfer function evaluates.
                    double clamped = com.google.gson.internal.f_2.j(x, colorSpace.minValue, colorSpace.maxValue);
                    return colorSpace.transfer.evaluate(clamped);
                }
                default: {
                    TransferParameters params = (TransferParameters)this.target;
                    // Power segment at or above the threshold, linear segment below it
                    double result;
                    // Example with threshold 0.1: x = 0.05 takes the linear branch and gives
                    // linearOffset + linearScale * 0.05, while x = 0.5 gives (scale * 0.5 +
                    // offset) ^ gamma + powerOffset. A value exactly at the threshold uses the
                    // power branch.
                    if (x >= params.threshold) {
                        result = Math.pow(params.scale * x + params.offset, params.gamma) + params.powerOffset;
                    }
                    else {
                        double linear = params.linearScale * x;
                        result = params.linearOffset + linear;
                    }
                    return result;
                }
            }
        }

        @Override
        public final void onSuccess(Object o) {
            FirebaseMessaging messaging = (FirebaseMessaging)this.target;
            com.google.firebase.messaging.h0_2 subscriber = (com.google.firebase.messaging.h0_2)o;
            // Nothing happens unless both checks pass.
            if (messaging.e() && subscriber.h.a() != null) {
                boolean scheduled;
                // The flag is read inside the subscriber's monitor, but h(0L) runs after the lock
                // is released, and only when the flag was false.
                synchronized (subscriber) {
                    scheduled = subscriber.g;
                }
                if (!scheduled) {
                    subscriber.h(0L);
                }
            }
        }

        @Override
        public final Drawable getIconDrawable(String s, Context context) {
            return TextInputManager.a((TextInputManager)this.target, s, context);
        }

        // Rethrows any throwable without declaring checked exceptions
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T)thrown;
        }

}
