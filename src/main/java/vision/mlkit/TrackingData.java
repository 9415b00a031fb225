package vision.mlkit;

/**
 * One vision log record that TrackingEncoder writes.
 */
public final class TrackingData {
}
