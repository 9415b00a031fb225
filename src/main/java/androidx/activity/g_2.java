/*
 * Delivers an immediate activity result for one request code to the registry it was built with. It
 * maps the code to a key through registry.b, then either invokes the registered callback from f or
 * stores the value in g after removing the key from h.
 */
package androidx.activity;

import androidx.activity.result.ActivityResultRegistry;

import contract.ResultContract;

public final class g_2 implements Runnable {
    public final ComponentActivity$b c;
    public final int a;
    public final ResultContract.ImmediateResult b;

    public g_2(ComponentActivity$b componentActivity$b, int i, ResultContract.ImmediateResult immediateResult) {
        this.c = componentActivity$b;
        this.a = i;
        this.b = immediateResult;
    }

    @Override
    public final void run() {
        Object obj = this.b.value;
        ActivityResultRegistry registry = this.c;
        String str = (String) registry.b.get(this.a);
        // An unknown request code leaves the registry unchanged.
        if (str != null) {
            ActivityResultRegistry.a_2 callbackAndContract = (ActivityResultRegistry.a_2) registry.f.get(str);
            if (callbackAndContract != null) {
                androidx.activity.result.b_2 callback = callbackAndContract.a;
                if (callback != null) {
                    // The callback fires only if the key was still in e. Removing it first means a
                    // repeat delivery for the same key does not reach the callback unless the key
                    // is added to e again.
                    boolean remove = registry.e.remove(str);
                    if (remove) {
                        callback.a(obj);
                    }
                    // Whenever a callback exists, the value is never stored, even when the key was
                    // absent from e and the callback did not run.
                    return;
                }
            }
            // This point is reached when f has no entry for the key or the entry's callback is
            // null.
            registry.h.remove(str);
            registry.g.put(str, obj);
        }
    }
}
