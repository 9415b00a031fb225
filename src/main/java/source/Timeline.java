package source;

/**
 * The span of media that an event belongs to.
 */
public final class Timeline {
}
