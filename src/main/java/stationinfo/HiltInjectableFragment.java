/*
 * Base class that wires Hilt into a bottom-sheet dialog fragment. On attach it builds a context
 * wrapper once, then fetches the component from get and calls inject on it once. get creates the
 * FragmentComponentManager lazily under a lock. getContext and the layout inflater both hand out
 * contexts wrapped for this fragment, and the default ViewModel factory is routed through Hilt.
 */
package stationinfo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.slide.Checks;

import app.base.ViewModelBottomSheetDialogFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.provider.Supplier;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import tormevan.app.features.map.stationinfo.StationInfoDialog;

public abstract class HiltInjectableFragment extends ViewModelBottomSheetDialogFragment implements Supplier {
    /**
     * Volatile so the unlocked null check in get sees a fully published manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Holds the result of isFragmentGetContextFixDisabled; when true, getContext still returns the
     * wrapper after the base context has become null.
     */
    public boolean contextChecked;
    /**
     * Set before inject so the two onAttach overrides inject at most once per fragment instance.
     */
    public boolean injected;

    public HiltInjectableFragment() {
        super();
        this.componentLock = new Object();
        this.injected = false;
    }

    public final void initContextWrapper() {
        // Built only once, so later attaches keep the first wrapper, which onAttach(Activity)
        // checks against the new activity.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag false, callers get null instead of the wrapper.
        if (super.getContext() != null || this.contextChecked) {
            initContextWrapper();
            return this.contextWrapper;
        }
        return null;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // The component must implement StationInfoInjector and this fragment must be a
            // StationInfoDialog, or these casts throw.
            StationInfoInjector injector = (StationInfoInjector) get();
            StationInfoDialog dialog = (StationInfoDialog) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // The condition holds only on a first attach, or on a re-attach to the same activity the
        // existing wrapper belongs to.
        Checks.require(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            StationInfoInjector injector = (StationInfoInjector) get();
            StationInfoDialog dialog = (StationInfoDialog) this;
            injector.inject();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory so view models are created through Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapped for this fragment rather than the plain one.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object get() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The second check under the lock keeps two racing threads from each creating a
                // manager.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }
}
