package vision.mlkit;

/**
 * One vision log record that ResponseEncoder writes.
 */
public final class ResponseData {
}
