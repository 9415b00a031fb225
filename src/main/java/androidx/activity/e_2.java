/*
 * Routes a Context callback by kind. Kind 0 calls ComponentActivity.b with the stored activity,
 * and any other kind casts the same object to androidx.fragment.app.l_2 and calls l_2.f.
 */
package androidx.activity;

import android.content.Context;

import contextual.ContextCallback;

public final class e_2 implements ContextCallback {
    public final int a;
    public final ComponentActivity b;

    /**
     * Unlike the other kind-dispatch classes, this constructor takes the target first and the kind
     * second.
     */
    public e_2(ComponentActivity componentActivity, int i) {
        this.a = i;
        this.b = componentActivity;
    }

    @Override
    public final void onContext(Context context) {
        switch (this.a) {
            case 0: {
                ComponentActivity.b(this.b, context);
                return;
            }
            default: {
                androidx.fragment.app.l_2.f((androidx.fragment.app.l_2) this.b, context);
                return;
            }
        }
    }
}
