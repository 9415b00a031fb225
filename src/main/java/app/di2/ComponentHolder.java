package app.di2;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Returned by AppComponent.activityComponentBuilder, pairing the parent component with that
 * AppComponent. It builds the component of the activity it is given.
 */
public final class ComponentHolder implements ActivityComponentBuilder {
    public final AppComponent2 appComponent;
    public final AppComponent provider;

    public ComponentHolder(AppComponent2 component, AppComponent provider) {
        this.appComponent = component;
        this.provider = provider;
    }

    public Activity activity;

    @Override
    public final ComponentHolder activity(Activity activity) {
        this.activity = activity;
        return this;
    }

    @Override
    public final ActivityComponent build() {
        return new app.di2.ActivityComponent(appComponent, provider, activity);
    }
}
