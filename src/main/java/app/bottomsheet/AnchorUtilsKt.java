/*
 * Picks the key of the anchor whose position is nearest to y on the requested side, for callers
 * that need to snap to an anchor.
 */
package app.bottomsheet;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public final class AnchorUtilsKt {

	 /**
	  * Distance is position minus y when upward and y minus position otherwise. Negative distances
	  * become infinity, so only anchors on the requested side compete. Example: anchors A=0,
	  * B=100, C=300 with y=150 and upward give distances infinity, infinity and 150, so C is
	  * returned. If every anchor is on the wrong side, all distances are infinite and the first
	  * entry is kept. A map with a single entry returns that key without any comparison.
	  */
	 public static final Object findClosestAnchor(Map anchors, float y, boolean isUpward) {
        if (!anchors.isEmpty()) {
            Iterator iterator = anchors.entrySet().iterator();
            if (iterator.hasNext()) {
                Object closest = iterator.next();
                if (iterator.hasNext()) {
                    float f;
                    float newDelta;
                    float position = ((Number)((Map.Entry)closest).getValue()).floatValue();
                    if (isUpward) {
                        newDelta = position - y;
                    } else {
                        newDelta = y - position;
                    }
                    // Anchors on the wrong side of y never win
                    float minDelta = newDelta < (f = 0.0f) ? Float.POSITIVE_INFINITY : newDelta;
                    do {
                        float newDelta2;
                        Object e = iterator.next();
                        float newPosition = ((Number)((Map.Entry)e).getValue()).floatValue();
                        if (isUpward) {
                            newDelta2 = newPosition - y;
                        } else {
                            newDelta2 = y - newPosition;
                        }
                        if (newDelta2 < f) {
                            newDelta2 = Float.POSITIVE_INFINITY;
                        }
                        // The comparison is strict, so on a tie the earlier entry stays and the
                        // map's iteration order decides.
                        if (Float.compare(minDelta, newDelta2) <= 0) continue;
                        closest = e;
                        minDelta = newDelta2;
                    } while (iterator.hasNext());
                }
                return ((Map.Entry)closest).getKey();
            }
            throw new NoSuchElementException();
        }
        // An empty map is rejected before any iteration.
        throw new IllegalArgumentException("The anchors were empty when trying to find the closest anchor".toString());
    }
}
