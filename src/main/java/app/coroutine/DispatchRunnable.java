/*
 * Packages one deferred call: when run, it passes the stored DataRepositoryImpl and Unit to the
 * continuation's dispatch and ignores the boolean it returns.
 */
package app.coroutine;

import kotlin.Unit;

public final class DispatchRunnable implements Runnable {
    public final Continuation handler;
    public final DataRepositoryImpl input;

    public DispatchRunnable(Continuation handler, DataRepositoryImpl input) {
        this.handler = handler;
        this.input = input;
    }

    @Override
    public final void run() {
        handler.dispatch(this.input, Unit.INSTANCE);
    }
}
