/*
 * Receives SMS Retriever broadcasts, takes the verification code from a message whose status is
 * SUCCESS, and publishes it on smsCodeFlow. The code is the text after the first ": ", cut to six
 * characters. A message with no separator, or with nothing after it, publishes nothing.
 */
package app.phoneconfirm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import logging.Logger2
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SmsRetrievedReceiver : BroadcastReceiver() {
    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails, and a collector that subscribes late
     * still receives the latest code.
     */
    private val smsCodeChannel = MutableSharedFlow<String>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val smsCodeFlow: SharedFlow<String> = smsCodeChannel.asSharedFlow()

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras ?: return
            if ((extras.get(SmsRetriever.EXTRA_STATUS) as Status).statusCode == CommonStatusCodes.SUCCESS) {
                val message = extras.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String? ?: return
                Logger2.log("SMS message received")
                // The code is the text after the first ": " in the message
                val separatorIndex = message.indexOf(": ")
                // For example, "Code: 123456 ok" gives "123456 ok", and take(6) then yields
                // "123456". A tail shorter than six characters is emitted as it is.
                val code = if (separatorIndex == -1) "" else message.substring(": ".length + separatorIndex)
                if (code.isNotEmpty()) {
                    val truncated = code.take(SMS_CODE_LENGTH)
                    Logger2.log("Phone number verification code received")
                    smsCodeChannel.tryEmit(truncated)
                }
            }
        }
    }

    private companion object {
        private const val SMS_CODE_LENGTH = 6
    }
}
