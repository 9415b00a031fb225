package app.preferences;

import app.slide.j0_2;

import kt.p_2;

import ws.w_2;

@dt.e_2(c = "tormevan.app.data.apppreferences.RiderAppPreferencesRepository$setVehicleIdFromDeepLink$2", f = "RiderAppPreferencesRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: RiderAppPreferencesRepository.kt */
public final class SetVehicleIdFromDeepLinkAction extends dt.i_2 implements p_2 {
    public final String vehicleId;
    public Object editor;

    public SetVehicleIdFromDeepLinkAction(String str, bt.d_2<? super SetVehicleIdFromDeepLinkAction> continuation) {
        super(2, (bt.d_2) continuation);
        this.vehicleId = str;
    }

    @Override
    public final bt.d_2<w_2> create(Object obj, bt.d_2<?> continuation) {
        // Each create builds a new instance, so every run gets its own editor while vehicleId is
        // reused.
        SetVehicleIdFromDeepLinkAction setVehicleIdFromDeepLinkAction = new SetVehicleIdFromDeepLinkAction(this.vehicleId, (bt.d_2) continuation);
        setVehicleIdFromDeepLinkAction.editor = obj;
        return (bt.d_2<w_2>) (bt.d_2) setVehicleIdFromDeepLinkAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetVehicleIdFromDeepLinkAction) (Object) create((o5.a_2) obj, (bt.d_2) obj2)).invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Every run writes the captured vehicleId; nothing here clears VEHICLE_ID.
        j0_2.G(obj);
        ((o5.a_2) this.editor).d(RiderAppPreferencesRepository.Keys.VEHICLE_ID, this.vehicleId);
        return w_2.a;
    }
}
