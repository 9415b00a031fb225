package vision.mlkit;

/**
 * One vision log record that OptionEncoder writes.
 */
public final class OptionData {
}
