package vision.mlkit;

/**
 * One vision log record that RequestEncoder writes.
 */
public final class RequestData {
}
