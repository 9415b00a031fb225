package app.di2;

import androidx.lifecycle.w0_2;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Holds the app component and an AppComponent. Nothing here assigns viewModelStore.
 */
public final class ViewModelComponentImpl implements ViewModelComponentBuilder {
  public w0_2 viewModelStore;
  public final AppComponent2 appComponent;
  public final AppComponent sync;

  public ViewModelComponentImpl(AppComponent2 appComponent, AppComponent sync) {
    this.appComponent = appComponent;
    this.sync = sync;
  }
}
