package app.launcher2

import app.payment.EphemeralKeyCallback
import com.stripe.android.EphemeralKeyUpdateListener
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The coroutine CoroutineLauncher starts: it fetches the key for [apiVersion] and answers [listener]. */
class CreateEphemeralKeyCoroutine(
    private val launcher: CoroutineLauncher,
    private val apiVersion: String,
    private val listener: EphemeralKeyUpdateListener,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = launcher.createEphemeralKey(apiVersion, EphemeralKeyCallback(listener))
}
