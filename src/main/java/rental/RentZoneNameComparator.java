/*
 * Orders RentZone objects by name ignoring case, lowercasing in Locale.ROOT so the order doesn't
 * depend on the default locale.
 */
package rental;

import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;

import tormevan.app.data.rent.RentZone;

public final class RentZoneNameComparator<T> implements Comparator {
	@Override
	public final int compare(Object o1, Object o2) {
		final String a = ((RentZone) o1).getName();
		final String b = ((RentZone) o2).getName();
		Locale locale = Locale.ROOT;
		return ComparisonsKt.compareValues(a.toLowerCase(locale), b.toLowerCase(locale));
	}
}
