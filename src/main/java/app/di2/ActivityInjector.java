/*
 * Acts as the fragment-level component that ActivityModuleHolder.build creates. It fills fragment
 * fields from the singleton component's providers and from the owning activity, and leaves
 * view-model factory creation to the activity component. The inject, refresh and onResume
 * overrides have empty bodies.
 */
package app.di2;

import android.content.Context;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;

import tormevan.app.features.BlankFragment;
import tormevan.app.features.SecondActivity;
import tormevan.app.features.belmetra.BelmeTraFragment;
import tormevan.app.features.map.MapFragment;
import tormevan.app.features.map.RotationVectorSensorObserver;

public final class ActivityInjector extends BaseFeatureActivity {
    public final AppComponent2 component;
    public final ActivityComponent activityModule;

    public ActivityInjector(AppComponent2 component, ActivityComponent activityModule) {
        this.component = component;
        this.activityModule = activityModule;
    }

    @Override
    public final void injectBlankFragment(BlankFragment frag) {
        // Assigns whatever dispatcherProvider yields to the fragment's viewModel field.
        frag.viewModel = this.component.dispatcherProvider.get();
    }

    @Override
    public final void inject() {

    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegating gives fragment view models the same name set as their activity, but a new
        // factory is still built on each call.
        return this.activityModule.getHiltInternalFactoryFactory();
    }

    @Override
    public final void inject2() {

    }

    @Override
    public final void inject3() {

    }

    @Override
    public final void refresh() {

    }

    @Override
    public final void injectBelmeTraFragment(BelmeTraFragment frag) {
        AppComponent2 singletonComponent = this.component;
        frag.locationObserver = singletonComponent.locationObserverProvider.get();
        // Both fields come from the singleton providers. observerProvider is the same provider
        // ActivityComponent uses for SecondActivity.
        frag.stateRepository = singletonComponent.observerProvider.get();
    }

    @Override
    public final void onResume() {

    }

    @Override
    public final void injectMapFragment(MapFragment frag) {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.component.appModule);
        Preconditions.checkNotNull(context);
        // The sensor observer receives the null-checked application context and the owning
        // activity cast to SecondActivity. A new observer is created for each injected fragment.
        frag.rotationVectorSensorObserver = new RotationVectorSensorObserver(context, (SecondActivity) this.activityModule.activity);
    }
}
