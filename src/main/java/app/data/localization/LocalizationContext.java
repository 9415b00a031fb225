package app.data.localization;

import android.content.Context;

import app.data2.RemoteSource;

import app.usecases.LogoutUseCase;

/**
 * Holds the Context, AppApi and LogoutUseCase passed in. All three are final and set once.
 */
public final class LocalizationContext extends RemoteSource {

    public final Context context;
    public final AppApi repository;
    public final LogoutUseCase dispatcher;

    public LocalizationContext(Context context, AppApi repository, LogoutUseCase dispatcher) {
        this.context = context;
        this.repository = repository;
        this.dispatcher = dispatcher;
    }

    /** The dispatcher that the remote source's fetches run on (RemoteSource.context), under the name the map frame's current-flow fetch reads. */
    public final kotlinx.coroutines.CoroutineDispatcher getContextProvider() {
        return ((RemoteSource) this).context;
    }
}
