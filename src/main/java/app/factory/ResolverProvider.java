/*
 * Reads a ConfigSource on every get() call and wraps its read() result, with the constant 5, in a
 * new ApiOptions.FromSource.
 */
package app.factory;

import config.ConfigSource;

import javax.inject.Provider;

import network.ApiOptions;

public final class ResolverProvider implements Provider {
    public final Provider<ConfigSource> source;

    public ResolverProvider(Provider<ConfigSource> source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        ConfigSource configSource = this.source.get();
        return new ApiOptions.FromSource(configSource.read(), 5);
    }
}
