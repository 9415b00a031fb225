/*
 * Builds a do_.a_2 from the provided Context's package name on each get(). PaymentComponent wraps
 * it in DoubleCheck, so there the name is read only once.
 */
package app.injection.launcher;

import android.content.Context;

public final class PackageInfoFactory implements javax.inject.Provider {

    public final javax.inject.Provider<Context> contextProvider;

    public PackageInfoFactory(dagger.internal.InstanceFactory contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final do_.a_2 get() {
        Context context = contextProvider.get();
        return new do_.a_2(context.getPackageName());
    }
}
