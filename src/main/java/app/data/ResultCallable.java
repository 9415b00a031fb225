/*
 * Returns the result of the held ResultSource's produce when called; both branches of the switch
 * on mode do the same, so mode does not change the outcome.
 */
package app.data;

import shared.ResultSource;

import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {
    public final int mode;
    public final ResultSource source;

    public ResultCallable(ResultSource rs, int i) {
        this.mode = i;
        this.source = rs;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                return this.source.produce();
            default:
                return this.source.produce();
        }
    }
}
