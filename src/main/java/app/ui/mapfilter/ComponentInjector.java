/*
 * Cast target for the Hilt component; BaseHiltFragment calls inject() on it.
 */
package app.ui.mapfilter;

public interface ComponentInjector {
    void inject();
}
