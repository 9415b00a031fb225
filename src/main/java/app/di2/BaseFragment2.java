package app.di2;

import app.provider.AppInjector;

import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * A marker type that only combines retained-component and manager interfaces. It declares no
 * members.
 */
public abstract class BaseFragment2 implements ActivityRetainedComponent, dagger.hilt.android.internal.managers.a_2.a_3,
	dagger.hilt.android.internal.managers.c_2.c_3, AppInjector {
}
