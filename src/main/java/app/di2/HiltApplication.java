package app.di2;

import app.provider.Supplier;

import base.BaseApplication;

import tormevan.app.RiderApplication;

/**
 * Subclasses must be RiderApplication, because onCreate casts this to it. get() must return an
 * ApplicationInjector.
 */
public abstract class HiltApplication extends BaseApplication implements Supplier {
	public boolean hiltInject = false;
	public final dagger.hilt.android.internal.managers.d_2 componentManager = new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {});

	@Override
	public void onCreate() {
		// Injects the application only once, before the base onCreate runs.
		if (!hiltInject) {
			// The flag is set before inject runs.
			hiltInject = true;
			((ApplicationInjector) get()).inject((RiderApplication) this);
		}
		// This runs after injection, so the injected fields are set before base onCreate starts.
		super.onCreate();
	}

	@Override
	public final Object get() {
		return componentManager.y();
	}
}
