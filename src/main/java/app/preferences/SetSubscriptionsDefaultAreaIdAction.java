package app.preferences;

import app.slide.j0_2;

import kt.p_2;

import ws.w_2;

@dt.e_2(c = "tormevan.app.data.apppreferences.RiderAppPreferencesRepository$setSubscriptionsDefaultAreaId$2", f = "RiderAppPreferencesRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: RiderAppPreferencesRepository.kt */
public final class SetSubscriptionsDefaultAreaIdAction extends dt.i_2 implements p_2 {
    public final int areaId;
    public Object editor;

    public SetSubscriptionsDefaultAreaIdAction(int i, bt.d_2<? super SetSubscriptionsDefaultAreaIdAction> continuation) {
        super(2, (bt.d_2) continuation);
        this.areaId = i;
    }

    @Override
    public final bt.d_2<w_2> create(Object obj, bt.d_2<?> continuation) {
        // Each create builds a new instance, so every run gets its own editor while areaId is
        // reused.
        SetSubscriptionsDefaultAreaIdAction setSubscriptionsDefaultAreaIdAction = new SetSubscriptionsDefaultAreaIdAction(this.areaId, (bt.d_2) continuation);
        setSubscriptionsDefaultAreaIdAction.editor = obj;
        return (bt.d_2<w_2>) (bt.d_2) setSubscriptionsDefaultAreaIdAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetSubscriptionsDefaultAreaIdAction) (Object) create((o5.a_2) obj, (bt.d_2) obj2)).invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rerunning stores the same areaId under SUBSCRIPTIONS_DEFAULT_AREA_ID, so repeats change
        // nothing.
        j0_2.G(obj);
        ((o5.a_2) this.editor).d(RiderAppPreferencesRepository.Keys.SUBSCRIPTIONS_DEFAULT_AREA_ID, new Integer(this.areaId));
        return w_2.a;
    }
}
