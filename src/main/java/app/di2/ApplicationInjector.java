/*
 * Declares injection of a RiderApplication's fields; AppComponent2 implements it and
 * HiltApplication calls it.
 */
package app.di2;

import tormevan.app.RiderApplication;

public interface ApplicationInjector {

	void inject(RiderApplication application);

}
