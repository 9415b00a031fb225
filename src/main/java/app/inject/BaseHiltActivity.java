package app.inject;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import app.provider.Supplier;
import app.viewmodel.KeyedViewModelFactory;
import app.viewmodel.ViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import java.util.Set;

/**
 * Base for a Hilt activity. Injection is not done here. It runs through the listener added in the
 * constructor, once the context becomes available.
 */
public abstract class BaseHiltActivity extends AppCompatActivity implements Supplier {
    public final Object componentLock = new Object();
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;

    public BaseHiltActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        ViewModelFactories.Config config = ((ViewModelFactories.ActivityEntryPoint) com.google.gson.internal.f_2.t(ViewModelFactories.ActivityEntryPoint.class, this)).getConfig();
        // The getClass() calls act as null checks. A null config or default factory throws here
        // instead of inside the keyed factory.
        config.getClass();
        defaultViewModelProviderFactory.getClass();
        ViewModelComponentBuilder componentBuilder = config.componentBuilder;
        Set<String> viewModelKeys = config.viewModelKeys;
        return new KeyedViewModelFactory(viewModelKeys, defaultViewModelProviderFactory, componentBuilder);
    }

    @Override
    public final Object get() {
        // Double-checked locking on a volatile field: one component manager per activity, even
        // under concurrent get() calls.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
