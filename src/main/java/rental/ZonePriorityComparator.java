/*
 * Compares map Polygons by the priority of the ZoneEntity each holds in its tag; a null tag, or a
 * tag of another type, throws.
 */
package rental;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import com.google.android.gms.maps.model.Polygon;

import tormevan.app.data.map.ZoneEntity;

public final class ZonePriorityComparator<T> implements Comparator {
	@Override
	public final int compare(Object o1, Object o2) {
		// Arguments swapped: higher priority sorts first
		return ComparisonsKt.compareValues(((ZoneEntity) ((Polygon) o2).getTag()).getPriority(), ((ZoneEntity) ((Polygon) o1).getTag()).getPriority());
	}
}
