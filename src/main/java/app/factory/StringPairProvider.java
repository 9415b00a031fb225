/*
 * Builds a new ApiOptions.FromKeys on each get() from two string providers, read first then
 * second, with the constant 4.
 */
package app.factory;

import javax.inject.Provider;

import network.ApiOptions;

public final class StringPairProvider implements Provider {
    public final Provider<String> firstSource;
    public final Provider<String> secondSource;

    public StringPairProvider(Provider<String> firstSource, Provider<String> secondSource) {
        this.firstSource = firstSource;
        this.secondSource = secondSource;
    }

    @Override
    public final Object get() {
        String str = this.firstSource.get();
        String str2 = this.secondSource.get();
        return new ApiOptions.FromKeys(str, str2, 4);
    }
}
