/*
 * Interface the fragment component is cast to, to inject a BlankFragment.
 */
package app.inject;

import tormevan.app.features.BlankFragment;

public interface BlankFragmentInjector {
    void injectBlankFragment(BlankFragment blankFragment);
}
