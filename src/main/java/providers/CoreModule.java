package providers;

/**
 * The module of the core bindings. Its bindings need no instance state; AppComponent2 keeps the
 * instance it was built with.
 */
public final class CoreModule {
}
