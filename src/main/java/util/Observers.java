package util;

/**
 * The observers that a player change is told to.
 */
public final class Observers {

    private Observers() {
    }

    /** One change told to one listener, which invoke receives. */
    public interface Observer {
        void invoke(Object listener);
    }
}
