package app.injection.launcher;

public final class RequestFactoryProvider implements javax.inject.Provider {
    public final javax.inject.Provider<ko.a_2> contextProvider;
    public final javax.inject.Provider<do_.a_2> requestDataProvider;

    public RequestFactoryProvider(javax.inject.Provider<ko.a_2> contextProvider, javax.inject.Provider<do_.a_2> requestDataProvider) {
        this.contextProvider = contextProvider;
        this.requestDataProvider = requestDataProvider;
    }

    @Override
    public final ParamsMapper get() {
        // The first provider is passed on as a tr.a_2 through dagger.internal.DoubleCheck.lazy and is not read with get()
        // here.
        tr.a_2 apiVersion = dagger.internal.DoubleCheck.lazy(contextProvider);
        do_.a_2 requestData = requestDataProvider.get();
        return new ParamsMapper(apiVersion, requestData);
    }
}
