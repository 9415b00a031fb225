package app.callbacks;

import java.util.concurrent.Executor;

/**
 * Bundles an error, a result and an Executor, and subclasses supply all three.
 */
public abstract class ProcessingOutput {

    public abstract androidx.camera.core.h_2.l_2 getError();

    public abstract androidx.camera.core.h_2.m_2 getResult();

    public abstract Executor getExecutor();
}
