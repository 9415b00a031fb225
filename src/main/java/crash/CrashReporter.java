package crash;

import android.util.Log;

/**
 * Stand-in for the crash-reporting service (the app's Crashlytics client, which no reachable
 * registry serves): breadcrumbs and recorded exceptions go to the device log instead of a server.
 */
public final class CrashReporter {
    private static final String TAG = "CrashReporter";
    private static final CrashReporter INSTANCE = new CrashReporter();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "Non-fatal exception recorded", throwable);
    }
}
