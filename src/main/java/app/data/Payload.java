package app.data;

/**
 * One log record that PayloadEncoder writes.
 */
public final class Payload {
}
