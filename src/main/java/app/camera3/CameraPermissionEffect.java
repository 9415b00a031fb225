package app.camera3;

import app.slide.j0_2;

import app.coroutines.d_2;

import dt.e_2;
import dt.i_2;

import kt.p_2;

import tormevan.core.ui.permissions.PermissionRequester;

import ws.w_2;

import wt.e0_2;

import z1.i1_2;

@e_2(c = "tormevan.app.ui.screens.camera.CameraScreenKt$CameraScreen$1$5$1", f = "CameraScreen.kt", l = {}, m = "invokeSuspend")
public final class CameraPermissionEffect extends i_2 implements p_2 {

    public final PermissionRequester permissions;

    public final Boolean permissionResult;

    public final i1_2<Boolean> resultState;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CameraPermissionEffect) create((e0_2) obj, (d_2) obj2)).invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j0_2.G(obj);
        if (permissionResult == null) {
            return w_2.a;
        }
        // A request is launched only when the permission is not granted, no rationale is due and
        // permissionResult is false. resultState gets the negation, so it is false exactly when a
        // request goes out. For example, a granted permission gives true and no request.
        final boolean requested = !permissions.isGranted() && !permissions.shouldShowRationale() && !permissionResult;
        resultState.setValue(Boolean.valueOf(!requested));
        if (requested) {
            permissions.launchPermissionRequest();
        }
        return w_2.a;
    }

    public CameraPermissionEffect(Boolean permissionResult, PermissionRequester permissions, i1_2<Boolean> resultState, d_2<? super CameraPermissionEffect> completion) {
        super(2, (d_2) completion);
        this.permissionResult = permissionResult;
        this.permissions = permissions;
        this.resultState = resultState;
    }

    @Override
    public final d_2<w_2> create(Object obj, d_2<?> completion) {
        return (d_2<w_2>) (d_2) new CameraPermissionEffect(permissionResult, permissions, resultState, (d_2) completion);
    }
}
