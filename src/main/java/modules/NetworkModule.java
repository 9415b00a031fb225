package modules;

/**
 * The module of the network bindings. Its bindings need no instance state; AppComponent2 keeps
 * the instance it was built with.
 */
public final class NetworkModule {
}
