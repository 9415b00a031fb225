package coroutines;

/**
 * Supplies the coroutine contexts that repositories run their calls on. Callers only hand it on.
 */
public interface CoroutineContextProvider {
}
