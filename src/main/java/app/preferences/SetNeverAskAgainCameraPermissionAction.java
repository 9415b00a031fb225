package app.preferences;

import app.slide.j0_2;

import kt.p_2;

import ws.w_2;

@dt.e_2(c = "tormevan.app.data.apppreferences.RiderAppPreferencesRepository$setNeverAskAgainCameraPermission$2", f = "RiderAppPreferencesRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: RiderAppPreferencesRepository.kt */
public final class SetNeverAskAgainCameraPermissionAction extends dt.i_2 implements p_2 {
    public final boolean neverAskAgain;
    public Object editor;

    public SetNeverAskAgainCameraPermissionAction(boolean z, bt.d_2<? super SetNeverAskAgainCameraPermissionAction> continuation) {
        super(2, (bt.d_2) continuation);
        this.neverAskAgain = z;
    }

    @Override
    public final bt.d_2<w_2> create(Object obj, bt.d_2<?> continuation) {
        // Each create builds a new instance, so every run gets its own editor while neverAskAgain
        // is reused.
        SetNeverAskAgainCameraPermissionAction setNeverAskAgainCameraPermissionAction = new SetNeverAskAgainCameraPermissionAction(this.neverAskAgain, (bt.d_2) continuation);
        setNeverAskAgainCameraPermissionAction.editor = obj;
        return (bt.d_2<w_2>) (bt.d_2) setNeverAskAgainCameraPermissionAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetNeverAskAgainCameraPermissionAction) (Object) create((o5.a_2) obj, (bt.d_2) obj2)).invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Both true and false are written, so false overwrites an earlier true.
        j0_2.G(obj);
        ((o5.a_2) this.editor).d(RiderAppPreferencesRepository.Keys.NEVER_ASK_AGAIN_CAMERA_PERMISSION, this.neverAskAgain);
        return w_2.a;
    }
}
