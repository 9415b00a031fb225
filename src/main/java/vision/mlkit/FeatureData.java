package vision.mlkit;

/**
 * One vision log record that FeatureEncoder writes.
 */
public final class FeatureData {
}
