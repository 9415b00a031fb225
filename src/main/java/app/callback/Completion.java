package app.callback;

/**
 * Handed to Callback.submit with the two strings, to be told when the submitted call ends.
 */
public interface Completion {
}
