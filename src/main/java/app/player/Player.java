package app.player;

/**
 * The player as its notifiers see it: the listener that each notifier dispatches one change to.
 */
public interface Player {

    /**
     * Receives the player's changes. Every callback does nothing unless overridden, so a listener
     * picks the changes it wants.
     */
    interface PlayerListener {
        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onPlayerStateChanged(int playbackState, boolean playWhenReady) {
        }

        default void onPlaybackStatusChanged(boolean isPlaying) {
        }

        default void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
        }

        default void onPlayerReasonChanged(int reason) {
        }

        default void onRepeatChanged(int repeatMode) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onShuffleModeChanged(boolean shuffle) {
        }

        default void onLoadingStarted() {
        }

        default void onLoadingChanged(boolean loading) {
        }
    }
}
