/*
 * Three-argument coroutine lambda that takes a vehicle list and a possibly null selected id and
 * yields the matching Vehicle. invoke stores both values in L$0 and L$1 on a fresh instance. It
 * then returns the body's result directly, so the caller gets the vehicle or null.
 */
package sharing.map.coroutines;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import tormevan.app.data.vehicle.Vehicle;

@DebugMetadata(c = "tormevan.app.features.sharing.map.SharingMapViewModel$selectedVehicle$1", f = "SharingMapViewModel.kt", l = {}, m = "invokeSuspend")
public final class SelectedVehicleFinder extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public List L$0;
    public Integer L$1;

    @Override
    public final Object invoke(Object list, Object num, Object continuation) {
        SelectedVehicleFinder selectedVehicleFinder = new SelectedVehicleFinder((Continuation) continuation);
        selectedVehicleFinder.L$0 = (List) list;
        selectedVehicleFinder.L$1 = (Integer) num;
        Unit unit = Unit.INSTANCE;
        return selectedVehicleFinder.invokeSuspend(unit);
    }

    // Returns the vehicle whose id equals the selected id, or null when nothing is selected or found.
    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        List list = this.L$0;
        Integer num = this.L$1;
        Object obj2 = null;

        // A null id skips the search entirely, so the list isn't read at all in that case.
        if (num != null) {
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                // The linear scan stops at the first match. With ids [3, 7, 7] and a selection of
                // 7, the element at index 1 is returned.
                if (((Vehicle) next).getId() == num.intValue()) {
                    obj2 = next;
                    break;
                }
            }
            // With no match obj2 is still null, so the caller sees the same null as when nothing
            // is selected.
            return (Vehicle) obj2;
        }
        return obj2;
    }

    public SelectedVehicleFinder(Continuation<? super SelectedVehicleFinder> continuation) {
        // Arity 3 covers the two inputs plus the continuation.
        super(3, (Continuation) continuation);
    }
}
