package bindings;

import app.usecases.LogoutUseCase;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The field names do not follow their types: store holds the loyalty API, repository the logout
 * use case and config the dispatcher.
 */
public final class CardDependencies {
    public final CardApi store;
    public final LogoutUseCase repository;
    public final CoroutineDispatcher config;

    public CardDependencies(CardApi api, LogoutUseCase logoutUseCase, CoroutineDispatcher dispatcher) {
        this.store = api;
        this.repository = logoutUseCase;
        this.config = dispatcher;
    }
}
