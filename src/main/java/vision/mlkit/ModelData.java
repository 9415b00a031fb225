package vision.mlkit;

/**
 * One vision log record that ModelEncoder writes.
 */
public final class ModelData {
}
