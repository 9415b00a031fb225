package app.player;

import source.Collector;
import source.Period;
import source.Timeline;

/**
 * A playback whose routes hand the events of one media item on to its dispatcher.
 */
public final class Playback {
    public final Dispatcher dispatcher;

    public Playback(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /** Told of the events that the routes forward, each with the item index and its entry. */
    public interface Dispatcher {
        void notifyPlayerStarted(int index, Collector.Entry entry);

        void notifyPlayerStopped(int index, Collector.Entry entry);

        void notifyItemRemoved(int index, Collector.Entry entry, int position);

        void notifyPlayerStateChanged(int index, Collector.Entry entry, Timeline timeline, Period period);

        void notifyPlayerError(int index, Collector.Entry entry, Timeline timeline, Period period);
    }

    /** One route of the playback; its tasks reach the dispatcher through outer. */
    public static final class Route {
        public final Playback outer;

        public Route(Playback outer) {
            this.outer = outer;
        }
    }
}
