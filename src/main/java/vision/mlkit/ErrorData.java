package vision.mlkit;

/**
 * One vision log record that ErrorEncoder writes.
 */
public final class ErrorData {
}
