/*
 * Provider that returns a new PollingSubcomponentBuilderImpl on every get(), each tied to the same
 * AppComponent through its self reference.
 */
package payment.di;

import javax.inject.Provider;

public final class PollingBuilderProvider implements Provider {
    public final AppComponent component;

    public PollingBuilderProvider(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public final Object get() {
        return new PollingSubcomponentBuilderImpl(this.component.self);
    }
}
