/*
 * Supplies a Bundle through the savedstate callback. Kind 0 delegates to ComponentActivity.a with
 * the target cast to an activity, and any other kind delegates to w0_2.a with the target cast to
 * w0_2.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.lifecycle.w0_2;

public final class d_2 implements androidx.savedstate.a_2.b_2 {
    public final int a;
    public final Object b;

    public d_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final Bundle a() {
        switch (this.a) {
            case 0: {
                return ComponentActivity.a((ComponentActivity) this.b);
            }
            default: {
                return w0_2.a((w0_2) this.b);
            }
        }
    }
}
