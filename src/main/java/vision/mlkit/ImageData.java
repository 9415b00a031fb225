package vision.mlkit;

/**
 * One vision log record that ImageEncoder writes.
 */
public final class ImageData {
}
