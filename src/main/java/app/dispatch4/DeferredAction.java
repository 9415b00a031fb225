/*
 * Packages one of three deferred actions as a Runnable, with kind choosing the action, code
 * carrying an int and target and argument holding objects whose types depend on kind. run() reads
 * all four fields and casts target and argument for the chosen branch: kind 0 starts an
 * exposure-compensation request on a controller, kind 1 hands code and argument to the target, and
 * every other kind notifies a DRM listener. The second constructor fixes kind to 1.
 */
package app.dispatch4;

import android.content.pm.PackageManager;

import androidx.profileinstaller.ProfileInstallReceiver;

import control.CameraControls;
import drm.DrmEventListener;
import futures.FutureAdapter;
import validation.Checks;

public final class DeferredAction implements Runnable {
    // Selects which of the deferred actions run() performs.
    public final int kind;
    /**
     * Its runtime type must match kind: an ExposureController for 0, the type cast in branch 1 for
     * 1, and a DrmEventListener.Dispatcher otherwise.
     */
    public final Object target;
    /**
     * A FutureAdapter.Completer for kind 0, the value passed on for kind 1, and a DrmEventListener
     * otherwise.
     */
    public final Object argument;
    /**
     * Used as the requested exposure value for kind 0 and as the int passed on by the other
     * branches.
     */
    public final int code;

    /**
     * code comes first here, unlike the field order; run() casts target and argument without
     * checking, so a mismatched kind ends in a ClassCastException.
     */
    public DeferredAction(int code, int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.code = code;
    }

    @Override
    public final void run() {
        int mode = kind;
        int value = code;
        Object argument = this.argument;
        Object target = this.target;
        switch (mode) {
            case 0: {
                ExposureController controller = (ExposureController) target;
                FutureAdapter.Completer completer = (FutureAdapter.Completer) argument;
                boolean active = controller.active;
                // An inactive controller gets its exposure index reset to 0 and the completer
                // fails with a cancellation, so the caller's future still finishes.
                if (!active) {
                    controller.exposureState.setIndex(0);
                    completer.setException(new CameraControls.OperationCanceledException("Camera is not active."));
                } else {
                    // The previous request is cleared first so both state checks pass; the new
                    // listener and completer are then stored as the controller's running pair
                    // before the listener is registered and the session updated.
                    controller.clearRunningTask();
                    Checks.checkState("mRunningCompleter should be null when starting set a new exposure compensation value",
                            controller.runningCompleter == null);
                    Checks.checkState("mRunningCaptureResultListener should be null when starting set a new exposure compensation value",
                            controller.runningListener == null);
                    ExposureResultListener listener = controller.runningListener = new ExposureResultListener(value, completer);
                    controller.runningCompleter = completer;
                    CameraController cameraController = controller.cameraController;
                    cameraController.addCaptureListener(listener);
                    cameraController.updateSession();
                }
                return;
            }
            case 1:
                ((androidx.profileinstaller.c_2.c_3) target).b(value, argument);
                return;
            default: {
                DrmEventListener.Dispatcher dispatcher = (DrmEventListener.Dispatcher) target;
                DrmEventListener listener = (DrmEventListener) argument;
                int windowIndex = dispatcher.windowIndex;
                listener.onAcquired();
                // The dispatcher supplies the window index and period id, and code is passed as
                // the state value.
                listener.onAcquiredWithState(windowIndex, dispatcher.periodId, value);
                return;
            }
        }
    }

    /**
     * Sets kind to 1 so run() always takes the second branch with this target and the lookup
     * exception as argument.
     */
    public DeferredAction(ProfileInstallReceiver.a_2 target, int code, PackageManager.NameNotFoundException argument) {
        kind = 1;
        this.target = target;
        this.code = code;
        this.argument = argument;
    }
}
