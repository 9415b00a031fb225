/*
 * Declares a submit call taking two strings and a completion, plus a constant default id of 0.
 */
package app.callback;

public interface Callback {
    static int defaultId() {
        return 0;
    }

    Object submit(String str, String str2, Completion completion);

    int DEFAULT_ID = defaultId();
}
