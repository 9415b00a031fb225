package app.injection.launcher;

public final class AnalyticsHelperFactory implements vs.a_2 {

    public final vs.a_2<ko.a_2> contextProvider;

    public AnalyticsHelperFactory(cs.b_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Like RequestFactoryProvider, this passes the provider on as a tr.a_2 without calling get().
     */
    @Override
    public final RequestMapper get() {
        tr.a_2 context = cs.c_2.a(this.contextProvider);
        return new RequestMapper(context);
    }
}
