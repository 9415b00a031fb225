/*
 * Merges a ride response into the map view model's addon and vehicle flows. create stores the
 * response on a new instance and invoke runs it. A null response leaves both flows unchanged.
 * Otherwise addons become the response's addons followed by the current ones, keeping the first
 * per id. Vehicles already listed are swapped for their response copies, and unlisted response
 * vehicles go in front.
 */
package sharing.map.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import tormevan.app.data.vehicle.Addon;
import tormevan.app.data.vehicle.RideResponse;
import tormevan.app.data.vehicle.Vehicle;
import tormevan.app.features.sharing.map.SharingMapViewModel;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

@DebugMetadata(c = "tormevan.app.features.sharing.map.SharingMapViewModel$onRideStarted$2", f = "SharingMapViewModel.kt", l = {}, m = "invokeSuspend")
public final class RideStartedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The block's argument, set by create and cast to RideResponse in invokeSuspend.
    public Object response;

    public RideStartedCoroutine(SharingMapViewModel viewModel, Continuation<? super RideStartedCoroutine> $completion) {
        super(2, (Continuation) $completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        RideStartedCoroutine coroutine = new RideStartedCoroutine(viewModel, (Continuation) $completion);
        coroutine.response = value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RideStartedCoroutine) (Object) create(obj,(Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final SharingMapViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        RideResponse rideResponse = (RideResponse) this.response;
        if (rideResponse == null) {
            return Unit.INSTANCE;
        }
        SharingMapViewModel viewModel = this.viewModel;
        kotlinx.coroutines.flow.MutableStateFlow addonUpdates = viewModel.getAddons();
        Collection value = (Collection) addonUpdates.getValue();
        // Response addons come first, so the response version wins for a shared id: current [1a,
        // 2a] with response [2b, 3b] gives [2b, 3b, 1a].
        ArrayList updatedAddons = (ArrayList) kotlin.collections.CollectionsKt.plus((Iterable) rideResponse.getAddons(), value);
        HashSet seenIds = new HashSet<>();
        ArrayList mergedAddons = new ArrayList<>();
        // keep the first addon for each id
        for (Object element : updatedAddons) {
            Addon addon = (Addon) element;
            // HashSet.add returns false for an id already seen, so later duplicates are dropped
            // and first-seen order is kept.
            if (seenIds.add(Integer.valueOf(addon.getId()))) {
                mergedAddons.add(element);
            }
        }

        addonUpdates.setValue(mergedAddons);
        ArrayList matchedIds = new ArrayList<>();
        Iterable currentVehicles = (Iterable) viewModel.getVehicles().getValue();
        ArrayList updated = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(currentVehicles, 10));
        Iterator iterator = currentVehicles.iterator();

        // replace known vehicles with their copies from the response
        while (iterator.hasNext()) {
            Vehicle it = (Vehicle) iterator.next();
            // Each current vehicle rescans the whole response list for the first vehicle with the
            // same id, so the cost grows with the product of the two list sizes.
            Iterator responseIterator = ((Iterable) rideResponse.getVehicles()).iterator();
            Object candidate;
            while (true) {
                if (responseIterator.hasNext()) {
                    candidate = responseIterator.next();
                    if (((Vehicle) candidate).getId() == it.getId()) {
                        break;
                    }
                } else {
                    // With no match, the current vehicle keeps its place unchanged.
                    candidate = null;
                    break;
                }
            }
            Vehicle match = (Vehicle) candidate;
            if (match != null) {
                matchedIds.add(Integer.valueOf(match.getId()));
                it = match;
            }
            updated.add(it);
        }
        Iterable responseVehicles = (Iterable) rideResponse.getVehicles();
        ArrayList newVehicles = new ArrayList<>();
        for (Object element : responseVehicles) {
            Vehicle vehicle = (Vehicle) element;
            // Matched vehicles are already in the updated list, so they are skipped here to avoid
            // listing them twice.
            if (!matchedIds.contains(Integer.valueOf(vehicle.getId()))) {
                newVehicles.add(element);
            }
        }
        // Example: current [A1, B2] with response [B2', C3] gives updated [A1, B2'] and new [C3],
        // so the result is [C3, A1, B2'].
        ArrayList finalVehicles = (ArrayList) kotlin.collections.CollectionsKt.plus(newVehicles, updated);
        viewModel.getVehicles().setValue(finalVehicles);
        return Unit.INSTANCE;
    }
}
