package app.di2;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Built by ActivityComponent.fragmentComponentBuilder, which passes that component as
 * activityModule. It builds the component of the fragment it is given.
 */
public final class ActivityModuleHolder implements FragmentComponentBuilder {
    public final AppComponent2 component;
    public final ActivityComponent activityModule;

    public ActivityModuleHolder(AppComponent2 component, AppComponent provider, ActivityComponent activityModule) {
        this.component = component;
        this.activityModule = activityModule;
    }

    public Fragment fragment;

    @Override
    public final ActivityModuleHolder fragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    @Override
    public final FragmentComponent build() {
        return new ActivityInjector(component, activityModule);
    }
}
