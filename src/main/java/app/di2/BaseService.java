/*
 * View model level type joining ViewModelComponent with the view model factories entry point and
 * AppInjector.
 */
package app.di2;

import app.provider.AppInjector;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

public abstract class BaseService implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, AppInjector, ViewModelComponent {
}
