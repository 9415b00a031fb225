/*
 * Fetches or creates a ViewModel from an owner's ViewModelStore during composition. Both
 * composable entry points open a replaceable group, choose creation extras and pass control to
 * createViewModel. createViewModel picks a factory and asks a ViewModelProvider for the instance,
 * so calls with the same store, class and key get the same ViewModel.
 */
package app.state;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.internal.ViewModelProviders;

import androidx.lifecycle.viewmodel.CreationExtras;

import androidx.compose.runtime.Composer;

public final class ViewModelUtils {
  /**
   * Passes no key, so the model is stored under the provider's default key for its class. Extras
   * come from the owner when it supplies defaults; otherwise they are empty.
   */
  public static final ViewModel viewModelWithFactory(Class modelClass, ViewModelStoreOwner owner, ViewModelProvider.Factory factory, Composer composer) {
    // The replaceable group brackets the body and stay paired on every path.
    composer.startReplaceableGroup(1324836815);
    CreationExtras creationExtras;
    if (owner instanceof HasDefaultViewModelProviderFactory) {
      creationExtras = ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras();
    } else {
      creationExtras = CreationExtras.Empty.INSTANCE;
    }
    ViewModel viewModel = createViewModel(owner, modelClass, null, factory, creationExtras);
    composer.endReplaceableGroup();
    return viewModel;
  }

  /**
   * Unlike viewModelWithFactory, the caller supplies both the extras and a key, which lets several
   * instances of one class live in the same store.
   */
  public static final ViewModel viewModelWithKey(Class modelClass, ViewModelStoreOwner owner, String key, ViewModelProvider.Factory factory, CreationExtras extras, Composer composer) {
    composer.startReplaceableGroup(-1439476281);
    ViewModel viewModel = createViewModel(owner, modelClass, key, factory, extras);
    composer.endReplaceableGroup();
    return viewModel;
  }

  /**
   * The factory is chosen in this order: an explicit factory, then the owner's default factory,
   * then NewInstanceFactory, which needs a public no-argument constructor on the class.
   */
  public static final <VM extends ViewModel> VM createViewModel(ViewModelStoreOwner owner, Class<VM> cls, String str, ViewModelProvider.Factory factory, CreationExtras extras) {
    ViewModelProvider viewModelProvider;
    if (factory != null) {
      viewModelProvider = new ViewModelProvider(owner.getViewModelStore(), factory, extras);
    } else {
      if (owner instanceof HasDefaultViewModelProviderFactory) {
        viewModelProvider = new ViewModelProvider(owner.getViewModelStore(), ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory(), extras);
      } else {
        ViewModelStore viewModelStore = owner.getViewModelStore();
        ViewModelProvider.Factory defaultFactory;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
          defaultFactory = ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory();
        } else {
          defaultFactory = ViewModelProvider.NewInstanceFactory.Companion.getInstance();
        }
        // This path takes the owner's default extras and ignores the extras argument.
        viewModelProvider = new ViewModelProvider(viewModelStore, defaultFactory, ViewModelProviders.INSTANCE.getDefaultCreationExtras$lifecycle_viewmodel_release(owner));
      }
    }
    // A non-null key stores and looks up the model under that key; a null key uses the provider's
    // class-based default key.
    if (str != null) {
      return (VM) viewModelProvider.get(str, cls);
    }
    return viewModelProvider.get(cls);
  }
}
