package rental;

import java.util.Comparator;

import kotlin.ResultKt;

import mapobjects.ZoneOverlay;

import tormevan.app.data.map.ZoneEntity;

public final class ZonePriorityComparator<T> implements Comparator {
	@Override
	public final int compare(Object o1, Object o2) {
		// Arguments swapped: higher priority sorts first
		return ResultKt.compareValues(((ZoneEntity) ((ZoneOverlay) o2).getTag()).getPriority(), ((ZoneEntity) ((ZoneOverlay) o1).getTag()).getPriority());
	}
}
