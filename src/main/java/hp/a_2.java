package hp;

@dt.e_2(c = "com.stripe.android.polling.DefaultIntentStatusPoller", f = "DefaultIntentStatusPoller.kt", l = {58}, m = "fetchIntentStatus")
/* compiled from: DefaultIntentStatusPoller.kt */
public final class a_2 extends dt.c_2 {
    public int u;
    public Object s;
    public final DefaultIntentStatusPoller t;

    public a_2(DefaultIntentStatusPoller poller, bt.d_2<? super a_2> continuation) {
        super((bt.d_2) continuation);
        this.t = poller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.s = obj;
        // The sign bit marks a resumption, so fetchIntentStatus continues from its saved state
        // rather than starting afresh.
        this.u |= Integer.MIN_VALUE;
        return this.t.fetchIntentStatus(this);
    }
}
