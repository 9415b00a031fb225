package vision.mlkit;

/**
 * One vision log record that StatusEncoder writes.
 */
public final class StatusData {
}
