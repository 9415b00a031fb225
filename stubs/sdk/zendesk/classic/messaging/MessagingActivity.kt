// Stand-in for the Zendesk messaging SDK (not served): its screen, engine and settings types; see MessagingActivity.
package zendesk.classic.messaging

import android.app.Activity
import android.content.Context
import android.content.Intent

/** A messaging engine (stand-in; see MessagingActivity). */
interface Engine {
    val id: String
}

/** One engine's settings for the messaging screen (stand-in; see MessagingActivity). */
interface Configuration

/**
 * Stand-in for the Zendesk messaging screen (its SDK is not served, and the chat service can't be
 * had here): builder() makes the intent that opens it with the given engines and settings; the
 * screen itself shows no conversation.
 */
class MessagingActivity : Activity() {

    class Builder {
        private val engines = mutableListOf<Engine>()

        fun withEngines(vararg engines: Engine) = apply { this.engines += engines }

        /**
         * The intent that opens the messaging screen; the engines' ids go with it. The settings are
         * taken, but the stand-in screen has no chat for them to change.
         */
        fun intent(context: Context, vararg configurations: Configuration): Intent =
            Intent(context, MessagingActivity::class.java)
                .putExtra(EXTRA_ENGINES, engines.map { it.id }.toTypedArray())
    }

    companion object {
        const val EXTRA_ENGINES = "zendesk.classic.messaging.engines"

        @JvmStatic
        fun builder() = Builder()
    }
}
