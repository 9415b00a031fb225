/*
 * Wraps one of two continuations as an AsyncTransform, with kind choosing the branch in apply.
 * With kind 0, arg is a CapturePipeline.Task and the input is a Boolean: if the input is TRUE,
 * apply registers a new ResultListener on the task's camera control, built from the task's timeout
 * and a ResultCheck, and returns that listener's future; otherwise it returns an already completed
 * null future. Any other kind treats arg as a CameraCore, ignores the input and returns its
 * initFuture.
 */
package app.dispatch4;

import java.util.Set;

import app.dispatch.CameraCore;
import app.dispatch2.CaptureState;
import async.PendingResult;
import futures.AsyncTransform;
import futures.FutureUtils;

/**
 * Asynchronous step; {@code kind} selects which one.
 */
public final class ApplyFunction implements AsyncTransform
{
    /**
     * Only 0 has its own case, and every other value takes the default branch, so the type stored
     * in arg must match the branch that kind selects.
     */
    public final int kind;
    public final Object arg;

    @Override
    public final PendingResult apply(Object input)
    {
        switch (kind)
        {
            case 0:
                CapturePipeline.Task thisRef = (CapturePipeline.Task)this.arg;
                Boolean executed = (Boolean)input;
                thisRef.getClass();

                PendingResult res;
                // Boolean.TRUE.equals treats a null input as false, so a null never gets unboxed
                // and never throws.
                if (Boolean.TRUE.equals(executed))
                {
                    long mAsyncTimeoutMs = thisRef.timeoutMs;
                    ResultCheck mImmediateFuture = new ResultCheck(0);
                    Set<CaptureState> mPackagesNoRecovery = CapturePipeline.STATES;

                    CapturePipeline.ResultListener result = new CapturePipeline.ResultListener(mAsyncTimeoutMs, mImmediateFuture);
                    thisRef.cameraControl.addCaptureResultListener(result);

                    res = result.future;
                }

                else
                    res = FutureUtils.immediateFuture(null);

                return res;
            default:
                CameraCore thisDefault = (CameraCore) this.arg;
                Void ignore = (Void)input;
                androidx.camera.lifecycle.c_2 minstance = androidx.camera.lifecycle.c_2.f;

                return thisDefault.initFuture;
        }
    }

    public ApplyFunction(int p0, Object p1)
    {
        this.kind = p0;
        this.arg = p1;
    }
}
