/*
 * Application base that owns the single app component and, on the first onCreate, has it inject
 * the RiderApplication's fields. ApplicationComponentManager creates the component lazily from the
 * supplier below, and get exposes it.
 */
package app.di2;

import app.provider.Supplier;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import modules.NetworkModule;

import providers.ApiModule;
import providers.CoreModule;

import tormevan.app.RiderApplication;

public abstract class HiltApplication extends Application implements Supplier {
	/**
	 * Once true, later onCreate calls skip injection.
	 */
	public boolean hiltInject = false;
	public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
		// The app-wide component, built once, on the first get() of the manager.
		@Override
		public Object get() {
			return new AppComponent2(new ApplicationContextModule(HiltApplication.this), new ApiModule(), new CoreModule(), new NetworkModule());
		}
	});

	@Override
	public void onCreate() {
		// Injects the application only once, before the base onCreate runs.
		if (!hiltInject) {
			// The flag is set before injecting. The cast to RiderApplication that follows throws
			// ClassCastException if this application is any other subclass.
			hiltInject = true;
			((ApplicationInjector) get()).inject((RiderApplication) this);
		}
		super.onCreate();
	}

	@Override
	public final Object get() {
		return componentManager.generatedComponent();
	}
}
