/*
 * Callback taking a value plus the previous and new anchor maps.
 */
package app.bottomsheet;

import java.util.LinkedHashMap;
import java.util.Map;

public interface AnchorChangeListener<T> {
   void onAnchorsChanged(Object p1, Map p2, LinkedHashMap p3);
}
