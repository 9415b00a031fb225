package app.preferences;

import app.slide.j0_2;

import kt.p_2;

import ws.w_2;

@dt.e_2(c = "tormevan.app.data.apppreferences.RiderAppPreferencesRepository$setDeepLinkScreen$2", f = "RiderAppPreferencesRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: RiderAppPreferencesRepository.kt */
public final class SetDeepLinkScreenAction extends dt.i_2 implements p_2 {
    public final String screen;
    public Object editor;

    public SetDeepLinkScreenAction(String str, bt.d_2<? super SetDeepLinkScreenAction> continuation) {
        super(2, (bt.d_2) continuation);
        this.screen = str;
    }

    @Override
    public final bt.d_2<w_2> create(Object obj, bt.d_2<?> continuation) {
        // Each create builds a new instance, so every run gets its own editor while screen is
        // reused.
        SetDeepLinkScreenAction setDeepLinkScreenAction = new SetDeepLinkScreenAction(this.screen, (bt.d_2) continuation);
        setDeepLinkScreenAction.editor = obj;
        return (bt.d_2<w_2>) (bt.d_2) setDeepLinkScreenAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetDeepLinkScreenAction) (Object) create((o5.a_2) obj, (bt.d_2) obj2)).invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Every run writes the captured screen; nothing here clears DEEP_LINK_SCREEN.
        j0_2.G(obj);
        ((o5.a_2) this.editor).d(RiderAppPreferencesRepository.Keys.DEEP_LINK_SCREEN, this.screen);
        return w_2.a;
    }
}
