package app.compat.wrappers;

import android.app.Notification;
import android.content.Context;

/**
 * A notification builder on the support chat's channel (Android 8.0 and later).
 */
public final class NotificationBuilderFactory {

    private NotificationBuilderFactory() {
    }

    public static Notification.Builder create(Context context) {
        return new Notification.Builder(context, NotificationChannelFactory.CHANNEL_ID);
    }
}
