/*
 * Hands out a fresh LauncherComponentBuilder on each get(). Every builder is tied to the same
 * parent LauncherComponent through its self field.
 */
package app.injection.launcher;

public final class LauncherBuilderProvider implements javax.inject.Provider {
    public final LauncherComponent component;

    public LauncherBuilderProvider(LauncherComponent component) {
        this.component = component;
    }

    @Override
    public final LauncherSubcomponent.Builder get() {
        return new LauncherComponentBuilder(component.self);
    }
}
