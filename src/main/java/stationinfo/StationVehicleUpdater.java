/*
 * Suspend lambda with no arguments that opens a chooser of apps able to view the station's
 * coordinates. invoke calls create, which binds the same dialog and station to a new instance, and
 * then runs that instance's invokeSuspend. The work runs at once without suspending, and it is
 * skipped when the dialog has no context.
 */
package stationinfo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import tormevan.app.data.map.Coordinates;
import tormevan.app.data.vehicle.Station;
import tormevan.app.features.map.stationinfo.StationInfoDialog;

import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.features.map.stationinfo.StationInfoDialog$observeStation$1$2$emit$2$1",
        f = "StationInfoDialog.kt", l = {}, m = "invokeSuspend")
public final class StationVehicleUpdater extends SuspendLambda implements Function1<Object, Object> {
    public final StationInfoDialog dialog;
    public final Station station;

    @Override
    public final Object invoke(Object completion) {
        return ((StationVehicleUpdater) (Object) this.create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // With no context no activity can be started, so the step is skipped and Unit is still
        // returned.
        Context context = this.dialog.getContext();
        if (context != null) {
            Coordinates coordinates = station.getCoordinates();
            double latitude = coordinates.getLatitude();
            double longitude = coordinates.getLongitude();
            // Lets the user pick a maps app showing the station's location
            Intent createChooser = Intent.createChooser(new Intent("android.intent.action.VIEW", Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude)), "");
            // Example: latitude 52.5 and longitude 13.4 give geo:52.5,13.4?q=52.5,13.4, with the
            // same pair as both position and query; the chooser title is empty.
            context.startActivity(createChooser);
        }

        return Unit.INSTANCE;
    }

    public StationVehicleUpdater(StationInfoDialog dialog, Station station, Continuation<? super StationVehicleUpdater> $completion) {
        // Arity 1 matches the single continuation argument of invoke.
        super(1, (Continuation) $completion);
        this.dialog = dialog;
        this.station = station;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new StationVehicleUpdater(dialog, station, (Continuation<? super StationVehicleUpdater>) completion);
    }
}
