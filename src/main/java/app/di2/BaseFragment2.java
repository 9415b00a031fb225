/*
 * Activity-retained level type: it joins ActivityRetainedComponent with the entry points for
 * building activity components and reading the retained lifecycle, plus AppInjector, and declares
 * nothing itself.
 */
package app.di2;

import app.provider.AppInjector;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;

public abstract class BaseFragment2 implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
	HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, AppInjector {
}
