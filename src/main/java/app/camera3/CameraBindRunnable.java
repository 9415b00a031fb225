package app.camera3;

import androidx.camera.view.PreviewView;
import androidx.lifecycle.e0_2;

import app.dispatch.h_2;
import app.dispatch.n_2;
import app.dispatch.q_2;

import app.dispatch2.c1_2;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import z1.i1_2;

/**
 * Binds the camera preview and an extra use case to the lifecycle owner.
 */
public final class CameraBindRunnable implements Runnable {

    public final PreviewView previewView;

    public final i1_2 hasCameraState;

    public final i1_2 cameraInfoState;

    public final e0_2 lifecycleOwner;

    public final Function1 useCaseFactory;

    public final Function1 onCameraBound;

    public final Executor executor;

    public final vg.a_2 future;

    public final Function1 onBound;

    public final Function0 onFailure;

    public final boolean preferFront;

    @Override
    public final void run() {
        try {
            final e0_2 lifecycleOwner = this.lifecycleOwner;
            final Function1 useCaseFactory = this.useCaseFactory;
            final Executor execution = this.executor;
            final Function1 onCameraBound = this.onCameraBound;
            final i1_2 cameraInfoState = this.cameraInfoState;
            final i1_2 hasCameraState = this.hasCameraState;
            final PreviewView previewView = this.previewView;
            // This blocks the executing thread until the provider future completes.
            final androidx.camera.lifecycle.c_2 cameraProvider = (androidx.camera.lifecycle.c_2) this.future.get();
            cameraProvider.c();
            // d() throws IllegalArgumentException when no available camera matches the selector
            q_2 select = q_2.c;
            boolean back = false;
            try {
                select.d(cameraProvider.e.a.a());
                back = true;
            } catch (IllegalArgumentException ignored) {
            }
            // The q_2.b probe runs only when q_2.c matched. If q_2.c is missing, front stays false
            // without a second probe.
            boolean front = false;
            if (back) {
                select = q_2.b;
                try {
                    select.d(cameraProvider.e.a.a());
                    front = true;
                } catch (IllegalArgumentException ignored) {
                }
            }
            // onBound receives true only when both selectors matched.
            onBound.invoke(Boolean.valueOf(front));

            final boolean frontCamera = this.preferFront;
            final Function0 onFailure = this.onFailure;
            // lensFacing is 1 when preferFront is set and 0 otherwise. It is later passed to c1_2
            // to filter the cameras.
            int lensFacing = frontCamera ? 1 : 0;
            // With preferFront, q_2.c is checked again. If it is missing, q_2.b is tried and
            // lensFacing drops to 0. If neither matches, onFailure runs and nothing is bound.
            // Without preferFront, no check is made here.
            if (frontCamera) {
                select = q_2.c;
                back = false;
                try {
                    select.d(cameraProvider.e.a.a());
                    back = true;
                } catch (IllegalArgumentException ignored) {
                }
                if (back == false) {
                    select = q_2.b;
                    front = false;
                    try {
                        select.d(cameraProvider.e.a.a());
                        front = true;
                    } catch (IllegalArgumentException ignored) {
                    }
                    if (front == false) {
                        onFailure.invoke();
                        return;
                    }
                    lensFacing = 0;
                }
            }
            // If attaching the preview surface throws, the error is logged and reported and run
            // returns without calling onFailure.
            final androidx.camera.core.m_2 build = new androidx.camera.core.m_2.b_2().c();
            try {
                build.C(previewView.getSurfaceProvider());
            } catch (IllegalStateException exception) {
                p00.a_2.a.c(exception);
                ph.d_2.a().c(exception);
                return;
            }
            try {
                // The selector contains only the c1_2 filter for the chosen lensFacing.
                final LinkedHashSet<n_2> linkedHashSet = new LinkedHashSet<>();
                linkedHashSet.add(new c1_2(lensFacing));
                final q_2 selector = new q_2(linkedHashSet);
                final java.util.List listEmpty = Collections.emptyList();
                // The preview and the use case built from the executor are bound together to the
                // lifecycle owner, with an empty list as the third argument.
                final androidx.camera.core.q_2[] args = {build, (androidx.camera.core.q_2) useCaseFactory.invoke(execution)};
                final h_2 cameraBound = cameraProvider.a(lifecycleOwner, selector, listEmpty, args);
                final Object arg = cameraBound.a().f();
                onCameraBound.invoke(arg);
                cameraInfoState.setValue(cameraBound);
                hasCameraState.setValue(Boolean.valueOf(frontCamera));
            } catch (Exception exception) {
                p00.a_2.a.c(exception);
                ph.d_2.a().c(exception);
                onFailure.invoke();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public CameraBindRunnable(vg.a_2 future, Function1 onBound, boolean preferFront, Function0 onFailure, e0_2 lifecycleOwner, Function1 useCaseFactory, Executor executor, Function1 onCameraBound, i1_2 cameraInfoState, i1_2 hasCameraState, PreviewView previewView) {
        this.future = future;
        this.onBound = onBound;
        this.preferFront = preferFront;
        this.onFailure = onFailure;
        this.lifecycleOwner = lifecycleOwner;
        this.useCaseFactory = useCaseFactory;
        this.executor = executor;
        this.onCameraBound = onCameraBound;
        this.cameraInfoState = cameraInfoState;
        this.hasCameraState = hasCameraState;
        this.previewView = previewView;
    }

    // Rethrows checked exceptions from the future unchanged, as Runnable.run cannot declare them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
