package vision.mlkit;

/**
 * One vision log record that ConfigEncoder writes.
 */
public final class ConfigData {
}
