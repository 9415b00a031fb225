/*
 * Turns the map filter dialog into a Hilt fragment. It wraps the attach context so that lookups go
 * through the fragment's component, builds the FragmentComponentManager lazily, and injects the
 * dialog on attach. ensureContextWrapper must run before getContext or either onAttach hands out
 * contextWrapper. Both onAttach overloads share the injected flag, so injection happens once.
 * generatedComponent builds the manager under double-checked locking.
 */
package app.ui.mapfilter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.slide.Checks;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import tormevan.app.features.map.filter.MapFilterDialog;

public abstract class BaseHiltFragment extends app.base.ViewModelBottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Built on the first ensureContextWrapper call from the context present then, and reused by
     * every later call.
     */
    public ContextWrapper contextWrapper;
    public boolean contextAvailable;
    /**
     * Volatile so that the unlocked read in generatedComponent sees a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Called from getContext and from both onAttach overloads, so whichever of these runs first
     * builds the wrapper.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // Stores the flag check's result, which getContext reads once the host context is
            // gone.
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // After detach super.getContext() is null, so this returns null unless contextAvailable is
        // true. In that case the wrapper built earlier is still returned.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    // The dialog is injected once, by whichever onAttach runs first
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // The generated component is cast to ComponentInjector, which throws
            // ClassCastException if it does not implement it.
            ComponentInjector injector = (ComponentInjector)this.generatedComponent();
            MapFilterDialog dialog = (MapFilterDialog)this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater gives views inflated for this fragment a context wrapped for its
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The outer check skips the lock once the manager exists, and the
        // inner check stops two racing threads from each creating one.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The condition holds on the first attach, when no wrapper exists yet, or when the wrapper
        // belongs to the activity being attached. Any other activity gives Checks.require false.
        Checks.require(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ComponentInjector injector = (ComponentInjector)this.generatedComponent();
            MapFilterDialog dialog = (MapFilterDialog)this;
            injector.inject();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so view models requested by this fragment can come
        // from Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
