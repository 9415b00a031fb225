package app.preferences;

import app.slide.j0_2;

import kt.p_2;

import ws.w_2;

@dt.e_2(c = "tormevan.app.data.apppreferences.RiderAppPreferencesRepository$saveUserFleetId$2", f = "RiderAppPreferencesRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: RiderAppPreferencesRepository.kt */
public final class SaveUserFleetIdAction extends dt.i_2 implements p_2 {
    public final int fleetId;
    public Object editor;

    public SaveUserFleetIdAction(int i, bt.d_2<? super SaveUserFleetIdAction> continuation) {
        super(2, (bt.d_2) continuation);
        this.fleetId = i;
    }

    @Override
    public final bt.d_2<w_2> create(Object obj, bt.d_2<?> continuation) {
        // Each create builds a new instance, so every run gets its own editor while fleetId is
        // reused.
        SaveUserFleetIdAction saveUserFleetIdAction = new SaveUserFleetIdAction(this.fleetId, (bt.d_2) continuation);
        saveUserFleetIdAction.editor = obj;
        return (bt.d_2<w_2>) (bt.d_2) saveUserFleetIdAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveUserFleetIdAction) (Object) create((o5.a_2) obj, (bt.d_2) obj2)).invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rerunning writes the same fleetId under FLEET_ID, so repeats leave the stored state
        // unchanged.
        j0_2.G(obj);
        ((o5.a_2) this.editor).d(RiderAppPreferencesRepository.Keys.FLEET_ID, new Integer(this.fleetId));
        return w_2.a;
    }
}
