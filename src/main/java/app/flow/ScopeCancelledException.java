/*
 * A cancellation exception used to cancel a child of the scoped flow. Its fillInStackTrace keeps
 * an empty stack, so creating one never captures the current stack.
 */
package app.flow;

import java.util.concurrent.CancellationException;

public final class ScopeCancelledException extends CancellationException {
    public ScopeCancelledException() {
        super("Child of the scoped flow was cancelled");
    }

    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
