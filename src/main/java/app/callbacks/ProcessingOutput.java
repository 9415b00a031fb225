/*
 * Abstract bundle of an in-memory capture callback, a saved-file callback and an Executor, each of
 * which a subclass supplies.
 */
package app.callbacks;

import androidx.camera.core.ImageCapture;

import java.util.concurrent.Executor;

public abstract class ProcessingOutput {

    public abstract ImageCapture.OnImageCapturedCallback getError();

    public abstract ImageCapture.OnImageSavedCallback getResult();

    public abstract Executor getExecutor();
}
