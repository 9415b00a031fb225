/*
 * Handles a ContinueRideResponse: it runs onStart first, then onSuccess for a success response, or
 * for an error response either navigates to the insufficient-funds route with the amount, vehicle
 * id and top-up flag, or shows a dialog with the error's message. The response reaches
 * invokeSuspend through rawResult, which create fills in.
 */
package vehiclecard;

import app.ui.insufficientfunds.InsufficientFundsRoute;
import dialogs.DialogData;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import tormevan.app.data.vehicle.ContinueRideResponseError;
import tormevan.app.data.vehicle.ContinueRideResponseSuccess;
import tormevan.app.features.map.vehiclecard.VehicleCardViewModel;
import tormevan.app.ui.screens.insufficientfunds.InsufficientFundsArgs;
import vehicle.ContinueRideResponse;

@DebugMetadata(c = "tormevan.app.features.map.vehiclecard.VehicleCardViewModel$continueRide$2", f = "VehicleCardViewModel.kt", l = {}, m = "invokeSuspend")
public final class ContinueRideLambda2 extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set in create from the invoke argument; an instance made directly by the constructor has it
    // null, so invokeSuspend must run on an instance produced by create.
    public Object rawResult;
    public final Function0<Unit> onStart;
    public final Function0<Unit> onSuccess;
    public final VehicleCardViewModel viewModel;
    public final String vehicleId;

    public ContinueRideLambda2(Function0<Unit> onStart, Function0<Unit> onSuccess,
            VehicleCardViewModel viewModel,String vehicleId,
            Continuation<? super ContinueRideLambda2> continuation) {
        super(2, (Continuation) continuation);
        this.onStart = onStart;
        this.onSuccess = onSuccess;
        this.viewModel =  viewModel;
        this.vehicleId = vehicleId;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((ContinueRideLambda2) (Object) create((ContinueRideResponse) object, (Continuation) object2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        ContinueRideLambda2 continueRideLambda2 = new ContinueRideLambda2(this.onStart,
                this.onSuccess, this.viewModel, this.vehicleId, (Continuation) continuation);
        continueRideLambda2.rawResult = object;
        return (Continuation<Unit>) (Continuation) continueRideLambda2;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        ContinueRideResponse continueRideResponse = (ContinueRideResponse) rawResult;
        // onStart runs before the type check, so it fires for success, error and any other
        // response type alike.
        onStart.invoke();
        boolean isSuccess = continueRideResponse instanceof ContinueRideResponseSuccess;
        if (isSuccess) {
            onSuccess.invoke();
        } else if (continueRideResponse instanceof ContinueRideResponseError) {
            ContinueRideResponseError continueRideResponseError = (ContinueRideResponseError) continueRideResponse;


            // insufficientFunds takes priority: in that case the message is not shown even if
            // present.
            if (continueRideResponseError.insufficientFunds) {
                viewModel.getNavigator2().sendEvent(InsufficientFundsRoute.buildRoute(new InsufficientFundsArgs(
                        continueRideResponseError.amount,
                        vehicleId,
                        continueRideResponseError.showTopUp
                )));
            } else {
                String message = continueRideResponseError.message;
                // A null or empty message shows nothing, so an error without the funds flag and
                // without text has no visible effect beyond onStart.
                if (!(message == null || message.length() == 0)) {
                    viewModel.showDialog(new DialogData(null, continueRideResponseError.message, null, null, null, null, 4087));
                }
            }
        }
        // If the response is neither success nor error, only onStart has run by this point.
        return Unit.INSTANCE;
    }
}
