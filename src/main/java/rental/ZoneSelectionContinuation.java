/*
 * Two-argument suspend lambda that applies an AddonCheckChangeResult to the view model's
 * selectedAddonIds, adding the add-on id when the event is selected and removing it otherwise. It
 * copies the current ids into a mutable set, edits the copy and writes it back, returning Unit
 * without suspending.
 */
package rental;

import java.util.Set;

import kotlin.coroutines.Continuation;

import addon.model.AddonCheckChangeResult;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import tormevan.app.ui.screens.home.rental.RentalHomeViewModel;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

@DebugMetadata(c = "tormevan.app.ui.screens.home.rental.RentalHomeViewModel$observeNavigationResult$4$1", f = "RentalHomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class ZoneSelectionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
	
	public Object L$0;
	public final RentalHomeViewModel viewModel;
	
	public ZoneSelectionContinuation(RentalHomeViewModel rentalHomeViewModel, Continuation<? super ZoneSelectionContinuation> continuation) {
		super(2, (Continuation) continuation);
		this.viewModel = rentalHomeViewModel;
	}
	
	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		ZoneSelectionContinuation lambda = new ZoneSelectionContinuation(this.viewModel, (Continuation) continuation);
		lambda.L$0 = obj;
		return (Continuation<Unit>) (Continuation) lambda;
	}
	
	@Override
	public final Object invoke(Object object, Object object2) {
		return ((ZoneSelectionContinuation) (Object) create((AddonCheckChangeResult) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Object invokeSuspend(Object obj) {
		ResultKt.throwOnFailure(obj);
		AddonCheckChangeResult event = (AddonCheckChangeResult) this.L$0;
		RentalHomeViewModel model = this.viewModel;
		// Editing a copy and setting it back gives the state a new set object instead of changing
		// the one observers already hold.
		Set<Integer> set = CollectionsKt.toMutableSet((Iterable) model.selectedAddonIds.getValue());
		boolean selected = event.selected;
		int id = event.addonId;
		if (selected) {
			// Adding an id already present, or removing an absent one, leaves the contents
			// unchanged, but a new set is still written.
			set.add(new Integer(id));
		} else {
			set.remove(new Integer(id));
		}
		model.selectedAddonIds.setValue(set);
		return Unit.INSTANCE;
	}
}
