/*
 * When run, tells the Route's outer dispatcher that the item at index was removed, passing the
 * Pair's Integer and Collector.Entry first.
 */
package app.player;

import android.util.Pair;

import app.player.Playback.Route;

import source.Collector;

public final class PairUpdateTask implements Runnable {
    public final Route owner;
    public final Pair args;
    public final int index;

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.outer.dispatcher.notifyItemRemoved(((Integer) this.args.first).intValue(), (Collector.Entry) this.args.second, this.index);
    }

    public PairUpdateTask(Route route, Pair pair, int index) {
        this.owner = route;
        this.args = pair;
        this.index = index;
    }
}
