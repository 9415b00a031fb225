/*
 * Contract for the 3DS2 subcomponent. Its builder takes args, an Application and a w0_2, and the
 * built subcomponent supplies the f_2 service. Threeds2ComponentBuilder and Threeds2ComponentImpl
 * implement it.
 */
package app.injection.launcher;

import android.app.Application;

import androidx.lifecycle.w0_2;

public interface Threeds2Subcomponent {
    com.stripe.android.payments.core.authentication.threeds2.f_2 getThreeDs2Service();

    public static interface Threeds2SubcomponentBuilder {

        Threeds2SubcomponentBuilder setArgs(com.stripe.android.payments.core.authentication.threeds2.d_2.a_2 args);
        Threeds2SubcomponentBuilder setApplication(Application application);
        Threeds2SubcomponentBuilder setLifecycleOwner(w0_2 owner);

        Threeds2Subcomponent build();
    }
}
