package source;

/**
 * Collects the media items of a playback, each under an entry.
 */
public final class Collector {

    private Collector() {
    }

    /** The entry of one media item, handed on with its index. */
    public static final class Entry {
    }
}
