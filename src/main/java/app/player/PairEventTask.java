/*
 * Forwards a start or stop notice to the dispatcher of the Route's outer object, unpacking the
 * Pair as an Integer and a Collector.Entry.
 */
package app.player;

import android.util.Pair;

import app.player.Playback.Route;

import source.Collector;

public final class PairEventTask implements Runnable {
    public final int variant;
    public final Route owner;
    public final Pair args;

    @Override // java.lang.Runnable
    public final void run() {
        int variant = this.variant;
        Pair pair = this.args;
        Route route = this.owner;
        // Only variant 0 reports a start; every other value reports a stop.
        switch (variant) {
            case 0:
                route.outer.dispatcher.notifyPlayerStarted(((Integer) pair.first).intValue(), (Collector.Entry) pair.second);
                return;
            default:
                route.outer.dispatcher.notifyPlayerStopped(((Integer) pair.first).intValue(), (Collector.Entry) pair.second);
                return;
        }
    }

    public PairEventTask(Route route, Pair pair, int variant) {
        this.variant = variant;
        this.owner = route;
        this.args = pair;
    }
}
