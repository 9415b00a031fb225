/*
 * Collects the per-view-model inputs through chained setters, then passes them, with the app
 * component and the AppComponent, to the dv.ViewModelComponentImpl that build creates.
 */
package app.di2;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Holds the app component and an AppComponent, and builds the view model component with the
 * handle of the view model being created.
 */
public final class ViewModelComponentImpl implements ViewModelComponentBuilder {
  public SavedStateHandle viewModelStore;
  public ViewModelLifecycle viewModelLifecycle;
  public final AppComponent2 appComponent;
  public final AppComponent sync;

  public ViewModelComponentImpl(AppComponent2 appComponent, AppComponent sync) {
    this.appComponent = appComponent;
    this.sync = sync;
  }

  @Override
  public final ViewModelComponentImpl savedStateHandle(SavedStateHandle handle) {
    // The setters may be called in any order and each returns this. build passes whatever handle
    // is stored, which is null if savedStateHandle was never called.
    this.viewModelStore = handle;
    return this;
  }

  @Override
  public final ViewModelComponentImpl viewModelLifecycle(ViewModelLifecycle lifecycle) {
    this.viewModelLifecycle = lifecycle;
    return this;
  }

  @Override
  public final ViewModelComponent build() {
    return new dv.ViewModelComponentImpl(appComponent, sync, viewModelStore);
  }
}
