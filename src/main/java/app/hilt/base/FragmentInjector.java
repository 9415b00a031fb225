/*
 * Single-method hook that the fragment's generated component is cast to so it can run injection.
 */
package app.hilt.base;

public interface FragmentInjector {
    void inject2();
}
