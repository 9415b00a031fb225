package app.data;

/**
 * One log record that MessageEncoder writes.
 */
public final class Message {
}
