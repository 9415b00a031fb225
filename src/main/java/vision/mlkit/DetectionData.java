package vision.mlkit;

/**
 * One vision log record that DetectionEncoder writes.
 */
public final class DetectionData {
}
