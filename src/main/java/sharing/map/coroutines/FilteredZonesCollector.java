/*
 * Combines a zone list, the selected vehicle ids, another list, a vehicle-type filter and an int
 * mode into the zones to show. invoke copies these into a fresh instance and runs invokeSuspend at
 * once. It first picks a set of type names. If any id is selected, the set is the single type of
 * the first vehicle in the view model's vehicle flow whose id is selected. Otherwise, the view
 * model derives the names from the filter and the mode. A zone is kept only if one of its vehicle
 * types is in that set, and an empty set returns the zone list unchanged.
 */
package sharing.map.coroutines;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function6;
import tormevan.app.data.map.ZoneEntity;
import tormevan.app.data.vehicle.Vehicle;
import tormevan.app.features.sharing.map.SharingMapViewModel;
import kotlin.Unit;
import kotlin.ResultKt;

@DebugMetadata(c = "tormevan.app.features.sharing.map.SharingMapViewModel$filteredZones$1", f = "SharingMapViewModel.kt", l = {}, m = "invokeSuspend")
public final class FilteredZonesCollector extends SuspendLambda implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    public final SharingMapViewModel viewModel;
    public List zones;
    public List selectedVehicleIds;
    public List vehicleTypeFilter;
    public int mode;

    @Override
    public final Object invoke(Object zoneList, Object selectedIds, Object unusedValue, Object typeFilter, Object modeValue, Object continuation) {
        List zones = (List) zoneList;
        List selectedVehicleIds = (List) selectedIds;
        // Type-checked but not used by this lambda
        List unusedList = (List) unusedValue;
        List vehicleTypeFilter = (List) typeFilter;
        int mode = ((Number) modeValue).intValue();
        FilteredZonesCollector collector = new FilteredZonesCollector(this.viewModel, (Continuation) continuation);
        collector.zones = zones;
        collector.selectedVehicleIds = selectedVehicleIds;
        collector.vehicleTypeFilter = vehicleTypeFilter;
        collector.mode = mode;
        return collector.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        List zones = this.zones;
        List selectedVehicleIds = this.selectedVehicleIds;
        List vehicleTypeFilter = this.vehicleTypeFilter;
        int mode = this.mode;
        boolean hasSelection = !((Collection) selectedVehicleIds).isEmpty();
        Collection names;
        Iterator iterator;
        Object match;
        if (hasSelection) {
            // Reads the current value of the view model's vehicle flow directly, not a value
            // passed in as an argument.
            iterator = ((Iterable) this.viewModel.vehiclesFlow.getValue()).iterator();

            // Linear search for the first vehicle whose id is in the selection; match stays null
            // when none is found.
            while (true) {
                if (!iterator.hasNext()) {
                    match = null;
                    break;
                }

                match = iterator.next();
                SharingMapViewModel.VehicleTypeOfName vehicle = (SharingMapViewModel.VehicleTypeOfName) match;
                if (selectedVehicleIds.contains(vehicle.id)) {
                    break;
                }
            }

            SharingMapViewModel.VehicleTypeOfName selectedVehicle = (SharingMapViewModel.VehicleTypeOfName) match;
            String vehicleType;
            // No match, or a matching vehicle with a null type, falls back to "", giving the
            // one-name set [""]. In that case a zone is kept only if its type list contains the
            // empty string, so an id absent from the flow usually leaves no zones.
            if (selectedVehicle == null || (vehicleType = selectedVehicle.vehicleType) == null) {
                vehicleType = "";
            }

            names = Collections.singletonList(vehicleType);
        } else {
            names = SharingMapViewModel.filterVehicleNames(this.viewModel, vehicleTypeFilter, mode);
        }

        // The selected path always yields exactly one name, so only the unselected path can skip
        // filtering and return the original zone list object.
        if (!names.isEmpty()) {
            Iterable source = (Iterable) zones;
            zones = new ArrayList();
            iterator = source.iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                ZoneEntity zone = (ZoneEntity) element;
                boolean matches = false;
                Iterator typeIterator = zone.getVehicleTypes().iterator();

                // The loop keeps going after a hit; only whether any type matched affects the
                // result, and a null type list from getVehicleTypes would throw here.
                while (typeIterator.hasNext()) {
                    String zoneVehicleType = (String) typeIterator.next();
                    if (names.contains(zoneVehicleType)) {
                        matches = true;
                    }
                }

                if (matches) {
                    zones.add(element);
                }
            }
        }

        return zones;
    }

    public FilteredZonesCollector(SharingMapViewModel sharingMapViewModel, Continuation<? super FilteredZonesCollector> continuation) {
        super(6, (Continuation) continuation);
        this.viewModel = sharingMapViewModel;
    }
}
