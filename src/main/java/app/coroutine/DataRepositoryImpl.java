package app.coroutine;

/**
 * The timeout clause of a select: when the timeout fires, DispatchRunnable hands it to the waiting
 * select instance through Continuation.dispatch.
 */
public final class DataRepositoryImpl {
}
