/*
 * Mutable holder pairing a closed flag, false by default, with the Completer of a Void future,
 * null until assigned.
 */
package app.callbacks;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class PendingCapture {
    public boolean closed;
    public CallbackToFutureAdapter.Completer<Void> completer;
}
