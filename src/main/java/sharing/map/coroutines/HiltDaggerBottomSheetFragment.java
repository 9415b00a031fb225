/*
 * Base class for the vehicle card bottom sheet that sets up Hilt injection. It lazily builds one
 * FragmentComponentManager and wraps the host context in Hilt's fragment context wrapper. On first
 * attach it fetches the generated component, casts it to Refreshable and calls refresh. Both
 * onAttach overloads do the same work behind the injected flag, so whichever runs first injects
 * and the other skips. getContext, the layout inflater and the default view-model factory all go
 * through Hilt's wrappers.
 */
package sharing.map.coroutines;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import app.provider.Supplier;
import tormevan.app.features.sharing.map.SharingVehicleCardFragment;
import app.slide.Checks;
import vehiclecard.BaseVehicleCardFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltDaggerBottomSheetFragment extends BaseVehicleCardFragment implements Supplier {

    /**
     * volatile so that the double-checked creation in get publishes a fully built manager to other
     * threads without taking the lock on every call.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before refresh runs, so a second onAttach on the same instance never injects again.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Returns null while the base context is null, unless isHiltContext was set when the
        // wrapper was created; otherwise it returns the wrapper, creating it on first use.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean isHiltContext;

    public final void initContextWrapper() {
        // Created only once; later calls keep the first wrapper, and the flag is read from the
        // base context at that moment.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            Refreshable injectable = (Refreshable) get();
            // Fails early if this is not the vehicle card fragment
            SharingVehicleCardFragment fragment = (SharingVehicleCardFragment) this;
            injectable.refresh();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment use a clone of the inflater whose context
        // FragmentComponentManager has wrapped with this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object get() {
        // Double-checked locking on componentLock: the outer check skips the lock once the manager
        // exists, and the inner check stops two threads from both creating one.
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
        // Fails when the fragment is attached to an activity different from the one its existing
        // wrapper was built for; a first attach, before any wrapper exists, always passes.
        Checks.require(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            Refreshable injectable = (Refreshable) get();
            // Fails early if this is not the vehicle card fragment
            SharingVehicleCardFragment fragment = (SharingVehicleCardFragment) this;
            injectable.refresh();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory with Hilt's fragment factory, so view models obtained from this
        // fragment by default are built through it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
