/*
 * Delivers one PlayerState field to a PlayerListener when run as an observer: the playback state
 * for variant 0, the repeat mode for 1, and the stored reason for any other value.
 */
package app.player;

import app.player.Player.PlayerListener;

import util.Observers;

public final class StatusNotifier implements Observers.Observer {
    public final int variant;
    public final PlayerState owner;

    @Override // util.Observers$Observer
    public final void invoke(Object obj) {
        int variant = this.variant;
        PlayerState playerState = this.owner;
        switch (variant) {
            case 0:
                ((PlayerListener) obj).onPlaybackStateChanged(playerState.playbackState);
                return;
            // Uses onRepeatChanged, whereas PlayerStateNotifier variant 1 sends the same
            // repeatMode through onRepeatModeChanged.
            case 1:
                ((PlayerListener) obj).onRepeatChanged(playerState.repeatMode);
                return;
            default:
                ((PlayerListener) obj).onPlayerReasonChanged(playerState.reason);
                return;
        }
    }

    public StatusNotifier(PlayerState owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }
}
