/*
 * SuccessListener adapter that forwards each success value to a Kotlin function.
 */
package app.phoneconfirm;

import app.tasks.SuccessListener;

import kotlin.jvm.functions.Function1;

public final class ListenerCallback implements SuccessListener {
    public final int kind;
    public final Function1 callback;

    public ListenerCallback(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object value) {
        int kind = this.kind;
        Function1 callback = this.callback;
        // Both branches make the same call, so every kind value gives the same result.
        switch (kind) {
            case 0:
                callback.invoke(value);
                return;
            default:
                callback.invoke(value);
                return;
        }
    }
}
