package app.camera3;

import androidx.camera.view.PreviewView;
import androidx.lifecycle.LifecycleOwner;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.compose.runtime.MutableState;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import telemetry.Telemetry;
import timber.log.Timber;

/**
 * Binds the camera preview and an extra use case to the lifecycle owner.
 */
public final class CameraBindRunnable implements Runnable {

    public final PreviewView previewView;

    public final MutableState hasCameraState;

    public final MutableState cameraInfoState;

    public final LifecycleOwner lifecycleOwner;

    public final Function1 useCaseFactory;

    public final Function1 onCameraBound;

    public final Executor executor;

    public final ListenableFuture future;

    public final Function1 onBound;

    public final Function0 onFailure;

    public final boolean preferFront;

    @Override
    public final void run() {
        try {
            final LifecycleOwner lifecycleOwner = this.lifecycleOwner;
            final Function1 useCaseFactory = this.useCaseFactory;
            final Executor execution = this.executor;
            final Function1 onCameraBound = this.onCameraBound;
            final MutableState cameraInfoState = this.cameraInfoState;
            final MutableState hasCameraState = this.hasCameraState;
            final PreviewView previewView = this.previewView;
            // This blocks the executing thread until the provider future completes.
            final ProcessCameraProvider cameraProvider = (ProcessCameraProvider) this.future.get();
            cameraProvider.unbindAll();
            // hasCamera tells whether an available camera matches the selector
            CameraSelector select = CameraSelector.DEFAULT_BACK_CAMERA;
            boolean back = false;
            try {
                back = cameraProvider.hasCamera(select);
            } catch (IllegalArgumentException ignored) {
            }
            // The front probe runs only when the back camera matched. If it is missing, front stays false
            // without a second probe.
            boolean front = false;
            if (back) {
                select = CameraSelector.DEFAULT_FRONT_CAMERA;
                try {
                    front = cameraProvider.hasCamera(select);
                } catch (IllegalArgumentException ignored) {
                }
            }
            // onBound receives true only when both selectors matched.
            onBound.invoke(Boolean.valueOf(front));

            final boolean frontCamera = this.preferFront;
            final Function0 onFailure = this.onFailure;
            // lensFacing is 1 (the back camera's) when preferFront is set and 0 (the front's) otherwise.
            // It is later required of the selector.
            int lensFacing = frontCamera ? 1 : 0;
            // With preferFront, the back camera is checked again. If it is missing, the front is tried and
            // lensFacing drops to 0. If neither matches, onFailure runs and nothing is bound.
            // Without preferFront, no check is made here.
            if (frontCamera) {
                select = CameraSelector.DEFAULT_BACK_CAMERA;
                back = false;
                try {
                    back = cameraProvider.hasCamera(select);
                } catch (IllegalArgumentException ignored) {
                }
                if (back == false) {
                    select = CameraSelector.DEFAULT_FRONT_CAMERA;
                    front = false;
                    try {
                        front = cameraProvider.hasCamera(select);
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
            final Preview build = new Preview.Builder().build();
            try {
                build.setSurfaceProvider(previewView.getSurfaceProvider());
            } catch (IllegalStateException exception) {
                Timber.Forest.e(exception);
                Telemetry.getInstance().recordException(exception);
                return;
            }
            try {
                // The selector holds only the filter for the chosen lensFacing.
                final CameraSelector selector = new CameraSelector.Builder().requireLensFacing(lensFacing).build();
                // The preview and the use case built from the executor are bound together to the
                // lifecycle owner.
                final UseCase[] args = {build, (UseCase) useCaseFactory.invoke(execution)};
                final Camera cameraBound = cameraProvider.bindToLifecycle(lifecycleOwner, selector, args);
                final Object arg = cameraBound.getCameraInfo().hasFlashUnit();
                onCameraBound.invoke(arg);
                cameraInfoState.setValue(cameraBound);
                hasCameraState.setValue(Boolean.valueOf(frontCamera));
            } catch (Exception exception) {
                Timber.Forest.e(exception);
                Telemetry.getInstance().recordException(exception);
                onFailure.invoke();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public CameraBindRunnable(ListenableFuture future, Function1 onBound, boolean preferFront, Function0 onFailure, LifecycleOwner lifecycleOwner, Function1 useCaseFactory, Executor executor, Function1 onCameraBound, MutableState cameraInfoState, MutableState hasCameraState, PreviewView previewView) {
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
