/*
 * Returns a new HostComponentBuilder on every get(). Each builder receives the host component's
 * instance field, so all builders share one parent.
 */
package app.injection.launcher;

public final class LauncherProvider implements javax.inject.Provider {

    public final HostComponent component;

    public LauncherProvider(HostComponent component) {
        this.component = component;
    }

    @Override
    public final HostComponentBuilder get() {
        return new HostComponentBuilder(component.instance);
    }
}
