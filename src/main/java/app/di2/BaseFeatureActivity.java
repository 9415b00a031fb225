/*
 * Joins Hilt's fragment view model factory entry point with the app's fragment injectors, both
 * FragmentInjector interfaces, Refreshable and FragmentComponent. It declares no members and
 * leaves every method to a subclass.
 */
package app.di2;

import app.inject.BlankFragmentInjector;
import app.provider.AppInjector;
import app.ui.mapfilter.ComponentInjector;

import stationinfo.StationInfoInjector;

import feature.FeatureFragmentInjector;

import tormevan.app.features.map.MapFragmentInjector;

import sharing.map.coroutines.FragmentInjector;
import sharing.map.coroutines.Refreshable;



import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseFeatureActivity implements DefaultViewModelFactories.FragmentEntryPoint, AppInjector, BlankFragmentInjector,
	FeatureFragmentInjector, MapFragmentInjector, ComponentInjector, StationInfoInjector, app.hilt.base.FragmentInjector,
	FragmentInjector, Refreshable, FragmentComponent {
}
