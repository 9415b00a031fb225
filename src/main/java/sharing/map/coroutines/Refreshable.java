package sharing.map.coroutines;

/**
 * Implemented by anything that can reload its own content.
 */
public interface Refreshable {

    void refresh();
}
