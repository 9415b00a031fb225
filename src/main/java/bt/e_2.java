package bt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public interface e_2 extends CoroutineContext.Element {
    int M = defaultM();

    <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation);

    void releaseInterceptedContinuation(Continuation<?> continuation);

    final class a_2 implements CoroutineContext.Key<e_2> {
        
        /**
         * Shared key instance that identifies e_2 elements in a context.
         */
        public static final e_2.a_2 a = new e_2.a_2();
    }

    // Initialized through a call, so M is not a compile-time constant.
    static int defaultM() {
        return 0;
    }
}
