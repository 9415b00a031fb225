package app.status;

/**
 * Source of a status level and an enabled flag.
 */
public interface StatusSource {
    /**
     * The interface puts no range on the returned level.
     */
    int getLevel();
    boolean isEnabled();
}
