/*
 * Turns new Zendesk chat log entries into a system notification that opens the messaging screen.
 * The id of the last seen entry and the notify flag live in SupportChatState.
 * ZendeskReconnectAction sets that flag to true, so each time it is set, at most one notification
 * follows.
 */
package app.chat.launch

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.compat.wrappers.NotificationBuilderFactory
import app.compat.wrappers.NotificationChannelFactory
import app.data.localization.RiderAppRepositoryImpl
import dunaroll.app.R
import kotlin.random.Random
import zendesk.chat.ChatConfiguration
import zendesk.chat.ChatEngine
import zendesk.chat.ChatLog
import zendesk.chat.ChatState
import zendesk.chat.Observer
import zendesk.classic.messaging.MessagingActivity

class ZendeskChatObserver(
    private val context: Context,
    private val strings: RiderAppRepositoryImpl,
) : Observer<ChatState> {

    override fun update(chatState: ChatState?) {

        // Ends here when there is no log, or when the last entry was already seen, so repeated
        // updates with the same last entry are ignored.
        val chatLog = chatState?.chatLogs?.lastOrNull()?.takeIf { it.id != SupportChatState.lastNotifiedLogId } ?: return
        // The id is recorded before the flag check, so entries that arrive while the flag is off
        // count as seen and are never notified later.
        SupportChatState.lastNotifiedLogId = chatLog.id

        if (!SupportChatState.shouldNotify) {
            return
        }

        // A message contributes its text and an attachment its file name; any other log kind
        // returns here and leaves the flag set.
        val text = when (chatLog) {
            is ChatLog.Message -> chatLog.message
            is ChatLog.AttachmentMessage -> chatLog.attachment.name
            else -> return
        }

        // The flag is cleared before the permission check, so a denied permission still uses up
        // the single notification.
        SupportChatState.shouldNotify = false
        val messagingContent = MessagingActivity
            .builder()
            .withEngines(ChatEngine.engine())
            .intent(
                context,
                ChatConfiguration.builder()
                    .withPreChatFormEnabled(false)
                    .withAgentAvailabilityEnabled(false)
                    .build()
            )
        val launchPd = PendingIntent.getActivity(context, 0, messagingContent, PendingIntent.FLAG_IMMUTABLE)

        // From API 26 a notification needs a channel, so the channel is created before each
        // notification.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val systemService = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            systemService.createNotificationChannel(NotificationChannelFactory.create())
            NotificationBuilderFactory.create(context)
        } else {
            @Suppress("DEPRECATION") Notification.Builder(context)
        }


        val notification = builder
            .setContentTitle(strings.localizationState().value.translate("menu.support"))
            .setContentText(text)
            .setSmallIcon(R.drawable.ic_os_notification_fallback_white_24dp)
            .setContentIntent(launchPd)
            .setAutoCancel(true)
            .build()
        val notificationManager = NotificationManagerCompat.from(context)
        // A result of -1 means the permission is denied, and the built notification is dropped.
        if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == -1) {
            return
        }
        // A random id keeps each notification from replacing the previous one.
        notificationManager.notify(Random.nextInt(), notification)
        SupportChatState.shouldNotify = false
    }
}
