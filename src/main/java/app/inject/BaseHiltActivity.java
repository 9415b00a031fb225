/*
 * Base activity that lazily builds one Hilt ActivityComponentManager and exposes its generated
 * component through get. The constructor registers a ContextAvailableListener, which injects the
 * activity through that component; the injected flag limits this to one injection.
 */
package app.inject;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.provider.Supplier;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseHiltActivity extends AppCompatActivity implements Supplier {
    /**
     * Lock that guards only the first creation of componentManager.
     */
    public final Object componentLock = new Object();
    /**
     * Volatile so the double-checked creation in get publishes a fully built manager to other
     * threads.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Set by ContextAvailableListener just before it injects.
     */
    public boolean injected = false;

    public BaseHiltActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory serves the activity's @HiltViewModel classes and hands the others to the
        // default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object get() {
        // The check outside the lock skips locking once the manager exists; the check inside stops
        // two threads from each creating one.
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
