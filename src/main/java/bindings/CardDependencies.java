package bindings;

import app.usecases.LogoutUseCase;
import coroutines.CoroutineContextProvider;
import dispatch.DefaultContextProvider;

/**
 * The field names do not follow their types: store holds the request, repository the logout use
 * case and config the context provider.
 */
public final class CardDependencies {
    public final RepositoryRequest store;
    public final LogoutUseCase repository;
    public final CoroutineContextProvider config;

    public CardDependencies(RepositoryRequest request, LogoutUseCase logoutUseCase, DefaultContextProvider contextProvider) {
        this.store = request;
        this.repository = logoutUseCase;
        this.config = contextProvider;
    }
}
