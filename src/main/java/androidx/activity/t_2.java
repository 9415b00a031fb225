package androidx.activity;

/**
 * Back callback that forwards back presses to a lambda.
 */
public final class t_2 extends OnBackPressedCallback {
    public final kotlin.jvm.functions.Function1<OnBackPressedCallback, kotlin.Unit> a;

    public t_2(kotlin.jvm.functions.Function1 onBackPressed, boolean enabled) {
        super(enabled);
        a = onBackPressed;
    }

    @Override
    public final void handleOnBackPressed() {
        // The callback passes itself to the lambda, so the lambda can act on the callback.
        a.invoke(this);
    }
}
