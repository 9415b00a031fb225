/*
 * Provides a new RequestMapper on each get() call. It passes the mapper a lazy handle to the
 * ko.a_2 provider rather than a resolved instance.
 */
package app.injection.launcher;

public final class AnalyticsHelperFactory implements javax.inject.Provider {

    public final javax.inject.Provider<ko.a_2> contextProvider;

    public AnalyticsHelperFactory(dagger.internal.DelegateFactory contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final RequestMapper get() {
        // The lazy handle defers reading the provider until the mapper uses it. PaymentComponent
        // passes its DelegateFactory here, and that factory's delegate is built from apiProvider,
        // which itself depends on this factory.
        tr.a_2 context = dagger.internal.DoubleCheck.lazy(this.contextProvider);
        return new RequestMapper(context);
    }
}
