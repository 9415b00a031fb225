/*
 * A continuation with an empty coroutine context that discards whatever it is resumed with,
 * success or failure alike, shared through a single instance.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation<Object> {

    @Override
    public final  CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
    @Override
    public final  void resumeWith(Object obj) {
    }
    
    public static final EmptyContinuation INSTANCE =new EmptyContinuation();
}
