package vision.mlkit;

/**
 * One vision log record that ContourEncoder writes.
 */
public final class ContourData {
}
