/*
 * Gathers Hilt's singleton entry points and the app's injector interfaces into one abstract type
 * with no members of its own, which AppComponent2 extends and implements.
 */
package app.di2;

import app.provider.AppInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;

public abstract class AppComponentBase implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, AppInjector, ApplicationInjector {
}
