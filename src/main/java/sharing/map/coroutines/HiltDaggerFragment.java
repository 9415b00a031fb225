/*
 * Base class for the map fragment that wires it into Hilt. A FragmentComponentManager is created
 * once, on demand, under a lock. The fragment's context is wrapped through
 * FragmentComponentManager. On the first onAttach call, the generated component is cast to
 * FragmentInjector and inject is called. The two onAttach overloads share the injected flag, so
 * injection happens once per instance whichever is called. Context lookups, layout inflation and
 * the default view-model factory all pass through Hilt.
 */
package sharing.map.coroutines;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import app.base.BaseFragment2;
import app.provider.Supplier;
import app.slide.Checks;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltDaggerFragment extends Fragment implements Supplier {

    /**
     * volatile lets get read the manager without locking once it is set, while still seeing a
     * fully constructed object.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Flipped before inject runs, so a repeat attach does not inject twice.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // With no base context, meaning the fragment is not attached, this returns null unless
        // isHiltContext is true; otherwise it returns the lazily created wrapper.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public ContextWrapper contextWrapper;
    public boolean isHiltContext;

    public final void initContextWrapper() {
        // Only the first call builds the wrapper and reads the flag; later calls leave both as
        // they are, even if the base context has changed.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            FragmentInjector injectable = (FragmentInjector) get();
            // Fails early if this is not the map fragment
            SharingMapFragment fragment = (SharingMapFragment) this;
            injectable.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The returned inflater is a clone whose context is wrapped with this fragment, so views
        // it creates see the wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object get() {
        // Double-checked locking on componentLock: a cheap unlocked read first, then a locked
        // recheck so only one manager is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A re-attach is accepted only to the same activity the wrapper already resolves to; the
        // check passes trivially when no wrapper exists yet.
        Checks.require(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            FragmentInjector injectable = (FragmentInjector) get();
            // Fails early if this is not the map fragment
            SharingMapFragment fragment = (SharingMapFragment) this;
            injectable.inject();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Default view models for this fragment come from Hilt's fragment factory, layered over
        // the base factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }



}
