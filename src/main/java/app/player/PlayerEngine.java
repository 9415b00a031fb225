package app.player;

/**
 * Derives what the listeners are told from a PlayerState.
 */
public final class PlayerEngine {
    /** The ready state: media can be played at once. */
    public static final int STATE_READY = 3;

    private PlayerEngine() {
    }

    /**
     * Playing means ready with playWhenReady set.
     */
    public static boolean toPlaybackStatus(PlayerState state) {
        return state.playbackState == STATE_READY && state.playWhenReady;
    }
}
