package app.di2;

/**
 * Built by ActivityComponent.createFactory, which passes that component as activityModule.
 */
public final class ActivityModuleHolder {
    public final AppComponent2 component;
    public final ActivityComponent activityModule;

    public ActivityModuleHolder(AppComponent2 component, AppComponent provider, ActivityComponent activityModule) {
        this.component = component;
        this.activityModule = activityModule;
    }
}
