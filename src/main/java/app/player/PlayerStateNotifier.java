/*
 * Delivers one PlayerState property to a PlayerListener when run as an observer, with the variant
 * choosing which.
 */
package app.player;

import app.player.Player.PlayerListener;

import util.Observers;

public final class PlayerStateNotifier implements Observers.Observer {
    public final int variant;
    public final PlayerState owner;

    @Override // util.Observers$Observer
    public final void invoke(Object obj) {
        int variant = this.variant;
        PlayerState playerState = this.owner;
        switch (variant) {
            // Variant 0 reports a status derived by PlayerEngine.toPlaybackStatus rather than a
            // stored field.
            case 0:
                ((PlayerListener) obj).onPlaybackStatusChanged(PlayerEngine.toPlaybackStatus(playerState));
                return;
            case 1:
                ((PlayerListener) obj).onRepeatModeChanged(playerState.repeatMode);
                return;
            // Any variant other than 0 or 1 sends playWhenReady together with the stored reason.
            default:
                PlayerListener playerListener = (PlayerListener) obj;
                boolean playWhenReady = playerState.playWhenReady;
                playerListener.onPlayWhenReadyChanged(playerState.reason, playWhenReady);
                return;
        }
    }

    public PlayerStateNotifier(PlayerState owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }
}
