package vision.mlkit;

/**
 * One vision log record that ResultEncoder writes.
 */
public final class ResultData {
}
