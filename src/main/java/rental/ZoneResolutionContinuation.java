/*
 * Two-argument suspend lambda that turns a ZoneSelectResult into a pickup and return zone pair
 * stored in the view model's selectedRentZone. It narrows the view model's zones to RentZone
 * entries, then uses linkedZoneIds to fill in the partner side. A pickup click pairs with the only
 * zone its own list names; a return click pairs with the only zone whose list names it. With zero
 * or several candidates, the partner stays null.
 */
package rental;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import androidx.lifecycle.SavedStateHandle;

import kotlin.coroutines.Continuation;

import zones.ZoneSelectResult;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import tormevan.app.data.rent.RentZone;
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;

@DebugMetadata(c = "tormevan.app.ui.screens.home.rental.RentalHomeViewModel$observeNavigationResult$6$1", f = "RentalHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class ZoneResolutionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
	public Object L$0;
	final public RentalHomeViewModel viewModel;
	final public SavedStateHandle lifecycleOwner;
	
	public ZoneResolutionContinuation(RentalHomeViewModel rentalHomeViewModel, SavedStateHandle lifecycleOwner, Continuation<? super ZoneResolutionContinuation> continuation) {
		super(2, (Continuation) continuation);
		this.viewModel = rentalHomeViewModel;
		this.lifecycleOwner = lifecycleOwner;
	}
	
	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		ZoneResolutionContinuation lambda = new ZoneResolutionContinuation(this.viewModel, this.lifecycleOwner, (Continuation) continuation);
		lambda.L$0 = obj;
		return (Continuation<Unit>) (Continuation) lambda;
	}
	
	@Override
	public final Object invoke(Object object, Object object2) {
		return ((ZoneResolutionContinuation) (Object) create((ZoneSelectResult) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Object invokeSuspend(Object obj) {
		ResultKt.throwOnFailure(obj);
		ZoneSelectResult event = (ZoneSelectResult) this.L$0;
		RentalHomeViewModel model = this.viewModel;
		Iterable list = (Iterable) model.zones.getValue();
		
		// Only RentZone entries take part in the lookups; other entries in zones are skipped.
		ArrayList rentZones = new ArrayList();
		for (Object next : list) {
			if (next instanceof RentZone) {
				rentZones.add(next);
			}
		}
		boolean isPickup = event.isPickup;
		MutableStateFlow selectedZones = model.selectedRentZone;
		Integer otherZoneId = null;
		int clickedZoneId = event.zoneId;
		// A zone with exactly one linked zone fills in the other side of the pair
		if (isPickup) {
			Integer pickup = new Integer(clickedZoneId);
			RentZone clickedZone = null;
			for (Object next : rentZones) {
				// The first zone with the clicked id wins; if none matches, clickedZone stays null
				// and no partner is set.
				if (((RentZone) next).id == clickedZoneId) {
					clickedZone = (RentZone) next;
					break;
				}
			}
			List<Integer> linkedIds = clickedZone != null ? clickedZone.linkedZoneIds : null;
			// Example: pickup zone 5 linking [9] gives RentalZones(5, 9), while linking [9, 12] or
			// [] gives RentalZones(5, null).
			if (linkedIds != null && linkedIds.size() == 1) {
				Iterator it2 = rentZones.iterator();
				RentZone linkedZone;
				do {
					if (!it2.hasNext()) {
						// Thrown when the single linked id names no zone in the list, so
						// selectedRentZone is not updated at all.
						throw new NoSuchElementException("Collection contains no element matching the predicate.");
					}
					linkedZone = (RentZone) it2.next();
				} while (linkedZone.id != linkedIds.get(0).intValue());
				otherZoneId = new Integer(linkedZone.id);
			}
			selectedZones.setValue(new RentalZones(pickup, otherZoneId));
		} else {
			ArrayList filtered = new ArrayList();
			for (Object next : rentZones) {
				// The return side looks the other way, scanning every zone's links for the clicked
				// id.
				if (((RentZone) next).linkedZoneIds.contains(new Integer(clickedZoneId))) {
					filtered.add(next);
				}
			}
			// Example: return zone 9 listed by zones 5 and 7 gives RentalZones(null, 9), while
			// listed only by 5 gives RentalZones(5, 9).
			if (filtered.size() == 1) {
				otherZoneId = new Integer(((RentZone) CollectionsKt.single(filtered)).id);
			}
			selectedZones.setValue(new RentalZones(otherZoneId, new Integer(clickedZoneId)));
		}
		return Unit.INSTANCE;
	}
}
