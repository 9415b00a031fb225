package app.data;

/**
 * One log record that ModelEncoderA writes.
 */
public final class Envelope {
}
