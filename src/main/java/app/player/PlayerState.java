package app.player;

/**
 * A snapshot of the player's state that the notifiers read when they tell the listeners.
 */
public final class PlayerState {
    /** One of the player's states: 1 idle, 2 buffering, 3 ready, 4 ended. */
    public int playbackState = 1;
    public boolean playWhenReady;
    /** Why playWhenReady last changed. */
    public int reason;
    public int repeatMode;
    public boolean shuffle;
    public boolean loading;
}
