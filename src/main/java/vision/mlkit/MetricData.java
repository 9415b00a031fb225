package vision.mlkit;

/**
 * One vision log record that MetricEncoder writes.
 */
public final class MetricData {
}
