/*
 * A cancellation exception that records which flow collector aborted collection. Because
 * fillInStackTrace sets an empty stack and returns itself, creating one never captures the current
 * stack.
 */
package app.flow;

import kotlinx.coroutines.flow.FlowCollector;

import java.util.concurrent.CancellationException;

public final class FlowAbortException extends CancellationException {
    /**
     * Marked transient, so the collector is left out when the exception is serialized.
     */
    public final transient FlowCollector<?> owner;

    public FlowAbortException(FlowCollector<?> flowCollector) {
        super("Flow was aborted, no more elements needed");
        this.owner = flowCollector;
    }

    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
