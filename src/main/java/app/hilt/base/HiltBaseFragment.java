/*
 * Base dialog fragment that wires a Hilt fragment component into its lifecycle. On attach it wraps
 * the host context in a component context wrapper, lazily builds the component manager and injects
 * once. getContext and the layout inflater hand out that wrapped context, and Hilt's default
 * factories wrap the view model factory. ensureComponentContext must run before getContext can
 * return a wrapper; both onAttach overloads and getContext call it.
 */
package app.hilt.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.slide.Checks;

import app.base.BaseDialogFragment;

import app.provider.Supplier;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import tormevan.app.features.map.locationpermission.LocationPermissionDialog;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseFragment extends BaseDialogFragment implements Supplier {

    /**
     * Created on the first ensureComponentContext call and reused afterwards. Later calls never
     * replace it.
     */
    public ContextWrapper componentContext;
    /**
     * True when Hilt's getContext fix flag is disabled. In that case getContext keeps returning
     * the wrapper after the fragment detaches.
     */
    public boolean hasParentContext;
    public final Object componentLock;
    public volatile FragmentComponentManager componentManager;
    /**
     * Keeps injection to a single run per fragment, because both onAttach overloads can run during
     * one attach.
     */
    public boolean injected;

    public HiltBaseFragment() {
        componentLock = new Object();
        injected = false;
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before the first attach the parent context is null and the flag is false, so this
        // returns null, as a plain fragment would.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) get();
            // checks that this fragment is a LocationPermissionDialog
            LocationPermissionDialog dialog = (LocationPermissionDialog) this;
            injector.inject2();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see the component context wrapper rather than the
        // bare host context.
        return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }

    @Override
    public final Object get() {
        // Double-checked locking on a volatile field, so that concurrent callers build at most one
        // manager.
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
        ContextWrapper contextWrapper = componentContext;
        // Fails if the fragment is reattached to a different activity than the one its wrapper was
        // built from. On the first attach the wrapper is null and the check passes.
        Checks.require(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) get();
            // checks that this fragment is a LocationPermissionDialog
            LocationPermissionDialog dialog = (LocationPermissionDialog) this;
            injector.inject2();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
