package app.di2;

import app.provider.AppInjector;

import viewmodels.ViewModelFactory;

/**
 * A marker type that combines the factories entry point with AppInjector. It declares no members.
 */
public abstract class BaseService implements ViewModelFactory.FactoriesEntryPoint, AppInjector {
}
