/*
 * Single-method hook: HiltDaggerFragment casts its generated component to this type and calls
 * inject once, on first attach.
 */
package sharing.map.coroutines;

public interface FragmentInjector {
    void inject();

}
