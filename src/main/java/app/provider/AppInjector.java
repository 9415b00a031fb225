package app.provider;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Implemented by every generated component of the app, which lets Hilt's EntryPoints hand out a
 * component as any of the entry points it implements.
 */
public interface AppInjector extends GeneratedComponent {
}
