/*
 * Bundles Hilt's activity-level entry points, the view model factory creator, the fragment
 * component builder and the app's own injectors under ActivityComponent. It declares no members,
 * so every method comes from these interfaces.
 */
package app.di2;

import app.inject.SecondActivityInjector;

import app.provider.AppInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseActivity implements DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
	FragmentComponentManager.FragmentComponentBuilderEntryPoint, AppInjector, SecondActivityInjector,
	dagger.hilt.android.components.ActivityComponent {
}
