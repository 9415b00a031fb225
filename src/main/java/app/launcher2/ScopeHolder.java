/*
 * RemoteSource subclass that only keeps the given StripeKeyService in its public delegate field.
 */
package app.launcher2;

import app.data2.RemoteSource;

public final class ScopeHolder extends RemoteSource {
    public final StripeKeyService delegate;

    public ScopeHolder(StripeKeyService stripeKeyService) {
        this.delegate = stripeKeyService;
    }
}
