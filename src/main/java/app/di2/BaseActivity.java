package app.di2;

import app.inject.SecondActivityInjector;

import app.provider.AppInjector;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ActivityCreatorEntryPoint;
import viewmodels.ViewModelFactories;

/**
 * A marker type that only combines activity entry-point interfaces. It declares no members.
 */
public abstract class BaseActivity implements ViewModelFactories.ActivityEntryPoint, ActivityCreatorEntryPoint,
	dagger.hilt.android.internal.managers.f_2.a_2, AppInjector, SecondActivityInjector {
}
