package app.injection.launcher;

import android.content.Context;

public final class PackageInfoFactory implements vs.a_2 {

    public final vs.a_2<Context> contextProvider;

    public PackageInfoFactory(cs.d_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Only the context's package name is kept in the built do_.a_2.
     */
    @Override
    public final do_.a_2 get() {
        Context context = contextProvider.get();
        return new do_.a_2(context.getPackageName());
    }
}
