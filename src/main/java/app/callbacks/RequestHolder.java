/*
 * Mutable slot for a ProcessingRequest; it stays null until assigned, and SurfaceConsumer checks
 * it before reading.
 */
package app.callbacks;

public final class RequestHolder {
    public ProcessingRequest request;
}
