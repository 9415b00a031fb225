package app.di2;

/**
 * Returned by AppComponent.createActivityFactory, pairing the parent component with that
 * AppComponent.
 */
public final class ComponentHolder {
    public final AppComponent2 appComponent;
    public final AppComponent provider;

    public ComponentHolder(AppComponent2 component, AppComponent provider) {
        this.appComponent = component;
        this.provider = provider;
    }
}
