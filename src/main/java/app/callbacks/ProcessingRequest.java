package app.callbacks;

/**
 * One image capture request on its way through processing: RequestHolder keeps it, and the
 * consumers and input packets hand it on.
 */
public final class ProcessingRequest {
}
