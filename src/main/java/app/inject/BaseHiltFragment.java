/*
 * Base fragment for Hilt injection: it wraps the host context in a FragmentComponentManager
 * wrapper, returns that wrapper from getContext and from layout inflation, lazily builds a
 * component manager, and injects itself as a BlankFragment once. Both onAttach overloads call
 * ensureContextWrapper before injecting, so the wrapper exists before the component is used. The
 * Activity overload also rejects reattachment to a different activity.
 */
package app.inject;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.provider.Supplier;
import app.slide.Checks;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import tormevan.app.features.BlankFragment;

public abstract class BaseHiltFragment extends Fragment implements Supplier {
    /**
     * Built once in ensureContextWrapper and kept; it stays non-null after the first attach.
     */
    public ContextWrapper contextWrapper;
    /**
     * Holds the result of isFragmentGetContextFixDisabled; when true, getContext keeps returning
     * the wrapper even after the base context becomes null.
     */
    public boolean contextAvailable;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;

    public BaseHiltFragment() {
    }

    public BaseHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        boolean sameActivity = true;
        // On the first attach the wrapper is null, so the check passes; later it fails only if the
        // wrapper's activity differs from the new one.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Checks.require(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            // The flag is set before injecting, so later attaches skip injection.
            this.injected = true;
            ((BlankFragmentInjector) get()).injectBlankFragment((BlankFragment) this);
        }
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // super.getContext is used because the overridden getContext calls back into this
            // method.
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        Context context = super.getContext();
        // When detached this returns null unless the fix flag is set.
        if (context == null && !this.contextAvailable) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((BlankFragmentInjector) get()).injectBlankFragment((BlankFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a wrapper so views inflated for this fragment see the Hilt
        // context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object get() {
        // Same double-checked creation as in BaseHiltActivity.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
