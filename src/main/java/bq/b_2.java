/*
 * Component whose nested builder collects maps, an intent, a handler, a set and a scope through
 * chained setters before build. a then yields a tp.g_2.
 */
package bq;

import com.stripe.android.model.StripeIntent;

import eq.u0_2;

import java.util.Map;
import java.util.Set;

import tp.g_2;

import wp.f2_2;

import kotlinx.coroutines.CoroutineScope;

public interface b_2 {

    public interface a_2 {
        a_2 a(Map<u0_2, String> map);

        a_2 b(String str);

        a_2 c(Map<u0_2, String> map);

        a_2 d(f2_2 payloadHandler);

        a_2 e(StripeIntent stripeIntent);

        a_2 f(Set<u0_2> set);

        a_2 g(CoroutineScope coroutineScope);

        b_2 build();
    }

    g_2 a();
}
