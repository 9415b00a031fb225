package tormevan.app.features.map;

/**
 * The fragment component is cast to this to inject MapFragment (its rotation sensor observer).
 */
public interface MapFragmentInjector {
    void injectMapFragment(MapFragment mapFragment);
}
