package app.preferences;

import app.slide.j0_2;

import kt.p_2;

import ws.w_2;

@dt.e_2(c = "tormevan.app.data.apppreferences.RiderAppPreferencesRepository$userRatedUs$2", f = "RiderAppPreferencesRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: RiderAppPreferencesRepository.kt */
public final class UserRatedUsAction extends dt.i_2 implements p_2 {
    public Object editor;

    public UserRatedUsAction(bt.d_2<? super UserRatedUsAction> continuation) {
        super(2, (bt.d_2) continuation);
    }

    @Override
    public final bt.d_2<w_2> create(Object obj, bt.d_2<?> continuation) {
        // With no value to copy, create only binds a fresh editor.
        UserRatedUsAction userRatedUsAction = new UserRatedUsAction((bt.d_2) continuation);
        userRatedUsAction.editor = obj;
        return (bt.d_2<w_2>) (bt.d_2) userRatedUsAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UserRatedUsAction) (Object) create((o5.a_2) obj, (bt.d_2) obj2)).invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Repeat runs leave USER_RATED_US at TRUE.
        j0_2.G(obj);
        ((o5.a_2) this.editor).d(RiderAppPreferencesRepository.Keys.USER_RATED_US, Boolean.TRUE);
        return w_2.a;
    }
}
