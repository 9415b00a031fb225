/*
 * Forwards one media event, with its Timeline and Period, to the dispatcher of the Route's outer
 * object. The Pair carries an Integer and a Collector.Entry, which become the first two arguments.
 * Variant 0 reports a player state change and any other variant reports a player error.
 */
package app.player;

import android.util.Pair;

import app.player.Playback.Route;

import source.Collector;
import source.Period;
import source.Timeline;

public final class PairDispatchTask implements Runnable {
    public final int variant;
    public final Route owner;
    public final Pair args;
    public final Timeline request;
    public final Period response;

    @Override // java.lang.Runnable
    public final void run() {
        int variant = this.variant;
        Period period = this.response;
        Timeline timeline = this.request;
        Pair pair = this.args;
        Route route = this.owner;
        switch (variant) {
            case 0:
                route.outer.dispatcher.notifyPlayerStateChanged(((Integer) pair.first).intValue(), (Collector.Entry) pair.second, timeline, period);
                return;
            default:
                route.outer.dispatcher.notifyPlayerError(((Integer) pair.first).intValue(), (Collector.Entry) pair.second, timeline, period);
                return;
        }
    }

    /**
     * Variant comes last here; the Pair must hold an Integer first and a Collector.Entry second,
     * or the casts in run fail.
     */
    public PairDispatchTask(Route route, Pair pair, Timeline timeline, Period period, int variant) {
        this.variant = variant;
        this.owner = route;
        this.args = pair;
        this.request = timeline;
        this.response = period;
    }
}
