package app.ui.mapfilter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.slide.j0_2;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import tormevan.app.features.map.filter.MapFilterDialog;

/**
 * Hilt plumbing for MapFilterDialog: a context wrapper, a lazily created component manager and
 * one-time injection.
 */
public abstract class BaseHiltFragment extends app.base.BaseBottomSheetDialogFragment implements bs.b_2 {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean contextAvailable;
    /**
     * Volatile so the unlocked first check in y() sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
            contextAvailable = wr.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null unless contextAvailable was recorded. Otherwise the
        // wrapper is built on first request.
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
            ComponentInjector injector = (ComponentInjector)this.y();
            // This cast throws for any subclass other than MapFilterDialog.
            MapFilterDialog dialog = (MapFilterDialog)this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a wrapper tied to this fragment rather than the plain inflater
        // context.
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object y() {
        // Double-checked lock: the second check inside the lock keeps two threads from each
        // creating a manager.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }

        return this.componentManager.y();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager$FragmentContextWrapper contextWrapper = this.contextWrapper;
        // The check passes only when no wrapper exists yet or f_2.b of it is this same activity.
        j0_2.f(contextWrapper == null || dagger.hilt.android.internal.managers.f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ComponentInjector injector = (ComponentInjector)this.y();
            MapFilterDialog dialog = (MapFilterDialog)this;
            injector.inject();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return yr.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
