package shared;

/**
 * Makes the result that a ResultCallable returns when it is called.
 */
public interface ResultSource {
    Object produce();
}
