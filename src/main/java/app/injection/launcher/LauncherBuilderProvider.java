package app.injection.launcher;

public final class LauncherBuilderProvider implements vs.a_2 {
    public final LauncherComponent component;

    public LauncherBuilderProvider(LauncherComponent component) {
        this.component = component;
    }

    /**
     * Each get() returns a new builder bound to the same parent component.
     */
    @Override
    public final LauncherSubcomponent.Builder get() {
        return new LauncherComponentBuilder(component.self);
    }
}
