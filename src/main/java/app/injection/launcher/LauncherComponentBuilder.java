/*
 * Collects the two per-launcher inputs, an enabled flag and a w0_2, through chained setters.
 * build() then creates a LauncherComponentImpl on the shared parent LauncherComponent. The setters
 * can be called in any order or more than once, and the last value wins.
 */
package app.injection.launcher;

import androidx.lifecycle.w0_2;

public final class LauncherComponentBuilder implements LauncherSubcomponent.Builder {

    public final LauncherComponent component;

    /**
     * Boxed so that null can mean the flag was never set.
     */
    public Boolean enabled;

    public w0_2 lifecycleOwner;

    public LauncherComponentBuilder(LauncherComponent component) {
        this.component = component;
    }

    @Override
    public final LauncherComponentBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    @Override
    public final LauncherComponentBuilder setLifecycleOwner(w0_2 lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        return this;
    }

    @Override
    public final LauncherSubcomponent build() {
        // build() throws IllegalStateException if either setter was never called; enabled is
        // checked first.
        dagger.internal.Preconditions.checkBuilderRequirement(enabled, Boolean.class);
        dagger.internal.Preconditions.checkBuilderRequirement(lifecycleOwner, w0_2.class);
        return new LauncherComponentImpl(component, enabled, lifecycleOwner);
    }
}
