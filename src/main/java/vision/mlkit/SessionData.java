package vision.mlkit;

/**
 * One vision log record that SessionEncoder writes.
 */
public final class SessionData {
}
