package app.preferences;

import app.slide.j0_2;

import kt.p_2;

import ws.w_2;

@dt.e_2(c = "tormevan.app.data.apppreferences.RiderAppPreferencesRepository$setLoyaltyJoinIdForLevelFinishedDialog$2", f = "RiderAppPreferencesRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: RiderAppPreferencesRepository.kt */
public final class SetLoyaltyJoinIdForLevelFinishedDialogAction extends dt.i_2 implements p_2 {
    public final int joinId;
    public Object editor;

    public SetLoyaltyJoinIdForLevelFinishedDialogAction(int i, bt.d_2<? super SetLoyaltyJoinIdForLevelFinishedDialogAction> continuation) {
        super(2, (bt.d_2) continuation);
        this.joinId = i;
    }

    @Override
    public final bt.d_2<w_2> create(Object obj, bt.d_2<?> continuation) {
        // Each create builds a new instance, so every run gets its own editor while joinId is
        // reused.
        SetLoyaltyJoinIdForLevelFinishedDialogAction setLoyaltyJoinIdForLevelFinishedDialogAction = new SetLoyaltyJoinIdForLevelFinishedDialogAction(this.joinId, (bt.d_2) continuation);
        setLoyaltyJoinIdForLevelFinishedDialogAction.editor = obj;
        return (bt.d_2<w_2>) (bt.d_2) setLoyaltyJoinIdForLevelFinishedDialogAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetLoyaltyJoinIdForLevelFinishedDialogAction) (Object) create((o5.a_2) obj, (bt.d_2) obj2)).invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rerunning stores the same joinId under LOYALTY_JOIN_ID again, so repeats change nothing.
        j0_2.G(obj);
        ((o5.a_2) this.editor).d(RiderAppPreferencesRepository.Keys.LOYALTY_JOIN_ID, new Integer(this.joinId));
        return w_2.a;
    }
}
