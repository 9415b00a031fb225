package app.compat.wrappers;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The notification channel of the support chat's messages (Android 8.0 and later need one before
 * notifying). NotificationBuilderFactory builds notifications on the same channel id.
 */
public final class NotificationChannelFactory {
    public static final String CHANNEL_ID = "support_chat";

    private NotificationChannelFactory() {
    }

    public static NotificationChannel create() {
        return new NotificationChannel(CHANNEL_ID, "Support chat", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
