/*
 * Combines four values (a vehicle list, a zone list, an int mode and an available-only flag) into
 * the list of vehicles to show. invoke copies the arguments into a fresh instance and runs
 * invokeSuspend straight away. invokeSuspend asks the view model for vehicle-type names built from
 * the zones and the mode. When that name list is empty, the vehicle list is returned unchanged.
 * Otherwise each vehicle is kept or dropped according to its active flag and whether its type is
 * among the names.
 */
package sharing.map.coroutines;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;
import tormevan.app.data.vehicle.Vehicle;
import tormevan.app.features.sharing.map.SharingMapViewModel;
import kotlin.Unit;
import kotlin.ResultKt;

@DebugMetadata(c = "tormevan.app.features.sharing.map.SharingMapViewModel$filteredVehicles$1", f = "SharingMapViewModel.kt", l = {}, m = "invokeSuspend")
public final class FilteredVehiclesCollector extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    public final SharingMapViewModel viewModel;
    public List vehicles;
    public List zones;
    public int mode;
    public boolean availableOnly;

    @Override
    public final Object invoke(Object vehicleList, Object zoneList, Object modeValue, Object availableOnlyValue, Object continuation) {
        List vehicles = (List) vehicleList;
        List zones = (List) zoneList;
        int mode = ((Number) modeValue).intValue();
        boolean availableOnly = (Boolean) availableOnlyValue;
        // A new instance per call keeps each emission's captured values in their own fields, so
        // successive calls don't overwrite each other.
        FilteredVehiclesCollector collector = new FilteredVehiclesCollector(this.viewModel, (Continuation) continuation);
        collector.vehicles = vehicles;
        collector.zones = zones;
        collector.mode = mode;
        collector.availableOnly = availableOnly;
        return collector.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        List vehicles = this.vehicles;
        List zones = this.zones;
        int mode = this.mode;
        boolean availableOnly = this.availableOnly;
        List names = SharingMapViewModel.filterVehicleNames(this.viewModel, zones, mode);
        // An empty name list means no filtering: the original list object itself is returned, not
        // a copy.
        if (!names.isEmpty()) {
            Iterable source = (Iterable) vehicles;
            vehicles = new ArrayList();
            Iterator iterator = source.iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                Vehicle vehicle = (Vehicle) element;
                boolean keep = true;
                // With mode above 1 and availableOnly false, only active vehicles are kept; with
                // availableOnly true, only inactive vehicles whose type is in names are kept. With
                // mode 1 or less, a vehicle is dropped only when it is inactive and its type is
                // not in names. For example, with names ["y"], an inactive "x" is dropped and an
                // active "x" stays.
                if (mode > 1) {
                    if (!availableOnly) {
                        keep = vehicle.isActive;
                    } else if (vehicle.isActive || !CollectionsKt.contains(names, vehicle.vehicleType)) {
                        keep = false;
                    }
                } else if (!vehicle.isActive && !CollectionsKt.contains(names, vehicle.vehicleType)) {
                    keep = false;
                }

                if (keep) {
                    vehicles.add(element);
                }
            }
        }

        return vehicles;
    }

    public FilteredVehiclesCollector(SharingMapViewModel sharingMapViewModel, Continuation<? super FilteredVehiclesCollector> continuation) {
        super(5, (Continuation) continuation);
        this.viewModel = sharingMapViewModel;
    }
}
