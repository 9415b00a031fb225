/*
 * Adapts ComponentActivity.c to a no-argument Thunk, calling it with the stored activity each time
 * invoke() runs.
 */
package androidx.activity;

import lambdas.Thunk;

public final class c_2 implements Thunk {
    public final ComponentActivity a;

    public c_2(ComponentActivity componentActivity) {
        this.a = componentActivity;
    }

    @Override
    public final Object invoke() {
        return ComponentActivity.c(this.a);
    }
}
