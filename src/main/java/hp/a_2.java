/*
 * Holds the suspended state for DefaultIntentStatusPoller.fetchIntentStatus. When resumed,
 * invokeSuspend keeps the result in s, sets the top bit of u, and calls that method again with
 * this object as its continuation.
 */
package hp;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.stripe.android.polling.DefaultIntentStatusPoller", f = "DefaultIntentStatusPoller.kt", l = {58}, m = "fetchIntentStatus")
/* compiled from: DefaultIntentStatusPoller.kt */
public final class a_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int u;
    public Object s;
    public final DefaultIntentStatusPoller t;

    public a_2(DefaultIntentStatusPoller poller, kotlin.coroutines.Continuation<? super a_2> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.t = poller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.s = obj;
        // Or-ing in Integer.MIN_VALUE sets only the sign bit and leaves the lower 31 bits of u as
        // they were; for example, 1 becomes 0x80000001.
        this.u |= Integer.MIN_VALUE;
        return this.t.fetchIntentStatus(this);
    }
}
