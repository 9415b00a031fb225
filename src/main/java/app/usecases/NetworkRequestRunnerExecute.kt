package app.usecases

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The Kotlin face of NetworkRequestRunner.execute: Kotlin callers name its arguments and leave out
 * the defaulted ones, which a Java method can't take. It hands on to execute$default, so the
 * defaults stay the class's own (SendRequestStep1/2, SendRequestErrorHandler, NoOpAction).
 */
@Suppress("UNCHECKED_CAST")
fun <T> NetworkRequestRunner.execute(
    scope: CoroutineScope,
    onStart: (suspend () -> Unit)? = null,
    request: suspend () -> T,
    onSuccess: (suspend (T) -> Unit)? = null,
    onError: (suspend (Throwable) -> Boolean)? = null,
    onComplete: (() -> Unit)? = null,
): Job {
    val mask = (if (onStart == null) 2 else 0) or (if (onSuccess == null) 8 else 0) or
        (if (onError == null) 16 else 0) or (if (onComplete == null) 32 else 0)
    return NetworkRequestRunner.`execute$default`(
        this,
        scope,
        onStart as Function1<Any?, Any?>?,
        request as Function1<Any?, Any?>,
        onSuccess as Function2<Any?, Any?, Any?>?,
        onError as Function2<Any?, Any?, Any?>?,
        onComplete,
        mask,
    )
}

/**
 * Runs [request] with the four handlers as the decompiled steps hand them (onComplete left at its default): suspend
 * lambdas of one and two parameters, Function1 and Function2 on the JVM.
 */
@Suppress("UNCHECKED_CAST")
fun NetworkRequestRunner.launch(
    scope: CoroutineScope,
    onStart: Any,
    request: Any,
    onSuccess: Any,
    onError: Any,
): Job = NetworkRequestRunner.`execute$default`(this, scope, onStart as Function1<Any?, Any?>, request as Function1<Any?, Any?>,
    onSuccess as Function2<Any?, Any?, Any?>, onError as Function2<Any?, Any?, Any?>, null, 32)

/** [execute] under the names the sharing map's vehicles refresh (GetVehiclesContinuation) gives its steps. */
fun <T> NetworkRequestRunner.execute(
    coroutineScope: CoroutineScope,
    fetchRequest: suspend () -> T,
    handler: suspend (T) -> Unit,
    errorHandler: suspend (Throwable) -> Boolean,
): Job = execute(scope = coroutineScope, request = fetchRequest, onSuccess = handler, onError = errorHandler)
