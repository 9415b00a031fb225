package app.injection.launcher;

public final class RequestFactoryProvider implements vs.a_2 {
    public final vs.a_2<ko.a_2> contextProvider;
    public final vs.a_2<do_.a_2> requestDataProvider;

    public RequestFactoryProvider(vs.a_2<ko.a_2> contextProvider, vs.a_2<do_.a_2> requestDataProvider) {
        this.contextProvider = contextProvider;
        this.requestDataProvider = requestDataProvider;
    }

    @Override
    public final ParamsMapper get() {
        // The first provider is passed on as a tr.a_2 through cs.c_2.a and is not read with get()
        // here.
        tr.a_2 apiVersion = cs.c_2.a(contextProvider);
        do_.a_2 requestData = requestDataProvider.get();
        return new ParamsMapper(apiVersion, requestData);
    }
}
