package providers;

/**
 * The module of the API bindings. Its bindings need no instance state; AppComponent2 keeps the
 * instance it was built with.
 */
public final class ApiModule {
}
