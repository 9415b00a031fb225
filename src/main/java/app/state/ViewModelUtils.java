package app.state;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.l1_2;

import factory.ViewModelFactory;

import runtime.Composer;

import viewmodel.CreationExtras;

public final class ViewModelUtils {
  /**
   * Extras come from the owner's defaults when it offers them, otherwise they are empty; no key is
   * passed.
   */
  public static final ViewModel viewModelWithFactory(Class modelClass, ViewModelStoreOwner owner, ViewModelFactory factory, Composer composer) {
    // e and J bracket the body and stay paired on every path.
    composer.e(1324836815);
    CreationExtras creationExtras;
    if (owner instanceof HasDefaultViewModelProviderFactory) {
      creationExtras = ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras();
    } else {
      creationExtras = CreationExtras.Empty.INSTANCE;
    }
    ViewModel viewModel = createViewModel(owner, modelClass, null, factory, creationExtras);
    composer.J();
    return viewModel;
  }

  public static final ViewModel viewModelWithKey(Class modelClass, ViewModelStoreOwner owner, String key, ViewModelProvider.Factory factory, CreationExtras extras, Composer composer) {
    composer.e(-1439476281);
    ViewModel viewModel = createViewModel(owner, modelClass, key, factory, extras);
    composer.J();
    return viewModel;
  }

  /**
   * Factory precedence: an explicit factory, then the owner's default factory, then a shared
   * NewInstanceFactory.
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
          // The NewInstanceFactory is created on first need and reused by later calls.
          if (ViewModelProvider.NewInstanceFactory.a == null) {
            ViewModelProvider.NewInstanceFactory.a = new ViewModelProvider.NewInstanceFactory();
          }
          defaultFactory = ViewModelProvider.NewInstanceFactory.a;
        }
        // This path takes its extras from l1_2.a(owner) and ignores the extras argument.
        viewModelProvider = new ViewModelProvider(viewModelStore, defaultFactory, l1_2.a(owner));
      }
    }
    // A non-null key uses the keyed lookup; null uses the lookup by class only.
    if (str != null) {
      return (VM) viewModelProvider.b(cls, str);
    }
    return viewModelProvider.a(cls);
  }
}
