/*
 * Keeps a reference to an AppComponent2 in a single final field.
 */
package app.di2;

public final class ModuleHolder {
    public final AppComponent2 component;

    public ModuleHolder(AppComponent2 component) {
        this.component = component;
    }
}
