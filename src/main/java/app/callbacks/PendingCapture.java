package app.callbacks;

/**
 * Mutable holder for a closed flag and the completer of a Void result.
 */
public final class PendingCapture {
    public boolean closed;
    public b4.b_2.a_2<Void> completer;
}
