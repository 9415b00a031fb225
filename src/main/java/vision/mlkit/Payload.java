package vision.mlkit;

/**
 * One vision log record that EventEncoder writes.
 */
public final class Payload {
}
