/*
 * Delivers shuffle or loading state from a PlayerState to a PlayerListener when run as an
 * observer; variant 0 chooses shuffle.
 */
package app.player;

import app.player.Player.PlayerListener;

import util.Observers;

public final class PropertyNotifier implements Observers.Observer {
    public final int variant;
    public final PlayerState owner;

    @Override // util.Observers$Observer
    public final void invoke(Object obj) {
        int variant = this.variant;
        PlayerState playerState = this.owner;
        switch (variant) {
            case 0:
                ((PlayerListener) obj).onShuffleModeChanged(playerState.shuffle);
                return;
            default:
                // Any other variant calls onLoadingStarted on every delivery, then
                // onLoadingChanged with the current flag, so listeners get the start call even
                // when loading is false.
                PlayerListener playerListener = (PlayerListener) obj;
                boolean loading = playerState.loading;
                playerListener.onLoadingStarted();
                playerListener.onLoadingChanged(playerState.loading);
                return;
        }
    }

    public PropertyNotifier(PlayerState owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }
}
