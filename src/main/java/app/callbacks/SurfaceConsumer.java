/*
 * Dispatches one accepted value to one of five actions, chosen by the final kind. The inputs are
 * an ImageProxy for the request held in a RequestHolder, two kinds of surface request result, an
 * Intent, and an Integer aimed at a FragmentManager. Each branch casts target and the value to its
 * own types, so kind and target must be paired correctly at construction.
 */
package app.callbacks;

import android.content.Intent;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.p_2;
import androidx.fragment.app.FragmentManager;

import app.dispatch.t0_2;

import app.dispatch2.b2_2;

import j$.util.Objects;

import vision.mlkit.cb_2;

/**
 * Runs the action selected by {@code kind} on {@code target} with the accepted value.
 */
public final class SurfaceConsumer implements z4.a_2 {
    /**
     * Values 0 to 3 select their own branches; any other value runs the default FragmentManager
     * branch.
     */
    public final int kind;
    public final Object target;

    public SurfaceConsumer(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                RequestHolder holder = (RequestHolder) target;
                ImageProxy imageProxy = (ImageProxy) obj;
                holder.getClass();
                cb_2.h();
                // checkState throws unless holder.request is set, before the request is read.
                androidx.core.util.Preconditions.checkState(holder.request != null);
                b2_2 config = imageProxy.j0().b();
                ProcessingRequest request = holder.request;
                request.getClass();
                // requireNonNull makes a null returned by config.a(null) fail here, before the
                // Integer is unboxed into the rotation.
                int rotationDegrees = ((Integer) Objects.requireNonNull(config.a(null))).intValue();

                ProcessingRequest request2 = holder.request;
                request2.getClass();
                throw null;
            case 1:
                androidx.camera.view.d_2.b_2 listener = (androidx.camera.view.d_2.b_2) target;
                p_2.f_2 result = (p_2.f_2) obj;
                listener.getClass();
                t0_2.a("SurfaceViewImpl", "Safe to release surface.");
                androidx.camera.view.d_2 surfaceViewImpl = listener.this$0;
                androidx.camera.view.c_2.a_2 releasable = surfaceViewImpl.g;
                // Releases the pending surface at most once: g is cleared after a() runs, so a
                // later result finds null and simply returns.
                if (releasable != null) {
                    ((v0.d_2) releasable).a();
                    surfaceViewImpl.g = null;
                    return;
                }
                return;
            case 2:
                p_2.f_2 result2 = (p_2.f_2) obj;
                ((b4.b_2.a_2) target).b(result2);

                return;
            case 3:
                androidx.fragment.app.l_2.d((androidx.fragment.app.l_2) this.target, (Intent) obj);
                return;
            default:
                Integer value = (Integer) obj;


                FragmentManager manager = (FragmentManager) target;
                // Because of the && short-circuit, value is unboxed and compared with 80 only when
                // O() is true; m(false) runs only when both conditions hold.
                if (manager.O() && value == 80) {
                    manager.m(false);
                    return;
                }
                return;
        }
    }
}
