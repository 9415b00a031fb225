package dispatch;

import coroutines.CoroutineContextProvider;

/**
 * The context provider that the app's components are given.
 */
public class DefaultContextProvider implements CoroutineContextProvider {
}
