/*
 * Adapts WalletApi.ResultCallback to a suspended coroutine. onSuccess resumes the continuation
 * with the item list. onError resumes it with a failure wrapping a new Exception built from the
 * message only; the code and error arguments are dropped.
 */
package app.wallet.payment;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

import wallet.api.WalletApi;
import wallet.errors.ApiError;
import wallet.model.WalletItem;

public final class WalletDataCallback implements WalletApi.ResultCallback {
    public final Continuation<List<WalletItem>> continuation;

    public WalletDataCallback(Continuation safeContinuation) {
        this.continuation = safeContinuation;
    }

    @Override
    public final void onError(int code, String message, ApiError error) {
        Exception exception = new Exception(message);
        Result.Failure failure = new Result.Failure(exception);
        this.continuation.resumeWith(failure);
    }

    @Override
    public final void onSuccess(List<WalletItem> list) {
        this.continuation.resumeWith(list);
    }
}
