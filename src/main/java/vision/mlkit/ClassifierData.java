package vision.mlkit;

/**
 * One vision log record that ClassifierEncoder writes.
 */
public final class ClassifierData {
}
