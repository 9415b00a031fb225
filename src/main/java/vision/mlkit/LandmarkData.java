package vision.mlkit;

/**
 * One vision log record that LandmarkEncoder writes.
 */
public final class LandmarkData {
}
