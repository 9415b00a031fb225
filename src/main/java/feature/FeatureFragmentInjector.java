package feature;

import tormevan.app.features.belmetra.BelmeTraFragment;

/**
 * The fragment component is cast to this to inject BelmeTraFragment. inject3 and onResume are the
 * component's hooks for two more fragments; no fragment in the tree calls them yet.
 */
public interface FeatureFragmentInjector {
    void injectBelmeTraFragment(BelmeTraFragment belmeTraFragment);

    void inject3();

    void onResume();
}
