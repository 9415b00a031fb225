package source;

/**
 * The period of a media item that an event was measured over.
 */
public final class Period {
}
