/*
 * Decides whether to launch the camera permission request. It runs once per creation through
 * invoke and, depending on the permission state and the earlier result, either launches the
 * request or leaves it alone. It writes to resultState whether no request was launched, and skips
 * all work while permissionResult is still null.
 */
package app.camera3;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import tormevan.core.ui.permissions.PermissionRequester;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

/**
 * The Kotlin runtime drives this as a two-argument suspend lambda: invoke builds a fresh copy with
 * create, then runs invokeSuspend on that copy.
 */
@DebugMetadata(c = "tormevan.app.ui.screens.camera.CameraScreenKt$CameraScreen$1$5$1", f = "CameraScreen.kt", l = {}, m = "invokeSuspend")
public final class CameraPermissionEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PermissionRequester permissions;

    public final Boolean permissionResult;

    public final MutableState<Boolean> resultState;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CameraPermissionEffect) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (permissionResult == null) {
            return Unit.INSTANCE;
        }
        // A request is launched only when the permission is not granted, no rationale is due, and
        // the earlier result was false. For example, granted=false, rationale=false, result=false
        // gives requested=true, so resultState becomes false and the dialog launches. If
        // granted=true, then requested=false and resultState becomes true.
        final boolean requested = !permissions.isGranted() && !permissions.shouldShowRationale() && !permissionResult;
        resultState.setValue(Boolean.valueOf(!requested));
        if (requested) {
            permissions.launchPermissionRequest();
        }
        return Unit.INSTANCE;
    }

    public CameraPermissionEffect(Boolean permissionResult, PermissionRequester permissions, MutableState<Boolean> resultState, Continuation<? super CameraPermissionEffect> completion) {
        // The arity 2 passed up matches the Function2 this class implements.
        super(2, (Continuation) completion);
        this.permissionResult = permissionResult;
        this.permissions = permissions;
        this.resultState = resultState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Each call copies the three captured values into a new instance tied to the given
        // completion, so a run never shares the continuation state of another run.
        return (Continuation<Unit>) (Continuation) new CameraPermissionEffect(permissionResult, permissions, resultState, (Continuation) completion);
    }
}
