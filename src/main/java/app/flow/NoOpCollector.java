/*
 * A collector that accepts every emitted value and drops it, exposed as one shared instance.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

/**
 * The flow collector that does nothing.
 */
public final class NoOpCollector implements FlowCollector<Object> {
    
    @Override
    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        // Returns at once without suspending, so the continuation is never used.
        return Unit.INSTANCE;
    }
    
    public final static NoOpCollector INSTANCE =new NoOpCollector();
}
