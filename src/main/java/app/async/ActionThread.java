/*
 * Runs a Kotlin no-argument function on its own thread, because run() does nothing but invoke the
 * action given to the constructor.
 */
package app.async;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ActionThread extends Thread {
    public final Function0<Unit> action;

    @Override
    public final void run() {
        this.action.invoke();
    }

    public ActionThread(Function0<Unit> function0) {
        this.action = function0;
    }
}
